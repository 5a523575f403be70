// Stand-in for the Android-PullToRefresh library (not served by Maven Central): only what this app calls.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A vertical layout of a header line above a scrolling view that a subclass makes in
 * {@link #createRefreshableView(Context, AttributeSet)}. In PULL_FROM_START mode, pulling down while
 * that view is at its top opens the header; releasing past the header's full height starts a
 * refresh (the header stays open and the OnRefreshListener is called) until
 * {@link #onRefreshComplete()}.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Only two modes exist in this stub; the library's Mode also has PULL_FROM_END, BOTH and
     * MANUAL_REFRESH_ONLY, so pulling from the end cannot be set here.
     */
    public enum Mode {
        DISABLED, PULL_FROM_START
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * The header here is a bare text line with these fixed texts, while the library's header shows
     * an animated image and takes its labels from string resources.
     */
    static final String TEXT_PULL = "下拉刷新";
    static final String TEXT_RELEASE = "释放立即刷新";
    static final String TEXT_REFRESHING = "正在刷新...";

    private final T refreshableView;
    private final TextView header;
    private final int headerHeight;
    private final int touchSlop;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> onRefreshListener;
    private boolean refreshing;
    private boolean dragging;
    private float downY;
    private float dragStartY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        header.setTextColor(0xff999999);
        header.setText(TEXT_PULL);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    /**
     * Makes the scrolling view this layout holds.
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Ends a refresh and closes the header.
     */
    public void onRefreshComplete() {
        refreshing = false;
        // The header snaps shut at once in this stub; the library scrolls it closed with an
        // animation.
        setHeaderHeight(0);
        header.setText(TEXT_PULL);
    }

    private void setHeaderHeight(int height) {
        header.getLayoutParams().height = height;
        header.requestLayout();
    }

    private boolean canPull() {
        return mode == Mode.PULL_FROM_START && !refreshing && !refreshableView.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && ev.getY() - downY > touchSlop && canPull()) {
                    dragging = true;
                    dragStartY = ev.getY();
                }
                return dragging;
            default:
                return dragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    if (ev.getY() - downY > touchSlop && canPull()) {
                        dragging = true;
                        dragStartY = ev.getY();
                    }
                    return true;
                }
                // Half the finger's distance, up to twice the header height.
                int height = (int) Math.min(Math.max(ev.getY() - dragStartY, 0) / 2, headerHeight * 2);
                setHeaderHeight(height);
                header.setText(height >= headerHeight ? TEXT_RELEASE : TEXT_PULL);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (header.getLayoutParams().height >= headerHeight) {
                        startRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private void startRefresh() {
        refreshing = true;
        setHeaderHeight(headerHeight);
        header.setText(TEXT_REFRESHING);
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }
}
