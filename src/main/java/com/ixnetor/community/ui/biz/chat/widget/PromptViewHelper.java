/*
 * Shows a row of text items in a popup above a long-pressed view and reports which one is tapped.
 * Only one popup per helper exists at a time: show() first dismisses the previous one, and
 * dismiss() drops the reference, so isShowing() and getContentView() reflect only the current
 * menu.
 */
package com.ixnetor.community.ui.biz.chat.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The small menu a long press on a chat message shows above it (copy, delete...).
 */
public class PromptViewHelper {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Activity activity;
    private PopupWindow popupWindow;

    public PromptViewHelper(Activity activity) {
        this.activity = activity;
    }

    public void show(View anchor, String[] items, final OnItemClickListener listener) {
        // Closes an earlier menu, so repeated long presses never stack popups.
        dismiss();
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setBackgroundColor(0xE0333333);
        // 10 dp converted to pixels. Items get this padding horizontally and half of it
        // vertically.
        int padding = (int) (10 * activity.getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.length; i++) {
            final int position = i;
            TextView item = new TextView(activity);
            item.setText(items[i]);
            item.setTextColor(0xFFFFFFFF);
            item.setPadding(padding, padding / 2, padding, padding / 2);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes the menu before reporting, so the listener can open a new menu or
                    // leave the screen without this one staying up.
                    dismiss();
                    listener.onItemClick(position);
                }
            });
            content.addView(item);
        }
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent background drawable, together with outside-touchable and focusable, lets a
        // touch outside the menu close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        // A drop-down normally sits below the anchor. Lifting it by two anchor heights places it
        // above: for a 100 px anchor, the popup's top is 200 px above the anchor's bottom.
        popupWindow.showAsDropDown(anchor, 0, -anchor.getHeight() * 2, Gravity.START);
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    /**
     * The menu's views, for whoever needs to press an item (null when not shown).
     */
    public View getContentView() {
        return popupWindow == null ? null : popupWindow.getContentView();
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // Cleared even when the popup was already closed, so getContentView() returns null
        // afterwards.
        popupWindow = null;
    }
}
