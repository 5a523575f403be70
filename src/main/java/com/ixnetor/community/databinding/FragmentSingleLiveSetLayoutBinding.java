/*
 * Maps the title bar and five one-to-one live setting rows of fragment_single_live_set_layout into
 * typed fields through the slot array that mapBindings fills from the id table. The shared dirty
 * flag is set at construction and by invalidateAll, and executeBindings clears it. No view value
 * is written during a pass, so the rows get their content from code outside this binding.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.SingleLiveSettingItem;
import com.ixnetor.community.ui.widget.YZTitleBar;

/**
 * Binds fragment_single_live_set_layout: the title bar and the one-to-one live setting rows, found by id; no variables.
 */
public class FragmentSingleLiveSetLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers 1 to 6 pair with the constructor's casts; with the root in slot 0 that
        // makes 7 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.yz_title_bar, 1);
        sViewsWithIds.put(R.id.voice_live_item_switch, 2);
        sViewsWithIds.put(R.id.voice_live_price, 3);
        sViewsWithIds.put(R.id.video_live_item_switch, 4);
        sViewsWithIds.put(R.id.video_live_price, 5);
        sViewsWithIds.put(R.id.priority_set, 6);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final YZTitleBar yzTitleBar;
    @NonNull
    public final SingleLiveSettingItem voiceLiveItemSwitch;
    @NonNull
    public final SingleLiveSettingItem voiceLivePrice;
    @NonNull
    public final SingleLiveSettingItem videoLiveItemSwitch;
    @NonNull
    public final SingleLiveSettingItem videoLivePrice;
    @NonNull
    public final SingleLiveSettingItem prioritySet;
    /**
     * Starts with all bits set, so the binding counts as pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public FragmentSingleLiveSetLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root plus the six views listed in the id table.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the root's layout tag; bind would reject this root on a later call.
        this.mboundView0.setTag(null);
        this.yzTitleBar = (YZTitleBar) bindings[1];
        // Each of the five setting rows is the same widget type, so only the slot index tells them
        // apart; swapping two numbers in the table swaps these fields.
        this.voiceLiveItemSwitch = (SingleLiveSettingItem) bindings[2];
        this.voiceLivePrice = (SingleLiveSettingItem) bindings[3];
        this.videoLiveItemSwitch = (SingleLiveSettingItem) bindings[4];
        this.videoLivePrice = (SingleLiveSettingItem) bindings[5];
        this.prioritySet = (SingleLiveSettingItem) bindings[6];
        // Stores this binding on the root so it can be retrieved from the view.
        setRootTag(root);
        // Requests the first pass; until it runs, hasPendingBindings stays true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag; it is overwritten, not ORed.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending from invalidateAll until executeBindings resets the flag.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The pass only clears the flag.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentSingleLiveSetLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag must be this layout's _0 tag; otherwise a RuntimeException shows what was
        // found.
        if (!"layout/fragment_single_live_set_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSingleLiveSetLayoutBinding(bindingComponent, view);
    }
}
