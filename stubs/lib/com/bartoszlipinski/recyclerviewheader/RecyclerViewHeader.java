// Stand-in for the RecyclerViewHeader library (not served by Maven Central): only what this app calls.
package com.bartoszlipinski.recyclerviewheader;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * A header laid over the top of a RecyclerView (in the layout, aligned with the list's top) that
 * scrolls with the list: once attached, the list's first row starts below the header, and the
 * header moves up as the list scrolls down.
 */
public class RecyclerViewHeader extends RelativeLayout {

    private RecyclerView recyclerView;

    private final RecyclerView.ItemDecoration decoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.set(0, 0, 0, 0);
            if (parent.getChildAdapterPosition(view) == 0 && getVisibility() != GONE) {
                outRect.top = getHeight();
            }
        }
    };

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView rv, int dx, int dy) {
            follow();
        }
    };

    public RecyclerViewHeader(Context context) {
        super(context);
    }

    public RecyclerViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Attaches the header to the list.
     *
     * @param headerAlreadyAligned true when the layout already places the header over the list's
     *                             top edge (the only way this app uses it)
     */
    public void attachTo(RecyclerView recycler, boolean headerAlreadyAligned) {
        if (recyclerView != null) {
            recyclerView.removeItemDecoration(decoration);
            recyclerView.removeOnScrollListener(scrollListener);
        }
        recyclerView = recycler;
        recycler.addItemDecoration(decoration);
        recycler.addOnScrollListener(scrollListener);
        follow();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed && recyclerView != null) {
            // The first row's offset is the header's height, which is known only now; the list
            // lays out again after this pass.
            final RecyclerView list = recyclerView;
            list.post(new Runnable() {
                @Override
                public void run() {
                    list.invalidateItemDecorations();
                }
            });
        }
    }

    /**
     * Keeps the header on the space above the list's first row, off the top once that row is gone.
     */
    private void follow() {
        if (recyclerView == null || recyclerView.getLayoutManager() == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        View first = layoutManager.findViewByPosition(0);
        if (first != null) {
            setTranslationY(layoutManager.getDecoratedTop(first) - recyclerView.getPaddingTop());
        } else if (recyclerView.getChildCount() > 0) {
            setTranslationY(-getHeight());
        } else {
            setTranslationY(0);
        }
    }
}
