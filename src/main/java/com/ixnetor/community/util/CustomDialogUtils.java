package com.ixnetor.community.util;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.dialog.CustomDialog;
import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import com.ixnetor.common.base.BaseView;

/**
 * Builds the app's common dialogs; the caller shows them (usually through BaseView.showDialog).
 */
public class CustomDialogUtils {

    /**
     * A spinner with the message below it. Back cancels it; a touch outside does not.
     */
    public static CustomDialog showCommonLoadingDialog(Context context, String message) {
        CustomDialog dialog = new CustomDialog(R.layout.dialog_common_loading, context, R.style.style_common_loading_dialog);
        ((TextView) dialog.findViewById(R.id.tv_loading_message)).setText(message);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * A title, a text and two buttons side by side. A colour of -1 keeps the button's own;
     * contentGravity -1 centres the text.
     */
    public static CustomDialog showTextTwoButtonDialog(Context context, String title, String content, String leftText,
            String rightText, View.OnClickListener leftListener, View.OnClickListener rightListener, int leftColor,
            int rightColor, int contentGravity) {
        CustomDialog dialog = new CustomDialog(R.layout.dialog_text_two_button, context, R.style.style_common_loading_dialog);
        ((TextView) dialog.findViewById(R.id.tv_dialog_title)).setText(title);
        TextView contentView = (TextView) dialog.findViewById(R.id.tv_dialog_content);
        contentView.setText(content);
        TextView left = (TextView) dialog.findViewById(R.id.tv_dialog_left);
        TextView right = (TextView) dialog.findViewById(R.id.tv_dialog_right);
        left.setText(leftText);
        right.setText(rightText);
        left.setOnClickListener(leftListener);
        right.setOnClickListener(rightListener);
        if (leftColor != -1) {
            left.setTextColor(leftColor);
        }
        if (rightColor != -1) {
            right.setTextColor(rightColor);
        }
        if (contentGravity != -1) {
            contentView.setGravity(contentGravity);
        }
        return dialog;
    }


    /**
     * A title with two buttons; each listener decides whether the dialog closes.
     */
    public static CustomDialog showTextTwoButtonDialog(Context context, String title, String leftText, String rightText,
                                                       View.OnClickListener leftListener, View.OnClickListener rightListener) {
        return showTextTwoButtonDialog(true, context, title, null, leftText, rightText, leftListener, rightListener, -1, -1, -1);
    }

    /**
     * A title, a text and two buttons. cancelable: whether back or a touch outside closes it. A
     * colour of -1 keeps the button's own; contentGravity -1 centres the text.
     */
    public static CustomDialog showTextTwoButtonDialog(boolean cancelable, Context context, String title, CharSequence content,
                                                       String leftText, String rightText,
                                                       View.OnClickListener leftListener, View.OnClickListener rightListener,
                                                       int leftColor, int rightColor, int contentGravity) {
        CustomDialog dialog = new CustomDialog(R.layout.dialog_text_two_button, context, R.style.style_common_loading_dialog);
        ((TextView) dialog.findViewById(R.id.tv_dialog_title)).setText(title);
        TextView contentView = (TextView) dialog.findViewById(R.id.tv_dialog_content);
        if (content == null || content.length() == 0) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setText(content);
            if (contentGravity != -1) {
                contentView.setGravity(contentGravity);
            }
        }
        TextView left = (TextView) dialog.findViewById(R.id.tv_dialog_left);
        TextView right = (TextView) dialog.findViewById(R.id.tv_dialog_right);
        left.setText(leftText);
        right.setText(rightText);
        if (leftColor != -1) {
            left.setTextColor(leftColor);
        }
        if (rightColor != -1) {
            right.setTextColor(rightColor);
        }
        left.setOnClickListener(leftListener);
        right.setOnClickListener(rightListener);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        return dialog;
    }


    /**
     * The "more" sheet of a zone page, at the bottom of the screen: the blacklist row (hidden when
     * blackLabel is null), report, and cancel. A row click runs its listener (cancel only dismisses
     * when its listener is null). Unlike the other builders this one shows the dialog itself, since
     * its caller only keeps it to dismiss it later.
     */
    public static CustomDialog showMoreOperateDialog(Activity activity, View.OnClickListener blackListener,
            View.OnClickListener reportListener, View.OnClickListener cancelListener, String blackLabel) {
        final CustomDialog dialog = new CustomDialog(R.layout.dialog_zone_more_operate, activity, R.style.style_zone_bottom_dialog);
        TextView black = (TextView) dialog.findViewById(R.id.tv_more_black);
        if (blackLabel == null) {
            black.setVisibility(View.GONE);
            dialog.findViewById(R.id.v_more_black_line).setVisibility(View.GONE);
        } else {
            black.setText(blackLabel);
            black.setOnClickListener(blackListener);
        }
        dialog.findViewById(R.id.tv_more_report).setOnClickListener(reportListener);
        dialog.findViewById(R.id.tv_more_cancel).setOnClickListener(v -> {
            dialog.dismiss();
            if (cancelListener != null) {
                cancelListener.onClick(v);
            }
        });
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
        return dialog;
    }


