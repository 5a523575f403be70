/*
 * Builds one SpannableString for each bind: expression codes first get image spans, then web URLs
 * get clickable spans. The click listener is read from a view tag only when a link is clicked, so
 * it may be set before or after the text.
 */
package com.ixnetor.community.ui.bindingadapter;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.Patterns;
import android.view.View;

import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.LinkTextView;
import com.ixnetor.community.util.ExpressionUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Chat text: web links become clickable (the click goes to the listener set on the view) and
 * expression codes are drawn as their pictures.
 */
public class LinkTextViewBindingAdapter {

    /**
     * Matches codes with exactly two digits, such as [e:05]; [e:5] and [e:123] stay plain text.
     */
    private static final Pattern EXPRESSION = Pattern.compile("\\[e:\\d\\d\\]");

    public static void setLinkTextAndExpression(final LinkTextView view, String text, int type) {
        if (text == null) {
            view.setText(null);
            return;
        }
        SpannableString spannable = new SpannableString(text);
        Matcher expression = EXPRESSION.matcher(text);
        // Pictures are drawn at three times the text size when ExpressionUtils.isExpression holds
        // for the whole text, and at 1.3 times otherwise; a 40 px text gives 120 px or 52 px
        // squares.
        int size = (int) (view.getTextSize() * (ExpressionUtils.isExpression(text) ? 3 : 1.3f));
        while (expression.find()) {
            int res = ExpressionUtils.getExpressionRes(expression.group());
            // A code with no known picture (res 0) stays as plain characters.
            if (res != 0) {
                Drawable drawable = view.getResources().getDrawable(res);
                drawable.setBounds(0, 0, size, size);
                spannable.setSpan(new ImageSpan(drawable), expression.start(), expression.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        Matcher link = Patterns.WEB_URL.matcher(text);
        boolean hasLink = false;
        while (link.find()) {
            final String url = link.group();
            hasLink = true;
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // The listener is looked up on every click, so one set later by
                    // setOnLinkClickListener still takes effect; anything else stored under that
                    // tag is ignored.
                    Object listener = view.getTag(R.id.chat_link_listener);
                    if (listener instanceof LinkTextView.OnLinkClickListener) {
                        ((LinkTextView.OnLinkClickListener) listener).onClick(view, url);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(true);
                }
            }, link.start(), link.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setText(spannable);
        // Clickable spans only receive taps with this movement method, which is set only when at
        // least one link was found.
        if (hasLink) {
            view.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    public static void setOnLinkClickListener(LinkTextView view, LinkTextView.OnLinkClickListener listener) {
        view.setTag(R.id.chat_link_listener, listener);
    }
}
