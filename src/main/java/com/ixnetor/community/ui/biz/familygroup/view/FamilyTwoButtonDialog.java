/*
 * A CustomDialog with a fixed layout and style, whose four text views are looked up once in the
 * constructor. The setters return the dialog itself, so a caller can chain title, content, button
 * texts and listener before showing it. The left button only dismisses. The right button dismisses
 * and then runs the listener, if one is set.
 */
package com.ixnetor.community.ui.biz.familygroup.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.dialog.CustomDialog;

/**
 * The family screens' dialog: a title, a (scrolling) text and two buttons. The left button only
 * closes it; the right one closes it and runs its listener.
 */
public class FamilyTwoButtonDialog extends CustomDialog {

    /**
     * Looked up once in the constructor; the setters write to these views directly, so they can
     * run before or after the dialog is shown.
     */
    private final TextView titleView;
    private final TextView contentView;
    private final TextView leftView;
    private final TextView rightView;
    /**
     * Null means the right button only dismisses. It is read at click time, so it may be set or
     * replaced after the dialog is shown.
     */
    private View.OnClickListener onRightClickListener;

    public FamilyTwoButtonDialog(Context context) {
        super(R.layout.dialog_family_two_button, context, R.style.style_family_dialog);
        titleView = (TextView) findViewById(R.id.tv_family_dialog_title);
        contentView = (TextView) findViewById(R.id.tv_family_dialog_content);
        leftView = (TextView) findViewById(R.id.tv_family_dialog_left);
        rightView = (TextView) findViewById(R.id.tv_family_dialog_right);
        // The left button has no hook of its own, so callers cannot attach behaviour to it.
        leftView.setOnClickListener(v -> dismiss());
        rightView.setOnClickListener(v -> {
            // Dismissing comes before the listener, so the listener always runs with the dialog
            // already closed.
            dismiss();
            if (onRightClickListener != null) {
                onRightClickListener.onClick(v);
            }
        });
    }

    /**
     * Returns this for chaining, for example dialog.setTitleText(t).setContentText(c).show().
     */
    public FamilyTwoButtonDialog setTitleText(CharSequence title) {
        titleView.setText(title);
        return this;
    }

    public FamilyTwoButtonDialog setContentText(CharSequence content) {
        contentView.setText(content);
        return this;
    }

    /**
     * Both buttons are labelled in one call; the dialog has no separate setter for each label.
     */
    public FamilyTwoButtonDialog setButtonTexts(CharSequence left, CharSequence right) {
        leftView.setText(left);
        rightView.setText(right);
        return this;
    }

    public FamilyTwoButtonDialog setOnRightClickListener(View.OnClickListener listener) {
        this.onRightClickListener = listener;
        return this;
    }
}
