package com.ixnetor.community.ui.biz.live.widget.gift;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.DecelerateInterpolator;

import com.ixnetor.community.ui.widget.StrokeTextView;

/**
 * The gift count of a gift sent many at once: it counts up "x1" .. "x number" over the duration.
 */
public class GiftNumAnimView extends StrokeTextView {

    public GiftNumAnimView(Context context) {
        this(context, null);
    }

    public GiftNumAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void clear() {
        setText("");
    }

    /**
     * The count-up animation (not started); vipLevel picks the colours (4 and 5: the special
     * ones).
     */
    public Animator makeViewAndGetAnimator(int number, int vipLevel, int durationMs) {
        final int target = Math.max(1, number);
        ValueAnimator animator = ValueAnimator.ofInt(1, target);
        animator.setDuration(durationMs);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> setText("x" + a.getAnimatedValue()));
        setText("x1");
        return animator;
    }
}
