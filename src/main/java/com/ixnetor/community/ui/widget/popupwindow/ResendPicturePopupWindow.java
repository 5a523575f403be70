/*
 * Builds its two-row menu in code rather than from a layout: a white vertical LinearLayout holding
 * a resend row and a cancel row, each a centred TextView with a fixed id. Neither row closes the
 * window; both only call the listener, so closing is up to it. show anchors the window at the
 * bottom of the activity's decor view.
 */
package com.ixnetor.community.ui.widget.popupwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixnetor.community.R;

/**
 * The bottom menu of a picture that failed to send: resend it or cancel.
 */
public class ResendPicturePopupWindow extends PopupWindow {

    public interface ResendListener {
        void onClickResend();

        void onClickCancel();
    }

    private final Activity activity;
    private ResendListener listener;

    public ResendPicturePopupWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(0xFFFFFFFF);
        // Rows are added in order, so resend sits above cancel.
        content.addView(item(R.string.chat_resend, R.id.chat_resend_picture, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, a tap does nothing at all, not even close the window.
                if (listener != null) {
                    listener.onClickResend();
                }
            }
        }));
        content.addView(item(R.string.cancel, R.id.chat_resend_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickCancel();
                }
            }
        }));
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable together with the background drawable below lets the back key and an outside
        // touch close the window.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    private TextView item(int text, int id, View.OnClickListener click) {
        TextView item = new TextView(activity);
        item.setId(id);
        item.setText(text);
        item.setGravity(Gravity.CENTER);
        // This converts 14 dp to pixels. At density 3.0 it gives 14 * 3 = 42 px on each side, and
        // at density 1.5 it gives 21. The cast drops any fraction.
        int padding = (int) (14 * activity.getResources().getDisplayMetrics().density);
        item.setPadding(padding, padding, padding, padding);
        item.setOnClickListener(click);
        return item;
    }

    public void setListener(ResendListener listener) {
        this.listener = listener;
    }

    public void show() {
        // With the MATCH_PARENT width set above, the menu spans the bottom edge of the screen.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
