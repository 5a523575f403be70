// Stand-in for the SlidingMenu library (not served by Maven Central): only what this app calls.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A content view above a menu ("behind") view on the left. The views written inside this one in a
 * layout are the menu; {@link #setContent(View)} sets the content, which covers them. Showing the
 * menu slides the content right by the behind width and calls the OnOpenedListener; while the menu
 * shows, a touch on the content closes it. Only {@link #TOUCHMODE_NONE} is used by the app: the
 * content cannot be swiped, the menu opens through {@link #showMenu()}.
 */
public class SlidingMenu extends FrameLayout {

    /** The content cannot be swiped to open the menu. */
    public static final int TOUCHMODE_NONE = 2;

    public interface OnOpenedListener {
        void onOpened();
    }

    private View content;
    private int behindWidth = -1;
    private boolean menuShowing;
    private int touchModeAbove = TOUCHMODE_NONE;
    private OnOpenedListener onOpenedListener;

    public SlidingMenu(Context context) {
        this(context, null);
    }

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children from the layout form the menu, hidden until it shows.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != content) {
                layoutBehind(child);
            }
        }
    }

    public void setContent(View view) {
        if (content != null) {
            removeView(content);
        }
        content = view;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        addView(view, lp);
        view.setTranslationX(menuShowing ? behindWidth() : 0);
    }

    /**
     * Width of the menu, which is also how far the content slides when it shows.
     */
    public void setBehindWidth(int width) {
        behindWidth = width;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != content) {
                layoutBehind(child);
            }
        }
        if (menuShowing && content != null) {
            content.setTranslationX(width);
        }
    }

    public void setOnOpenedListener(OnOpenedListener listener) {
        onOpenedListener = listener;
    }

    public void setTouchModeAbove(int mode) {
        touchModeAbove = mode;
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    public void showMenu() {
        if (menuShowing) {
            return;
        }
        menuShowing = true;
        setBehindVisibility(VISIBLE);
        if (content != null) {
            content.setTranslationX(behindWidth());
        }
        if (onOpenedListener != null) {
            onOpenedListener.onOpened();
        }
    }

    public void showContent() {
        if (!menuShowing) {
            return;
        }
        menuShowing = false;
        if (content != null) {
            content.setTranslationX(0);
        }
        setBehindVisibility(INVISIBLE);
    }

    private void layoutBehind(View child) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        lp.gravity = Gravity.START | Gravity.TOP;
        if (behindWidth >= 0) {
            lp.width = behindWidth;
        }
        child.setLayoutParams(lp);
        child.setVisibility(menuShowing ? VISIBLE : INVISIBLE);
    }

    private void setBehindVisibility(int visibility) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != content) {
                child.setVisibility(visibility);
            }
        }
    }

    private int behindWidth() {
        if (behindWidth >= 0) {
            return behindWidth;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != content) {
                return child.getWidth();
            }
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While the menu shows, a touch that lands on the slid-away content closes the menu.
        if (menuShowing && content != null && ev.getActionMasked() == MotionEvent.ACTION_DOWN
                && ev.getX() >= content.getLeft() + content.getTranslationX()) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (menuShowing && content != null && ev.getX() >= content.getLeft() + content.getTranslationX()) {
            if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                showContent();
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }
}
