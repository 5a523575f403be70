package com.ixnetor.community.ui.widget.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

/**
 * A panel that slides up from the bottom of the screen with a grid of choices (e.g. the share
 * targets, up to four a row), optional views above (addHeadView) and below (addFootView) the
 * grid. Item positions count the grid's items only. With setDimbackground(true) the screen
 * behind is dimmed while the panel shows.
 */
public class ListPopupWindow extends PopupWindow {

    /** Choices in a row at most. */
    static final int MAX_COLUMNS = 4;
    /** Screen brightness behind the panel when dimmed. */
    static final float DIM_ALPHA = 0.5f;

    private final Context context;
    private final LinearLayout content;
    private final LinearLayout headContainer;
    private final LinearLayout footContainer;
    private final GridView gridView;
    private boolean dimBackground;
    private OnDismissListener userDismissListener;

    /**
     * animationStyle: the window animation style resource, 0 for the platform's default.
     */
    public ListPopupWindow(Context context, int animationStyle) {
        super(context);
        this.context = context;
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        headContainer = new LinearLayout(context);
        headContainer.setOrientation(LinearLayout.VERTICAL);
        gridView = new GridView(context);
        gridView.setNumColumns(MAX_COLUMNS);
        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        gridView.setSelector(new ColorDrawable(0));
        footContainer = new LinearLayout(context);
        footContainer.setOrientation(LinearLayout.VERTICAL);
        content.addView(headContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        content.addView(gridView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        content.addView(footContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        if (animationStyle != 0) {
            setAnimationStyle(animationStyle);
        }
        super.setOnDismissListener(() -> {
            setScreenAlpha(1f);
            if (userDismissListener != null) {
                userDismissListener.onDismiss();
            }
        });
    }

    public void setAdapter(ListAdapter adapter) {
        gridView.setNumColumns(Math.max(1, Math.min(MAX_COLUMNS, adapter == null ? 1 : adapter.getCount())));
        gridView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        gridView.setOnItemClickListener(listener);
    }

    /**
     * The panel's background (behind header, grid and footer).
     */
    public void setBackgroundResource(int resId) {
        content.setBackgroundResource(resId);
    }

    /**
     * Padding around the grid, in pixels.
     */
    public void setPadding(int left, int top, int right, int bottom) {
        gridView.setPadding(left, top, right, bottom);
    }

    public void addHeadView(View view) {
        headContainer.addView(view);
    }

    public void addFootView(View view) {
        footContainer.addView(view);
    }

    public void setDimbackground(boolean dim) {
        this.dimBackground = dim;
    }

    /**
     * Called when the panel closes, after the screen is brightened again.
     */
    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        this.userDismissListener = listener;
    }

    /**
     * Shows the panel at the bottom of the screen of the context's activity.
     */
    public void show() {
        Activity activity = findActivity(context);
        if (activity == null || activity.isFinishing()) {
            return;
        }
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        if (dimBackground) {
            setScreenAlpha(DIM_ALPHA);
        }
    }

    private void setScreenAlpha(float alpha) {
        Activity activity = findActivity(context);
        if (activity == null) {
            return;
        }
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        if (params.alpha != alpha) {
            params.alpha = alpha;
            activity.getWindow().setAttributes(params);
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
