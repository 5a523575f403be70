/*
 * Draws dividers whose sides the subclass chooses per adapter position as four booleans: left,
 * top, right, bottom. getItemOffsets reserves mWidth pixels on each chosen side, and onDraw paints
 * a strip of the same width into that space just outside the child's bounds. Both ask
 * getItemSidesIsHaveOffsets, so the painted strips match the gaps as long as the answer for a
 * position stays the same.
 */
package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixnetor.common.util.DensityUtil;

/**
 * Dividers of a given width (dp) and colour on the sides of each item that the subclass picks by
 * position.
 */
public abstract class Y_DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int mWidth;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Y_DividerItemDecoration(Context context, int widthDp, int color) {
        // Converted once from dp to pixels: 1dp at density 3 gives 3 px.
        mWidth = DensityUtil.dip2px(context, widthDp);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Which sides of the item at position have a divider: left, top, right, bottom.
     */
    public abstract boolean[] getItemSidesIsHaveOffsets(int position);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position, such as one being removed, keeps whatever offsets
        // outRect already holds and gets no divider.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        boolean[] sides = getItemSidesIsHaveOffsets(position);
        // The array needs at least four entries; {false, false, false, true} with 3 px gives a 3
        // px gap below the item only.
        outRect.set(sides[0] ? mWidth : 0, sides[1] ? mWidth : 0, sides[2] ? mWidth : 0, sides[3] ? mWidth : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            boolean[] sides = getItemSidesIsHaveOffsets(position);
            int left = child.getLeft();
            int top = child.getTop();
            int right = child.getRight();
            int bottom = child.getBottom();
            if (sides[0]) {
                // The strips use the child's layout bounds and lie outside them, in the gap
                // getItemOffsets reserved; onDraw paints before the items, so the items cover
                // anything that overlaps.
                c.drawRect(left - mWidth, top, left, bottom, mPaint);
            }
            if (sides[1]) {
                c.drawRect(left, top - mWidth, right, top, mPaint);
            }
            if (sides[2]) {
                c.drawRect(right, top, right + mWidth, bottom, mPaint);
            }
            if (sides[3]) {
                c.drawRect(left, bottom, right, bottom + mWidth, mPaint);
            }
        }
    }
}
