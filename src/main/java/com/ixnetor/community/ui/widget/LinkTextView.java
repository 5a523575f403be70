package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.View;

import com.ixnetor.community.R;

import java.util.regex.Matcher;

/**
 * A chat text view whose web links can be tapped: each link found in the text is coloured and, when
 * tapped, reported to the OnLinkClickListener with the link's text.
 */
public class LinkTextView extends YzTextView {

    private OnLinkClickListener onLinkClickListener;

    public LinkTextView(Context context) {
        super(context);
    }

    public LinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLinkClickListener(OnLinkClickListener listener) {
        this.onLinkClickListener = listener;
    }

    /**
     * Shows the text (keeping any spans it already has, e.g. emoji images) with its web links
     * made tappable.
     */
    public void setLinkText(CharSequence text) {
        if (text == null) {
            setText("");
            return;
        }
        SpannableString spannable = new SpannableString(text);
        final int linkColor = getResources().getColor(R.color.link_text_color);
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        boolean found = false;
        while (matcher.find()) {
            final String link = matcher.group();
            found = true;
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (onLinkClickListener != null) {
                        onLinkClickListener.onClick(LinkTextView.this, link);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(linkColor);
                    ds.setUnderlineText(true);
                }
            }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(spannable);
        if (found) {
            setMovementMethod(LinkMovementMethod.getInstance());
            setHighlightColor(0);
        }
    }

    public interface OnLinkClickListener {
        void onClick(View v, String link);
    }
}
