package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * The friend list with pull-to-refresh: a StickyExpandableListView below the pull header.
 */
public class PullToRefreshStickyExpandableListView extends PullToRefreshBase<StickyExpandableListView> {

    public PullToRefreshStickyExpandableListView(Context context) {
        super(context);
    }

    public PullToRefreshStickyExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected StickyExpandableListView createRefreshableView(Context context, AttributeSet attrs) {
        // Not given attrs: they carry this layout's id and size.
        return new StickyExpandableListView(context);
    }
}
