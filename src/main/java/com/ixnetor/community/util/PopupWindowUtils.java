package com.ixnetor.community.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Popups of the room's menus.
 */
public class PopupWindowUtils {

    /**
     * A popup of the content view, wrapping it; outsideTouchable: a touch outside closes it. The
     * background may be null (transparent).
     */
    public static PopupWindow getPopupWindow2(Context context, boolean outsideTouchable, View content,
                                              android.graphics.drawable.Drawable background) {
        PopupWindow popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(outsideTouchable);
        popupWindow.setOutsideTouchable(outsideTouchable);
        popupWindow.setBackgroundDrawable(background == null ? new ColorDrawable(0) : background);
        return popupWindow;
    }

    /**
     * Shows the popup just above the anchor view, at its right end.
     */
    public static void showAtLocation(View anchor, PopupWindow popupWindow) {
        View content = popupWindow.getContentView();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        int x = location[0] + anchor.getWidth() - content.getMeasuredWidth();
        int y = location[1] - content.getMeasuredHeight();
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, Math.max(0, x), Math.max(0, y));
    }
}