    /**
     * A long text with one button. A null or empty title hides the title; sizes are in sp; the
     * listener decides whether the dialog closes.
     */
    public static CustomDialog showLongTextSingleButtonDialog(Context context, String title, String content, int titleSize,
                                                              int contentSize, int contentGravity, String buttonText,
                                                              int buttonColor, int contentColor, View.OnClickListener listener) {
        CustomDialog dialog = new CustomDialog(R.layout.dialog_long_text_single_button, context, R.style.style_common_loading_dialog);
        TextView titleView = (TextView) dialog.findViewById(R.id.tv_long_text_title);
        if (title == null || title.isEmpty()) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        }
        TextView contentView = (TextView) dialog.findViewById(R.id.tv_long_text_content);
        contentView.setText(content);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentSize);
        contentView.setGravity(contentGravity);
        contentView.setTextColor(contentColor);
        TextView button = (TextView) dialog.findViewById(R.id.tv_long_text_button);
        button.setText(buttonText);
        button.setTextColor(buttonColor);
        button.setOnClickListener(listener);
        return dialog;
    }


    /**
     * A title, a text and two buttons with their colours; each listener decides whether the
     * dialog closes. The caller shows it.
     */
    public static CustomDialog showTwoButtonDialog(Context context, String title, String content, String leftText,
                                                   String rightText, View.OnClickListener leftListener,
                                                   View.OnClickListener rightListener, int leftColor, int rightColor) {
        CustomDialog dialog = new CustomDialog(R.layout.dialog_account_two_button, context, R.style.style_common_loading_dialog);
        ((TextView) dialog.findViewById(R.id.tv_dialog_title)).setText(title);
        TextView contentView = (TextView) dialog.findViewById(R.id.tv_dialog_content);
        contentView.setText(content);
        contentView.setVisibility(content == null || content.isEmpty() ? View.GONE : View.VISIBLE);
        TextView left = (TextView) dialog.findViewById(R.id.tv_dialog_left);
        TextView right = (TextView) dialog.findViewById(R.id.tv_dialog_right);
        left.setText(leftText);
        right.setText(rightText);
        left.setTextColor(leftColor);
        right.setTextColor(rightColor);
        left.setOnClickListener(leftListener);
        right.setOnClickListener(rightListener);
        return dialog;
    }

    /**
     * A question with cancel (left) and confirm (right) buttons. Its callers only keep it to
     * dismiss it, so this one is shown here.
     */
    public static CustomDialog showTextTwoButtonDialog(Context context, String content, View.OnClickListener leftListener,
                                                       View.OnClickListener rightListener) {
        CustomDialog dialog = showTwoButtonDialog(context, content, null, context.getString(R.string.cancel),
                context.getString(R.string.confirm), leftListener, rightListener,
                context.getResources().getColor(R.color.gray), context.getResources().getColor(R.color.orange_text_color));
        dialog.show();
        return dialog;
    }


    /**
     * "Not enough diamonds": the content with a cancel (left) and a recharge (right) button, each
     * calling its listener. A touch outside does not close it.
     */
    public static CustomDialog showDiamondNotEnoughDialogWithoutTitle(Activity activity, View.OnClickListener leftListener,
                                                                     View.OnClickListener rightListener, String content) {
        CustomDialog dialog = new CustomDialog(R.layout.dialog_call_two_button, activity, R.style.style_call_dialog);
        ((TextView) dialog.findViewById(R.id.tv_call_dialog_content)).setText(content);
        TextView left = (TextView) dialog.findViewById(R.id.tv_call_dialog_left);
        left.setText(R.string.call_dialog_cancel);
        left.setOnClickListener(leftListener);
        TextView right = (TextView) dialog.findViewById(R.id.tv_call_dialog_right);
        right.setText(R.string.call_recharge);
        right.setOnClickListener(rightListener);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }


    /**
     * "Not enough diamonds": the message, a left button (cancel) and a right one (recharge), each
     * with its listener; neither closes the dialog by itself.
     */
    public static CustomDialog showDiamondNotEnoughDialog(Context context, View.OnClickListener leftListener,
            View.OnClickListener rightListener, String message) {
        CustomDialog dialog = new CustomDialog(R.layout.dialog_diamond_not_enough, context, R.style.style_family_dialog);
        ((TextView) dialog.findViewById(R.id.tv_diamond_not_enough_message)).setText(message);
        dialog.findViewById(R.id.tv_diamond_not_enough_left).setOnClickListener(leftListener);
        dialog.findViewById(R.id.tv_diamond_not_enough_right).setOnClickListener(rightListener);
        return dialog;
    }


    private static boolean isJump;

    /**
     * The loading spinner with the default "please wait" text.
     */
    public static CustomDialog showCommonLoadingDialog(Context context) {
        return showCommonLoadingDialog(context, context.getString(R.string.plz_wait));
    }

    /**
     * A notice with one button.
     */
    public static CustomDialog showTextSingleButtonDialog(Context context, String title, String msg, View.OnClickListener okListener) {
        return textDialog(context, title, msg, new String[]{context.getString(R.string.confirm)},
                new View.OnClickListener[]{okListener}, null);
    }

    /**
     * A choice of three after a cancel; the colours (-1: the default) are the four buttons'.
     */
    public static CustomDialog showTextThreeButtonDialog(BaseView baseView, String title, String msg, String cancel, String first,
                                                         String second, String third, View.OnClickListener firstListener,
                                                         View.OnClickListener secondListener, View.OnClickListener thirdListener,
                                                         int cancelColor, int firstColor, int secondColor, int thirdColor) {
        final CustomDialog[] holder = new CustomDialog[1];
        holder[0] = textDialog(baseView.getContext(), title, msg, new String[]{cancel, first, second, third},
                new View.OnClickListener[]{v -> holder[0].dismiss(), firstListener, secondListener, thirdListener},
                new int[]{cancelColor, firstColor, secondColor, thirdColor});
        return holder[0];
    }

    /**
     * The platform's warning; without a button text it has no button and a touch outside closes
     * it.
     */
    public static CustomDialog showLiveWarningDialog(Context context, String title, String msg, String button,
                                                     View.OnClickListener listener) {
        CustomDialog dialog = textDialog(context, title, msg, button == null ? new String[0] : new String[]{button},
                new View.OnClickListener[]{listener}, null);
        dialog.setCanceledOnTouchOutside(button == null);
        return dialog;
    }

    /**
     * The level is too low to send a red packet: close, or send a gift instead.
     */
    public static CustomDialog showCannotSendHongbaoDialog(Context context, View.OnClickListener cancelListener,
                                                           View.OnClickListener giftListener) {
        return textDialog(context, null, context.getString(R.string.tips_hongbao_necessary_level),
                new String[]{context.getString(R.string.cancel), context.getString(R.string.hongbao_send_gift_instead)},
                new View.OnClickListener[]{cancelListener, giftListener}, null);
    }

    /**
     * Too few coins in a room: go to exchange them.
     */
    public static CustomDialog showYinbiNotEnoughDialogInRoom(Context context, View.OnClickListener exchangeListener) {
        final CustomDialog[] holder = new CustomDialog[1];
        holder[0] = textDialog(context, null, context.getString(R.string.coin_not_enough_in_room),
                new String[]{context.getString(R.string.cancel), context.getString(R.string.go_exchange)},
                new View.OnClickListener[]{v -> holder[0].dismiss(), exchangeListener}, null);
        return holder[0];
    }

    /**
     * Marks that the user left for the recharge screen.
     */
    public static void setIsJump(boolean jump) {
        isJump = jump;
    }

    /**
     * A text dialog with a title (none when null), a message and one button a text (left to
     * right); colours of -1 or 0 keep the default.
     */
    private static CustomDialog textDialog(Context context, String title, CharSequence msg, String[] buttons,
                                           View.OnClickListener[] listeners, int[] colors) {
        CustomDialog dialog = new CustomDialog(R.layout.dialog_custom_text, context, R.style.style_common_dialog);
        TextView titleView = (TextView) dialog.findViewById(R.id.tv_dialog_title);
        titleView.setVisibility(title == null ? View.GONE : View.VISIBLE);
        titleView.setText(title);
        ((TextView) dialog.findViewById(R.id.tv_dialog_message)).setText(msg);
        LinearLayout row = (LinearLayout) dialog.findViewById(R.id.ll_dialog_buttons);
        row.setVisibility(buttons.length == 0 ? View.GONE : View.VISIBLE);
        for (int i = 0; i < buttons.length; i++) {
            TextView button = (TextView) LayoutInflater.from(context).inflate(R.layout.item_dialog_button, row, false);
            button.setText(buttons[i]);
            if (colors != null && i < colors.length && colors[i] != -1 && colors[i] != 0) {
                button.setTextColor(colors[i]);
            } else if (i == buttons.length - 1 && buttons.length > 1) {
                button.setTextColor(context.getResources().getColor(R.color.live_orange));
            }
            final View.OnClickListener listener = i < listeners.length ? listeners[i] : null;
            button.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(v);
                } else {
                    dialog.dismiss();
                }
            });
            row.addView(button);
        }
        return dialog;
    }
}
