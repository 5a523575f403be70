/*
 * Overlays a full-screen guide on the window's content view, places its bubble just below a target
 * view, and removes itself on any tap. Showing means having a parent: setAnchorTarget attaches it,
 * reset detaches it and isShowing checks it. The follow button runs the host's listener before
 * closing.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixnetor.community.R;

/**
 * The first-visit guide over the room: under the anchor's card it offers to follow the anchor,
 * and (when the room can be slid) says rooms change by sliding up and down. A tap anywhere
 * closes it.
 */
public class LiveRoomNewUserCareGuide extends FrameLayout {

    private final View bubble;
    private final TextView tvFollow;
    private final View slideHint;
    private OnClickListener followClick;

    public LiveRoomNewUserCareGuide(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_live_new_user_care_guide, this, true);
        bubble = findViewById(R.id.ll_care_guide_bubble);
        tvFollow = (TextView) findViewById(R.id.tv_care_guide_follow);
        slideHint = findViewById(R.id.tv_care_guide_slide);
        tvFollow.setOnClickListener(v -> {
            if (followClick != null) {
                followClick.onClick(v);
            }
            reset();
        });
        setOnClickListener(v -> reset());
    }

    public void setFollowClick(OnClickListener followClick) {
        this.followClick = followClick;
    }

    public void setRoomSlideVisible(boolean visible) {
        slideHint.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Shows the guide over the screen with its bubble under the target (the anchor's card).
     */
    public void setAnchorTarget(View target) {
        // Falls back to the root itself when it has no android.R.id.content; if the root is not a
        // ViewGroup either, the guide is not shown.
        View root = target.getRootView();
        ViewGroup content = (ViewGroup) root.findViewById(android.R.id.content);
        if (content == null && root instanceof ViewGroup) {
            content = (ViewGroup) root;
        }
        if (content == null) {
            return;
        }
        // A view can have only one parent, so a guide already shown is removed before it is added
        // again.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        int[] targetLocation = new int[2];
        int[] contentLocation = new int[2];
        target.getLocationInWindow(targetLocation);
        content.getLocationInWindow(contentLocation);
        // The cast to FrameLayout params requires the bubble to sit directly in this FrameLayout.
        LayoutParams lp = (LayoutParams) bubble.getLayoutParams();
        lp.leftMargin = targetLocation[0] - contentLocation[0];
        // Window coordinates are made relative to content: a target at (30, 100) with height 80
        // and content at (0, 75) gives a left margin of 30 and a top margin of 105. The target
        // must already be laid out, or its height is 0.
        lp.topMargin = targetLocation[1] - contentLocation[1] + target.getHeight();
        bubble.setLayoutParams(lp);
        content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public boolean isShowing() {
        return getParent() != null;
    }

    public void reset() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
