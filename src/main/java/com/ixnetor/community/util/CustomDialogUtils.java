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
}
