/*
 * Binds the kefu chat fragment layout, a root FrameLayout holding a CustomRootLayout and a
 * RelativeLayout, into which three included layouts (top, main, bottom) are bound as child
 * bindings. A KeFuFragment set as viewModel is stored and marked dirty. On the next
 * executeBindings pass it is handed to all three children, and then each child runs its own
 * bindings. Setters and child-change callbacks set bits in mDirtyFlags under the object lock, and
 * executeBindings reads and clears them in one locked step.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.ixnetor.community.R;
import com.ixnetor.community.BR;
import com.ixnetor.community.ui.biz.chat.fragment.KeFuFragment;
import com.ixnetor.community.ui.widget.keyboardswitch.CustomRootLayout;

public class FragmentKefuChatBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Six binding slots: 0 to 2 hold the root and the two containers. Slot 1 hosts the bottom
        // include in slot 5, and slot 2 hosts main and top in slots 3 and 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, new String[]{"layout_chat_kefu_bottom"}, new int[]{5}, new int[]{R.layout.layout_chat_kefu_bottom});
        sIncludes.setIncludes(2, new String[]{"layout_chat_kefu_main", "layout_chat_kefu_top"}, new int[]{3, 4}, new int[]{R.layout.layout_chat_kefu_main, R.layout.layout_chat_kefu_top});
        sViewsWithIds = null;
    }

    public final LayoutChatKefuBottomBinding bottomLayout;
    public final LayoutChatKefuTopBinding headLayout;
    public final LayoutChatKefuMainBinding mainLayout;
    private long mDirtyFlags;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final CustomRootLayout mboundView1;
    @NonNull
    private final RelativeLayout mboundView2;
    @Nullable
    private KeFuFragment mViewModel;

    public FragmentKefuChatBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three observed fields, one per included child binding, matching localFieldId 0 to 2 in
        // onFieldChange.
        super(bindingComponent, root, 3);
        this.mDirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.bottomLayout = (LayoutChatKefuBottomBinding) bindings[5];
        // Ties each child to this binding so that the child's rebind requests are routed through
        // it.
        setContainedBinding(this.bottomLayout);
        this.headLayout = (LayoutChatKefuTopBinding) bindings[4];
        setContainedBinding(this.headLayout);
        this.mainLayout = (LayoutChatKefuMainBinding) bindings[3];
        setContainedBinding(this.mainLayout);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clearing the tag removes the marker that mapBindings used to find this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (CustomRootLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 marks a full invalidation. It is assigned, not ORed, so earlier bits are
            // dropped, and because 16 & 24 is nonzero the children get the view model again.
            this.mDirtyFlags = 16;
        }
        this.mainLayout.invalidateAll();
        this.headLayout.invalidateAll();
        this.bottomLayout.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.mainLayout.hasPendingBindings() || this.headLayout.hasPendingBindings() || this.bottomLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.viewModel is handled, and any other id returns false with nothing changed. A
        // value that is not a KeFuFragment fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((KeFuFragment) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(@Nullable KeFuFragment ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the head binding (bit 1), id 1 the main binding (bit 2) and id 2 the bottom
        // binding (bit 4). Any other id is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeHeadLayout((LayoutChatKefuTopBinding) object, fieldId);
            case 1:
                return onChangeMainLayout((LayoutChatKefuMainBinding) object, fieldId);
            case 2:
                return onChangeBottomLayout((LayoutChatKefuBottomBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeHeadLayout(LayoutChatKefuTopBinding HeadLayout, int fieldId) {
        // Only a whole-object change of the child (BR._all) dirties this binding. A single-field
        // change returns false.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeMainLayout(LayoutChatKefuMainBinding MainLayout, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeBottomLayout(LayoutChatKefuBottomBinding BottomLayout, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copy and clear happen together under the lock, so a bit set after this point
            // survives for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        KeFuFragment viewModel = this.mViewModel;
        // 24 is bits 8 and 16. After setViewModel, 8 & 24 = 8, so all three children receive the
        // view model, null included. A head change alone gives 1 & 24 = 0 and skips this step.
        if ((dirtyFlags & 24) != 0) {
            this.bottomLayout.setViewModel(viewModel);
            this.headLayout.setViewModel(viewModel);
            this.mainLayout.setViewModel(viewModel);
        }
        // Runs on every pass, so each child applies its own pending bindings even when the view
        // model is unchanged.
        executeBindingsOn(this.mainLayout);
        executeBindingsOn(this.headLayout);
        executeBindingsOn(this.bottomLayout);
    }

    @NonNull
    public static FragmentKefuChatBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout tag. Any other tag, including null, throws.
        if ("layout/fragment_kefu_chat_0".equals(view.getTag())) {
            return new FragmentKefuChatBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
