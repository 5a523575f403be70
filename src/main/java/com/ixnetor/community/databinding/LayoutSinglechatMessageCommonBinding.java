/*
 * Binds the part that every chat row includes: a time line shown above a message. Its message
 * variable decides whether the line is shown and what it says. formatTime picks a shorter pattern
 * the closer the time is to now. Parent rows pass their message in through setMessage and then run
 * this binding's pending work as their child.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.ixnetor.community.BR;
import com.ixnetor.community.entity.biz.im.singlechat.BaseSingleMessage;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Binding of layout_singlechat_message_common, the part every chat row includes: the time line
 * above a message that starts a new stretch of the chat (timeState 1).
 */
public class LayoutSinglechatMessageCommonBinding extends ViewDataBinding {

    public final TextView tvTime;
    private final View mboundView0;
    private BaseSingleMessage mMessage;
    private long mDirtyFlags = -1L;

    public LayoutSinglechatMessageCommonBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are no includes and no id map, so the array has two slots: the root and the time
        // text.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, null, null);
        this.mboundView0 = (View) bindings[0];
        this.tvTime = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 marks a full refresh and bit 2, set by setMessage, marks a new message. Any
            // non-zero value refreshes the line.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only the message variable; other ids return false.
        if (BR.message == variableId) {
            setMessage((BaseSingleMessage) variable);
            return true;
        }
        return false;
    }

    /**
     * Stores the message, sets bit 2, notifies the message property and schedules a rebind.
     */
    public void setMessage(BaseSingleMessage message) {
        this.mMessage = message;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }

    public BaseSingleMessage getMessage() {
        return mMessage;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing the flags in one locked step keeps a later setMessage from
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            BaseSingleMessage message = mMessage;
            // The line shows only for a non-null message with timeState 1 and a time above 0. A
            // message with timeState 1 but time 0 stays hidden.
            boolean show = message != null && message.timeState == 1 && message.time > 0;
            tvTime.setVisibility(show ? View.VISIBLE : View.GONE);
            // A hidden line also gets null text, so a recycled row keeps no old time.
            tvTime.setText(show ? formatTime(message.time) : null);
        }
    }

    /**
     * "HH:mm" for today, "MM-dd HH:mm" this year, "yyyy-MM-dd HH:mm" before.
     */
    static String formatTime(long time) {
        // Both calendars use the default time zone, and now is read at each call.
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        String pattern;
        // The year is compared first, so a time on the same day of the year in another year still
        // gets the full pattern.
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            pattern = "yyyy-MM-dd HH:mm";
        } else if (now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR)) {
            pattern = "MM-dd HH:mm";
        } else {
            pattern = "HH:mm";
        }
        // The formatter is built for each call, using the chosen pattern and the default locale.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    public static LayoutSinglechatMessageCommonBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws unless the root carries this layout's tag.
        if (!"layout/layout_singlechat_message_common_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutSinglechatMessageCommonBinding(bindingComponent, view);
    }
}
