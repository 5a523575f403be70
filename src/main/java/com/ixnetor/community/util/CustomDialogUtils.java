package com.ixnetor.community.util;

import android.app.Activity;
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
}
