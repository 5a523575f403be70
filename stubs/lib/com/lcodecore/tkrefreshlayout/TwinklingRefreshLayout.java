// Stand-in for the TwinklingRefreshLayout library, as customised by the app (not served by Maven Central): only what this app calls.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.lcodecore.tkrefreshlayout.Footer.YzFooterView;
import com.lcodecore.tkrefreshlayout.header.YzHeaderView;

/**
 * A layout around one scrolling content view (and whatever else the app adds) with a header above
 * and a footer below it.
 * <ul>
 * <li>Pulling down while the content is at its top shows the header; releasing past the header's
 * height starts a refresh: the content stays moved down by the header until
 * {@link #finishRefreshing()}, and the listener's onRefresh is called.</li>
 * <li>Pulling up while the content is at its end, or (with auto load-more) scrolling a RecyclerView
 * to its end, starts a load-more: the content moves up by the footer, which shows its loading text,
 * and the listener's onLoadMore is called. {@link #finishLoadmore()} closes the footer;
 * {@link #finishLoadmore(YzFooterView.LOAD_MORE_FLAG)} ends the load and sets the footer's text for
 * the flag. LOAD_SUCCESS closes the footer at once; an open footer showing "no more" or "failed"
 * closes after {@link #RESULT_SHOW_MILLIS}.</li>
 * <li>A load-more is not started while one is running, while refreshing, while disabled, or while
 * {@link #setLoadingMore(boolean)} set the loading state by hand.</li>
 * </ul>
 */
public class TwinklingRefreshLayout extends FrameLayout {

    /** How long an open footer shows "no more" or "failed" before it closes. */
    public static final long RESULT_SHOW_MILLIS = 1000;

    private static final int DRAG_NONE = 0;
    private static final int DRAG_DOWN = 1;
    private static final int DRAG_UP = 2;

    private final FrameLayout headerContainer;
    private final FrameLayout footerContainer;
    private YzHeaderView headerView;
    private YzFooterView footerView;
    private RefreshListenerAdapter listener;

    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean enableOverScroll = true;
    private boolean autoLoadMore;

    private boolean refreshing;
    private boolean loadingMore;
    private boolean footerShowing;

    private final int touchSlop;
    private float downY;
    private float dragStartY;
    private int dragState = DRAG_NONE;
    private float contentOffset;

    private final Runnable closeFooter = new Runnable() {
        @Override
        public void run() {
            hideFooter();
        }
    };

