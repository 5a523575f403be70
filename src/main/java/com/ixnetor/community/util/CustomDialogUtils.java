package com.ixnetor.community.util;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
}
