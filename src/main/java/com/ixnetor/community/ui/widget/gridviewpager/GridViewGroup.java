/*
 * Wraps a GridView that fills the page, with numColumns stretched columns, no scroll bar and a
 * transparent selector so a tapped cell shows no highlight. getGridView gives the pager the grid
 * so it can set its adapter and click listener.
 */
package com.ixnetor.community.ui.widget.gridviewpager;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;

/**
 * One page of a GridViewPager: a grid of its cells.
 */
public class GridViewGroup extends FrameLayout {

    private final GridView gridView;

    public GridViewGroup(Context context, int numColumns) {
        super(context);
        gridView = new GridView(context);
        gridView.setNumColumns(numColumns);
        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        gridView.setVerticalScrollBarEnabled(false);
        gridView.setSelector(android.R.color.transparent);
        addView(gridView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public GridView getGridView() {
        return gridView;
    }
}
