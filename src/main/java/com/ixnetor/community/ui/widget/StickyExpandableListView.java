/*
 * An expandable list that draws a group header over its top edge and turns horizontal drags on
 * rows into opening or closing a menu view. After each dispatchDraw, updatePinnedHeader finds the
 * group of the first visible row, gets and lays out that group's header view from the adapter, and
 * computes how far the next group's header pushes it up. The header is then drawn over the rows.
 * onInterceptTouchEvent and onTouchEvent share downX, downY and swiped: a tap that starts and ends
 * over the pinned header collapses its group, and a mostly horizontal drag shows or hides a row
 * menu, with openMenu tracking the one visible menu.
 */
package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.ixnetor.community.R;

/**
 * An expandable list whose current group header stays pinned at the top while its children
 * scroll, and whose child rows open a menu (the row's view with id swipe_menu) on a swipe to the
 * left. One menu is open at a time; hiddenRight() closes it.
 */
public class StickyExpandableListView extends ExpandableListView {

    private View pinnedHeader;
    /**
     * -1 means nothing is pinned; every use of the header checks pinnedGroup >= 0 first.
     */
    private int pinnedGroup = -1;
    /**
     * Vertical shift of the pinned header, 0 or negative, set by updatePinnedHeader.
     */
    private int pinnedOffset;
    private boolean headerViewDragable = true;
    private View openMenu;
    private final int touchSlop;
    private float downX;
    private float downY;
    /**
     * True once the current gesture counts as a swipe; the rest of its moves are then consumed and
     * its up becomes a cancel.
     */
    private boolean swiped;

    public StickyExpandableListView(Context context) {
        this(context, null);
    }

    public StickyExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setGroupIndicator(null);
    }

    /**
     * Whether a tap on the pinned header collapses its group.
     */
    public void setHeaderViewDragable(boolean dragable) {
        headerViewDragable = dragable;
    }

    /**
     * Opens a row's menu, closing the one open before.
     */
    public void showRight(View menu) {
        // The previous menu is hidden only if it differs, so opening the same menu again keeps it
        // visible.
        if (openMenu != null && openMenu != menu) {
            openMenu.setVisibility(GONE);
        }
        openMenu = menu;
        menu.setVisibility(VISIBLE);
    }

    /**
     * Closes the open row menu, if any.
     */
    public void hiddenRight() {
        if (openMenu != null) {
            openMenu.setVisibility(GONE);
            openMenu = null;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            swiped = false;
            // Intercepting a down over the pinned header sends the whole gesture to onTouchEvent,
            // not to the row drawn under it; adding the offset (0 or negative) shrinks the band,
            // e.g. a 48 px header pushed up 10 px covers only the top 38 px.
            if (headerViewDragable && pinnedHeader != null && pinnedGroup >= 0 && downY < pinnedHeader.getHeight() + pinnedOffset) {
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiped = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // Example with a touch slop of 8 px: the drag must exceed 24 px sideways and twice
                // the vertical distance, so dx -30 with dy 10 passes, dx -30 with dy 16 does not.
                if (!swiped && Math.abs(dx) > touchSlop * 3 && Math.abs(dx) > Math.abs(ev.getY() - downY) * 2) {
                    swiped = true;
                    // The row is taken at the down point, so the menu belongs to the row where the
                    // finger started.
                    View row = rowAt((int) downY);
                    View menu = row == null ? null : row.findViewById(R.id.swipe_menu);
                    // A left swipe on a row with a menu opens it; a right swipe, or a row without
                    // a menu, closes any open menu.
                    if (menu != null && dx < 0) {
                        showRight(menu);
                    } else {
                        hiddenRight();
                    }
                }
                if (swiped) {
                    // Consuming the moves keeps the list from scrolling during a swipe.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (swiped) {
                    swiped = false;
                    // A cancel copy ends the list's own gesture state, such as a pressed row or
                    // pending click, so no click fires; the copy is recycled after use.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                // Both the down and the up must lie in the header band, so a drag that starts
                // there and ends lower does not collapse.
                if (headerViewDragable && pinnedHeader != null && pinnedGroup >= 0 && downY < pinnedHeader.getHeight() + pinnedOffset
                        && ev.getY() < pinnedHeader.getHeight() + pinnedOffset) {
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    collapseGroup(pinnedGroup);
                    // Brings the collapsed group's row into place at the top after the collapse.
                    setSelectedGroup(pinnedGroup);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private View rowAt(int y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Child views are in the list's own coordinates, the same as the event's y.
            if (y >= child.getTop() && y < child.getBottom()) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Done after the rows are drawn so the header is painted over them.
        updatePinnedHeader();
        if (pinnedHeader != null && pinnedGroup >= 0) {
            int save = canvas.save();
            canvas.translate(0, pinnedOffset);
            pinnedHeader.draw(canvas);
            canvas.restoreToCount(save);
        }
    }

    /**
     * The header of the group the first visible row belongs to, pushed up by the next group's
     * header as it arrives.
     */
    private void updatePinnedHeader() {
        ExpandableListAdapter adapter = getExpandableListAdapter();
        int first = getFirstVisiblePosition();
        long packed = getExpandableListPosition(first);
        int group = getPackedPositionGroup(packed);
        // Nothing is pinned without an adapter or rows, for an invalid group, or when the first
        // visible row is a group header still fully in place (top >= 0), since the real header
        // then shows at the top.
        if (adapter == null || getChildCount() == 0 || group < 0 || group >= adapter.getGroupCount()
                || (getPackedPositionType(packed) == PACKED_POSITION_TYPE_GROUP && getChildAt(0).getTop() >= 0)) {
            pinnedGroup = -1;
            return;
        }
        // The previous header view is passed for reuse only when it belongs to the same group.
        pinnedHeader = adapter.getGroupView(group, isGroupExpanded(group), pinnedGroup == group ? pinnedHeader : null, this);
        pinnedGroup = group;
        // The adapter's view may come without layout params; full-width, content-height params are
        // given then.
        if (pinnedHeader.getLayoutParams() == null) {
            pinnedHeader.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        // Measured at exactly the list's width and as tall as it wants, then laid out at the
        // origin; the offset is applied only when drawing.
        pinnedHeader.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        pinnedHeader.layout(0, 0, getWidth(), pinnedHeader.getMeasuredHeight());
        pinnedOffset = 0;
        if (group + 1 < adapter.getGroupCount()) {
            // The next group's flat position minus the first visible position gives its index
            // among the child views; it is used only if that row is on screen.
            int nextIndex = getFlatListPosition(getPackedPositionForGroup(group + 1)) - first;
            if (nextIndex >= 0 && nextIndex < getChildCount()) {
                int nextTop = getChildAt(nextIndex).getTop();
                if (nextTop < pinnedHeader.getMeasuredHeight()) {
                    // Example: a 48 px header with the next group's header at top 30 gives -18, so
                    // the pinned header is drawn 18 px up, as if pushed.
                    pinnedOffset = nextTop - pinnedHeader.getMeasuredHeight();
                }
            }
        }
    }
}
