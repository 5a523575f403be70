/*
 * Both constructors set centre gravity after the superclass has applied any XML attributes, so a
 * gravity given in the layout is overridden.
 */
package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;

/**
 * An input whose text and hint are centred.
 */
public class CenterEditText extends EditText {

    public CenterEditText(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public CenterEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }
}
