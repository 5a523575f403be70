package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A chat text view whose web links can be tapped (LinkTextViewBindingAdapter sets its text and
 * the OnLinkClickListener that a tapped link is reported to, with the link's text).
 */
public class LinkTextView extends YzTextView {

    public LinkTextView(Context context) {
        super(context);
    }

    public LinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnLinkClickListener {
        void onClick(View v, String link);
    }
}
