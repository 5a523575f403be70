package com.ixnetor.common.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A spinner laid exactly over a button while its request runs: the dialog takes the button's place
 * and background, so the button's text is replaced by the spinner and it cannot be pressed again.
 * Back cancels it; a touch outside does not.
 */
public class ButtonLoadingDialog extends Dialog {
    private final FrameLayout content;
    private final ProgressBar progressBar;

    public ButtonLoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        content = new FrameLayout(context);
        progressBar = new ProgressBar(context);
        content.addView(progressBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(content);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Screen coordinates, as getLocationOnScreen gives them.
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        window.setGravity(Gravity.TOP | Gravity.LEFT);
    }

    /**
     * Shows the spinner over button, in the button's bounds and with a copy of its background.
     */
    public void show(TextView button) {
        int[] location = new int[2];
        button.getLocationOnScreen(location);
        int width = button.getWidth();
        int height = button.getHeight();

        Drawable background = button.getBackground();
        content.setBackgroundDrawable(background == null || background.getConstantState() == null
                ? null : background.getConstantState().newDrawable());
        int size = Math.min(width, height) * 2 / 3;
        FrameLayout.LayoutParams spinnerParams = (FrameLayout.LayoutParams) progressBar.getLayoutParams();
        spinnerParams.width = size > 0 ? size : FrameLayout.LayoutParams.WRAP_CONTENT;
        spinnerParams.height = spinnerParams.width;
        progressBar.setLayoutParams(spinnerParams);

        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = location[0];
        params.y = location[1];
        params.width = width > 0 ? width : WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = height > 0 ? height : WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        show();
    }
}
