package com.ixnetor.community.util;

import android.content.Context;
import android.util.TypedValue;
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
}
