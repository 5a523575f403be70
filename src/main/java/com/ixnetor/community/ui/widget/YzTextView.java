package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The app's text view: a TextView with the app's fonts.
 */
public class YzTextView extends TextView {

    /** The normal font. */
    public static final int FONT_NORMAL = 0;
    /** The font for counts and numbers: condensed and bold. */
    public static final int FONT_NUMBER = 1;

    public YzTextView(Context context) {
        super(context);
    }

    public YzTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YzTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets one of the app's fonts (FONT_NORMAL, FONT_NUMBER); other values give the normal font.
     */
    public void setFont(int font) {
        if (font == FONT_NUMBER) {
            setTypeface(Typeface.create("sans-serif-condensed", Typeface.BOLD));
        } else {
            setTypeface(Typeface.DEFAULT);
        }
    }
}
