/*
 * The constructor builds the look: white 10sp text on a red rounded shape, at least 16dp square,
 * placed top-right through FrameLayout params, and initially hidden. setTargetView places the
 * badge over a target. setBadgeGravity and setBadgeMargin edit those FrameLayout params, and
 * setBadgeCount sets the text and visibility. The target must already have a parent when
 * setTargetView is called, otherwise the badge stays detached.
 */
package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A red count badge laid over a target view. setTargetView puts the target in a FrameLayout (in
 * the target's place in its parent) with the badge on top; a count of 0 or less hides the badge.
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        int padding = dp(4);
        setPadding(padding, 0, padding, 0);
        setMinWidth(dp(16));
        setMinHeight(dp(16));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        // A corner radius of half the 16dp minimum height makes a one-digit badge a circle and
        // longer counts a pill.
        background.setCornerRadius(dp(8));
        setBackground(background);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.RIGHT | Gravity.TOP));
        setVisibility(GONE);
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 4dp at density 2.625 is 10.5, and adding 0.5 gives 11.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setTargetView(View target) {
        // Detaches from any earlier parent first, because a view can have only one parent and
        // addView would otherwise throw; calling this again therefore moves the badge.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent == null) {
            return;
        }
        // A FrameLayout parent already stacks its children, so the badge joins it directly and is
        // drawn above the target.
        if (parent instanceof FrameLayout) {
            parent.addView(this);
            return;
        }
        // Otherwise the target is swapped for a new FrameLayout at the same index with the
        // target's own layout params, so the container sits exactly where the target was. The
        // target then fills the container, and the badge is added last so it draws on top.
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout container = new FrameLayout(getContext());
        parent.addView(container, index, params);
        container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(this);
    }

    public void setBadgeGravity(int gravity) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.gravity = gravity;
        setLayoutParams(params);
    }

    /**
     * Margins in dp.
     */
    public void setBadgeMargin(int left, int top, int right, int bottom) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.setMargins(dp(left), dp(top), dp(right), dp(bottom));
        setLayoutParams(params);
    }

    /**
     * Shows the count (99+ above 99); hides the badge for 0 or less.
     */
    public void setBadgeCount(int count) {
        // Counts above 99 show as "99+"; for example, 150 gives "99+". A count of 0 or less still
        // sets the text but hides the badge.
        setText(count > 99 ? "99+" : String.valueOf(count));
        setVisibility(count > 0 ? VISIBLE : GONE);
    }
}
