/*
 * Extends PopupWindow with the inflated remark layout as its content. Before showing it, setUid,
 * setRemark and setRemarkSelection prepare it for one friend. The listener receives the uid stored
 * at the moment save is tapped, so reusing the window for another friend needs a new setUid first.
 */
package com.ixnetor.community.ui.widget.popupwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixnetor.community.R;

/**
 * The remark editor over the friend list: an input with the friend's remark, cancel and save.
 * Save reports the uid given with setUid and the input's text; the caller dismisses the window
 * when the change is done.
 */
public class RemarkPopupWindow extends PopupWindow {

    public interface RemarkEventListener {
        void onSave(String uid, String remark);
    }

    private final EditText remarkInput;
    private final TextView saveButton;
    private RemarkEventListener listener;
    private String uid;

    public RemarkPopupWindow(Activity activity) {
        super(LayoutInflater.from(activity).inflate(R.layout.popup_friend_remark, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View content = getContentView();
        remarkInput = (EditText) content.findViewById(R.id.et_remark);
        saveButton = (TextView) content.findViewById(R.id.tv_remark_save);
        // An opaque white background together with outside-touchable lets a touch outside the
        // content close the window.
        setBackgroundDrawable(new ColorDrawable(0xffffffff));
        setOutsideTouchable(true);
        content.findViewById(R.id.tv_remark_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The text is trimmed, so an input of only spaces reports an empty remark. uid
                    // is null if setUid was never called. Unlike cancel, save leaves the window
                    // open.
                    listener.onSave(uid, remarkInput.getText().toString().trim());
                }
            }
        });
    }

    public void setRemarkEventListener(RemarkEventListener listener) {
        this.listener = listener;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setRemark(String remark) {
        // A null remark empties the input instead of keeping the previous friend's text.
        remarkInput.setText(remark == null ? "" : remark);
    }

    /**
     * Puts the cursor after the remark.
     */
    public void setRemarkSelection() {
        // Uses the length of the text now in the input, so it belongs after setRemark.
        remarkInput.setSelection(remarkInput.getText().length());
    }

    /**
     * The save click is already wired here, so setting another click listener on this view
     * replaces the save report.
     */
    public TextView getSaveButton() {
        return saveButton;
    }
}
