/*
 * Folds a RelativeLayout away and back by animating its layout height between the current height
 * and either zero or its measured natural height. The expanded flag changes as soon as a call
 * starts, so a repeated expand or collapse is ignored. Each new animation cancels the one before
 * it, and only the latest run sets the final WRAP_CONTENT height or GONE.
 */
package com.ixnetor.common.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that folds away (height animated to 0, then GONE) and unfolds again (to its
 * natural height). It starts as the layout declares it: visible means expanded.
 */
public class ExpandableRelativeLayout extends RelativeLayout {

    private static final long DURATION = 250;

    private boolean expanded;
    private ValueAnimator animator;

    public ExpandableRelativeLayout(Context context) {
        this(context, null);
    }

    public ExpandableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The visibility is already set from the layout attributes by the super constructor, so
        // the starting state follows the XML.
        expanded = getVisibility() == VISIBLE;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void toggle() {
        if (expanded) {
            collapse();
        } else {
            expand();
        }
    }

    public void expand() {
        if (expanded) {
            return;
        }
        expanded = true;
        setVisibility(VISIBLE);
        View parent = (View) getParent();
        // Measuring at most the parent's width gives wrapped content its real height; with no
        // parent, or one not yet laid out, the width is left unbounded.
        int widthSpec = parent == null || parent.getWidth() == 0
                ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(parent.getWidth(), MeasureSpec.AT_MOST);
        measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // The animation starts from the height as last laid out, so an interrupted collapse
        // reverses from where it stopped.
        animateHeight(getHeight(), getMeasuredHeight(), true);
    }

    public void collapse() {
        if (!expanded) {
            return;
        }
        expanded = false;
        animateHeight(getHeight(), 0, false);
    }

    private void animateHeight(int from, int to, final boolean expanding) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(DURATION);
        animator.addUpdateListener(animation -> setHeight((Integer) animation.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            // A cancelled animator still gets onAnimationEnd, and this flag stops a superseded run
            // from undoing the newer one.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                if (expanding) {
                    // back to the natural height, so later content changes resize it
                    setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    setVisibility(GONE);
                }
            }
        });
        animator.start();
    }

    private void setHeight(int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // A view not yet attached to a parent has no layout params, so its height change is
        // skipped.
        if (params != null) {
            params.height = height;
            setLayoutParams(params);
        }
    }
}
