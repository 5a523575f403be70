package com.ixnetor.common.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * Base of the app's own dialogs. A YzBaseFragment dismisses the CustomDialogs it shows while it is
 * hidden and shows them again when it comes back.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
