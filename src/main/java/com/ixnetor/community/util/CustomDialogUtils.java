package com.ixnetor.community.util;

import android.content.Context;
import android.widget.TextView;

import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.dialog.CustomDialog;
import android.view.LayoutInflater;
import android.view.View;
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

    private static boolean isJump;

    /**
     * The loading spinner with the default "please wait" text.
     */
    public static CustomDialog showCommonLoadingDialog(Context context) {
        return showCommonLoadingDialog(context, context.getString(R.string.plz_wait));
    }

    /**
     * A question with cancel and confirm.
     */
    public static CustomDialog showTextTwoButtonDialog(Context context, String msg, View.OnClickListener cancelListener,
                                                       View.OnClickListener okListener) {
        return textDialog(context, null, msg, new String[]{context.getString(R.string.cancel), context.getString(R.string.confirm)},
                new View.OnClickListener[]{cancelListener, okListener}, null);
    }

    /**
     * A titled question; the colours (-1 or 0: the default) are the cancel text's, the confirm
     * text's and the title's.
     */
    public static CustomDialog showTextTwoButtonDialog(Context context, String title, String msg, String cancel, String ok,
                                                       View.OnClickListener cancelListener, View.OnClickListener okListener,
                                                       int cancelColor, int okColor, int titleColor) {
        CustomDialog dialog = textDialog(context, title, msg, new String[]{cancel, ok},
                new View.OnClickListener[]{cancelListener, okListener}, new int[]{cancelColor, okColor});
        if (titleColor != -1 && titleColor != 0 && title != null) {
            ((TextView) dialog.findViewById(R.id.tv_dialog_title)).setTextColor(titleColor);
        }
        return dialog;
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
     * Too few diamonds: cancel, or go to recharge.
     */
    public static CustomDialog showDiamondNotEnoughDialog(Context context, View.OnClickListener cancelListener,
                                                          View.OnClickListener rechargeListener, String msg) {
        return textDialog(context, context.getString(R.string.diamond_not_enough_title), msg,
                new String[]{context.getString(R.string.cancel), context.getString(R.string.go_recharge)},
                new View.OnClickListener[]{cancelListener, rechargeListener}, null);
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
     * Marks that the user left for the recharge screen (the recharge flow reads it back).
     */
    public static void setIsJump(boolean jump) {
        isJump = jump;
    }

    public static boolean isJump() {
        return isJump;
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
