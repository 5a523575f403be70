package com.ixnetor.community.ui.biz.livelist.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gaps of a grid of spanCount columns, as wide as the divider drawable's intrinsic width, painted
 * with the drawable. With includeEdge every cell gets half a gap on each side, so that together
 * with a list padding of half a gap all gaps, the outer ones included, are one divider wide;
 * without it the outer sides of the first and last columns and of the first row get none.
 */
public class GridDecoration extends RecyclerView.ItemDecoration {

    private final int mSpanCount;
    private final Drawable mDivider;
    private final boolean mIncludeEdge;
    private final int mHalf;

    public GridDecoration(int spanCount, Context context, int dividerRes, boolean includeEdge) {
        mSpanCount = spanCount;
        mDivider = ContextCompat.getDrawable(context, dividerRes);
        mIncludeEdge = includeEdge;
        mHalf = mDivider.getIntrinsicWidth() / 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int column = position % mSpanCount;
        boolean edgeLeft = !mIncludeEdge && column == 0;
        boolean edgeRight = !mIncludeEdge && column == mSpanCount - 1;
        boolean edgeTop = !mIncludeEdge && position < mSpanCount;
        outRect.set(edgeLeft ? 0 : mHalf, edgeTop ? 0 : mHalf, edgeRight ? 0 : mHalf, mHalf);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Paints the gap around each cell.
        Rect bounds = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, bounds);
            int left = bounds.left;
            int right = bounds.right;
            int top = bounds.top;
            int bottom = bounds.bottom;
            drawRect(c, left, top, right, child.getTop());
            drawRect(c, left, child.getBottom(), right, bottom);
            drawRect(c, left, child.getTop(), child.getLeft(), child.getBottom());
            drawRect(c, child.getRight(), child.getTop(), right, child.getBottom());
        }
    }

    private void drawRect(Canvas c, int left, int top, int right, int bottom) {
        if (right > left && bottom > top) {
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }
}
