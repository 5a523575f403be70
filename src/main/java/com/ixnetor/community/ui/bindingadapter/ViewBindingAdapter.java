package com.ixnetor.community.ui.bindingadapter;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment;

/**
 * Chat screen touches and the soft keyboard.
 */
public class ViewBindingAdapter {

    /**
     * A touch on the view (the message list or the chat area) closes the chat's input panels.
     */
    public static void onTouch(View view, final SingleChatFragment fragment) {
        view.setOnTouchListener(fragment == null ? null : new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    fragment.hideInputPanels();
                }
                return false;
            }
        });
    }

    public static void hideSoftInput(EditText view, boolean hide) {
        if (hide) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }
}
