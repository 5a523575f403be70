package com.ixnetor.community.util;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.dialog.CustomDialog;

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
}
