package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A small dot over a corner of another view (e.g. unread messages on a tab). setTargetView puts
 * the target and the dot in one frame in the target's place; a background of 0 hides the dot.
 */
public class RemindSignView extends View {

    private int gravity;
    private int sizeDp = 8;

    public RemindSignView(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public void setTargetView(View target) {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (target == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent instanceof BadgeFrame) {
            parent.addView(this);
            return;
        }
        FrameLayout frame = new BadgeFrame(getContext());
        if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeView(target);
            parent.addView(frame, index, params);
        }
        frame.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frame.addView(this);
        applyLayout();
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        applyLayout();
    }

    /** Margins in dp. */
    public void setBadgeMargin(int left, int top, int right, int bottom) {
        FrameLayout.LayoutParams params = layoutParams();
        params.setMargins(dp(left), dp(top), dp(right), dp(bottom));
        setLayoutParams(params);
    }

    /** Width and height in dp. */
    public void setRemindSignSize(int sizeDp) {
        this.sizeDp = sizeDp;
        applyLayout();
    }

    /** The dot's drawable; 0 hides the dot. */
    public void setRemindSignBackground(int resId) {
        if (resId == 0) {
            setBackground(null);
            setVisibility(GONE);
        } else {
            setBackgroundResource(resId);
            setVisibility(VISIBLE);
        }
    }

    private void applyLayout() {
        FrameLayout.LayoutParams params = layoutParams();
        params.width = dp(sizeDp);
        params.height = dp(sizeDp);
        params.gravity = gravity;
        setLayoutParams(params);
    }

    private FrameLayout.LayoutParams layoutParams() {
        ViewGroup.LayoutParams params = getLayoutParams();
        return params instanceof FrameLayout.LayoutParams ? (FrameLayout.LayoutParams) params
                : new FrameLayout.LayoutParams(dp(sizeDp), dp(sizeDp));
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** The frame that holds a target and its dot. */
    private static class BadgeFrame extends FrameLayout {
        BadgeFrame(Context context) {
            super(context);
        }
    }
}
