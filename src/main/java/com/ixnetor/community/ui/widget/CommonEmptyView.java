/*
 * Builds, in code, a vertical and centred column with an icon over a 14sp tip text. The icon and
 * the text come from cev_icon and cev_tips when a layout sets them, and from defaults otherwise.
 * Callers can later replace the tip, recolour it, or swap it for a text with one tappable range.
 * Taps on that range go to whatever OnTipsClickListener is set at the moment of the tap, so the
 * listener may be set before or after the link.
 */
package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.community.R;

/**
 * What a list shows when it has nothing: an icon over a tip text. Part of the tip can be a link
 * (setlinkTextClick) that reports to the OnTipsClickListener, e.g. "go and see the hot list".
 */
public class CommonEmptyView extends LinearLayout {

    private final ImageView icon;
    private final TextView tips;
    /**
     * Read when a link is tapped, not when the link is built; while it is null, taps on the link
     * do nothing.
     */
    private OnTipsClickListener onTipsClickListener;

    public CommonEmptyView(Context context) {
        this(context, null);
    }

    public CommonEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        icon = new ImageView(context);
        tips = new TextView(context);
        tips.setGravity(Gravity.CENTER);
        tips.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tips.setTextColor(getResources().getColor(R.color.common_empty_tips));
        // Stays null unless cev_tips is set, and the fallback to the default tip string is made
        // when the text is applied below.
        String text = null;
        int iconRes = R.mipmap.icon_common_empty;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonEmptyView);
            text = a.getString(R.styleable.CommonEmptyView_cev_tips);
            iconRes = a.getResourceId(R.styleable.CommonEmptyView_cev_icon, iconRes);
            a.recycle();
        }
        icon.setImageResource(iconRes);
        tips.setText(text != null ? text : getResources().getString(R.string.common_empty_default_tips));
        addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        LayoutParams tipsParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Puts a 12dp gap between the icon and the tip.
        tipsParams.topMargin = DensityUtil.dip2px(context, 12);
        addView(tips, tipsParams);
    }

    public void setEmptyTip(String text) {
        tips.setText(text);
    }

    public void setEmptyTipsColor(int color) {
        tips.setTextColor(color);
    }

    /**
     * Shows text with the characters from start (inclusive) to end (exclusive) as a link; tapping
     * it calls the OnTipsClickListener. Indexes outside the text are clamped to it.
     */
    public void setlinkTextClick(String text, int start, int end) {
        if (text == null) {
            text = "";
        }
        // Clamps both ends into the text, with to never below from. For text "abc" (length 3),
        // start -2 and end 10 give 0..3, so the whole text is the link. Start 5 and end 1 give
        // 3..3, an empty span, so nothing is tappable.
        int from = Math.max(0, Math.min(start, text.length()));
        int to = Math.max(from, Math.min(end, text.length()));
        SpannableString spannable = new SpannableString(text);
        // Read once and captured by the span, so a later change of the colour resource has no
        // effect on a link already set.
        final int linkColor = getResources().getColor(R.color.common_empty_link);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (onTipsClickListener != null) {
                    onTipsClickListener.onTipClick();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(linkColor);
                ds.setUnderlineText(true);
            }
        }, from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tips.setText(spannable);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan, and
        // onClick would never run.
        tips.setMovementMethod(LinkMovementMethod.getInstance());
        // A highlight colour of 0 is fully transparent, so the tapped link gets no highlight
        // background.
        tips.setHighlightColor(0);
    }

    public void setOnTipsClickListener(OnTipsClickListener listener) {
        this.onTipsClickListener = listener;
    }

    public interface OnTipsClickListener {
        void onTipClick();
    }
}
