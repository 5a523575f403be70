package com.ixnetor.community.ui.widget.dialog;

import android.content.Context;
import android.view.WindowManager;

/**
 * A dialog whose content is a layout, in the given theme.
 */
public class CustomDialog extends com.ixnetor.common.ui.widget.dialog.CustomDialog {

    /**
     * The layout is set as content at once, so its views can be looked up before show().
     */
    public CustomDialog(int layoutRes, Context context, int themeResId) {
        super(context, themeResId);
        setContentView(layoutRes);
    }

    /**
     * Width of the dialog window in pixels.
     */
    public void setWidth(int width) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = width;
        getWindow().setAttributes(params);
    }
}