    private RecyclerView scrollListenedView;
    private final RecyclerView.OnScrollListener autoLoadListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (autoLoadMore && dy > 0 && !recyclerView.canScrollVertically(1)) {
                startLoadMore();
            }
        }
    };

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerContainer = new FrameLayout(context);
        footerContainer = new FrameLayout(context);
        headerContainer.setVisibility(INVISIBLE);
        footerContainer.setVisibility(INVISIBLE);
        addView(headerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, 0, Gravity.TOP));
        addView(footerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, 0, Gravity.BOTTOM));
        setHeaderView(new YzHeaderView(context));
        setBottomView(new YzFooterView(context));
    }

    public void setHeaderView(YzHeaderView view) {
        headerView = view;
        headerContainer.removeAllViews();
        headerContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        headerContainer.getLayoutParams().height = view.getHeaderHeight();
        headerContainer.requestLayout();
        placeHeader();
    }

    public void setBottomView(YzFooterView view) {
        footerView = view;
        footerContainer.removeAllViews();
        footerContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        footerContainer.getLayoutParams().height = view.getFooterHeight();
        footerContainer.requestLayout();
        placeFooter();
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    /**
     * When on, the content can be pulled past its ends and springs back, even where refresh or
     * load-more is off.
     */
    public void setEnableOverScroll(boolean enable) {
        enableOverScroll = enable;
    }

    /**
     * When on, scrolling a RecyclerView content to its end starts a load-more by itself.
     */
    public void setAutoLoadMore(boolean auto) {
        autoLoadMore = auto;
        hookAutoLoadMore();
    }

    /**
     * Sets the load-more state by hand, without calling the listener: true keeps any load-more from
     * starting, false allows it again and closes the footer.
     */
    public void setLoadingMore(boolean loading) {
        loadingMore = loading;
        if (!loading) {
            hideFooter();
        }
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    /**
     * Shows the header as refreshing and calls onRefresh, as a released pull does.
     */
    public void startRefresh() {
        if (refreshing || !enableRefresh) {
            return;
        }
        refreshing = true;
        hideFooter();
        setContentOffset(headerView.getHeaderHeight());
        headerView.startAnim();
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    /**
     * Shows the footer as loading and calls onLoadMore, as reaching the end does.
     */
    public void startLoadMore() {
        if (loadingMore || refreshing || !enableLoadmore) {
            return;
        }
        loadingMore = true;
        footerView.showGettingData();
        showFooter();
        if (listener != null) {
            listener.onLoadMore(this);
        }
    }

    public void finishRefreshing() {
        finishRefreshing(true);
    }

    /**
     * Ends a refresh: the header shows the result and the content moves back up.
     */
    public void finishRefreshing(boolean success) {
        if (!refreshing) {
            return;
        }
        refreshing = false;
        headerView.onFinish(success);
        setContentOffset(0);
        headerView.reset();
    }

    /**
     * Ends a load-more and closes the footer.
     */
    public void finishLoadmore() {
        loadingMore = false;
        hideFooter();
    }

    /**
     * Ends a load-more and sets the footer's text for the flag. An open footer closes at once on
     * LOAD_SUCCESS; with "no more" or "failed" it stays up for {@link #RESULT_SHOW_MILLIS} (or until
     * {@link #finishLoadmore()}, a refresh or the next load-more).
     */
    public void finishLoadmore(YzFooterView.LOAD_MORE_FLAG flag) {
        loadingMore = false;
        footerView.showFlag(flag);
        if (!footerShowing) {
            return;
        }
        if (flag == YzFooterView.LOAD_MORE_FLAG.LOAD_SUCCESS) {
            hideFooter();
        } else {
            removeCallbacks(closeFooter);
            postDelayed(closeFooter, RESULT_SHOW_MILLIS);
        }
    }

    private void showFooter() {
        removeCallbacks(closeFooter);
        footerShowing = true;
        setContentOffset(-footerView.getFooterHeight());
    }

    private void hideFooter() {
        removeCallbacks(closeFooter);
        if (!footerShowing) {
            return;
        }
        footerShowing = false;
        setContentOffset(refreshing ? headerView.getHeaderHeight() : 0);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Header and footer stay drawn above the content and anything added later.
        if (child != headerContainer && child != footerContainer && footerContainer != null) {
            bringChildToFront(headerContainer);
            bringChildToFront(footerContainer);
            child.setTranslationY(contentOffset);
            hookAutoLoadMore();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        hookAutoLoadMore();
    }

    private void hookAutoLoadMore() {
        View target = findScrollTarget(this);
        RecyclerView recyclerView = target instanceof RecyclerView ? (RecyclerView) target : null;
        if (recyclerView == scrollListenedView) {
            return;
        }
        if (scrollListenedView != null) {
            scrollListenedView.removeOnScrollListener(autoLoadListener);
        }
        scrollListenedView = recyclerView;
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(autoLoadListener);
        }
    }

    /**
     * The first scrolling view in the content, or the first content child when none scrolls.
     */
    private View findScrollTarget(ViewGroup group) {
        View first = null;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child == headerContainer || child == footerContainer || child.getVisibility() == GONE) {
                continue;
            }
            if (child instanceof RecyclerView || child instanceof AbsListView || child instanceof ScrollView) {
                return child;
            }
            if (child instanceof ViewGroup) {
                View found = findScrollTarget((ViewGroup) child);
                if (found instanceof RecyclerView || found instanceof AbsListView || found instanceof ScrollView) {
                    return found;
                }
            }
            if (first == null) {
                first = child;
            }
        }
        return first;
    }

    private boolean targetCanScroll(int direction) {
        View target = findScrollTarget(this);
        return target != null && target.canScrollVertically(direction);
    }

    private boolean canPullDown() {
        return (enableRefresh || enableOverScroll) && !refreshing && !targetCanScroll(-1);
    }

    private boolean canPullUp() {
        return (enableLoadmore || enableOverScroll) && !refreshing && !loadingMore && !footerShowing
                && !targetCanScroll(1);
    }

    /**
     * Starts a drag when the finger has moved past the touch slop in a direction the content cannot
     * scroll in.
     */
    private boolean checkStartDrag(float y) {
        float dy = y - downY;
        if (dy > touchSlop && canPullDown()) {
            dragState = DRAG_DOWN;
        } else if (dy < -touchSlop && canPullUp()) {
            dragState = DRAG_UP;
        } else {
            return false;
        }
        dragStartY = y;
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragState = DRAG_NONE;
                return false;
            case MotionEvent.ACTION_MOVE:
                return dragState != DRAG_NONE || checkStartDrag(ev.getY());
            default:
                return dragState != DRAG_NONE;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = y;
                dragState = DRAG_NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragState == DRAG_NONE && !checkStartDrag(y)) {
                    return true;
                }
                onDrag(y - dragStartY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                onRelease();
                dragState = DRAG_NONE;
                return true;
            default:
                return true;
        }
    }

    private void onDrag(float distance) {
        // Half the finger's distance, up to twice the header or footer height.
        if (dragState == DRAG_DOWN) {
            int headerHeight = headerView.getHeaderHeight();
            float offset = Math.min(Math.max(distance, 0) / 2, headerHeight * 2);
            setContentOffset(offset);
            if (enableRefresh) {
                headerView.onPullingDown(offset / headerHeight);
            }
        } else if (dragState == DRAG_UP) {
            int footerHeight = footerView.getFooterHeight();
            float offset = Math.max(Math.min(distance, 0) / 2, -footerHeight * 2);
            setContentOffset(offset);
        }
    }

    private void onRelease() {
        if (dragState == DRAG_DOWN) {
            if (enableRefresh && contentOffset >= headerView.getHeaderHeight()) {
                startRefresh();
            } else {
                setContentOffset(0);
                headerView.reset();
            }
        } else if (dragState == DRAG_UP) {
            boolean load = enableLoadmore && -contentOffset >= footerView.getFooterHeight() / 2f;
            setContentOffset(0);
            if (load) {
                startLoadMore();
            }
        }
    }

    /**
     * Moves every content child by the offset (down when positive) and slides the header or footer
     * in with it.
     */
    private void setContentOffset(float offset) {
        contentOffset = offset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerContainer && child != footerContainer) {
                child.setTranslationY(offset);
            }
        }
        placeHeader();
        placeFooter();
    }

    private void placeHeader() {
        if (headerView == null) {
            return;
        }
        int height = headerView.getHeaderHeight();
        if (refreshing) {
            headerContainer.setVisibility(VISIBLE);
            headerContainer.setTranslationY(0);
        } else if (contentOffset > 0 && enableRefresh) {
            headerContainer.setVisibility(VISIBLE);
            headerContainer.setTranslationY(Math.min(contentOffset, height) - height);
        } else {
            headerContainer.setVisibility(INVISIBLE);
            headerContainer.setTranslationY(-height);
        }
    }

    private void placeFooter() {
        if (footerView == null) {
            return;
        }
        int height = footerView.getFooterHeight();
        if (footerShowing) {
            footerContainer.setVisibility(VISIBLE);
            footerContainer.setTranslationY(0);
        } else if (contentOffset < 0 && enableLoadmore) {
            footerContainer.setVisibility(VISIBLE);
            footerContainer.setTranslationY(height + Math.max(contentOffset, -height));
        } else {
            footerContainer.setVisibility(INVISIBLE);
            footerContainer.setTranslationY(height);
        }
    }
}
