/*
 * Binds a layout whose root is a LinearLayout holding one TextView to a single nullable String
 * variable. Setting the string, directly or through setVariable, sets bit 0x1 in mDirtyFlags and
 * requests a rebind, and invalidateAll sets bit 0x2. executeBindings takes and clears those flags
 * under the object lock, then writes the string into the TextView when either bit was set, so the
 * view changes on the rebind pass, not inside the setter.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.ixnetor.community.BR;

public class FragmentTestBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView test;
    // variables
    @Nullable
    private String mTestStr;
    // runtime
    private long mDirtyFlags = -1L;

    public FragmentTestBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Expects 2 bound views, found through their binding tags because there are no includes or
        // id-only views: slot 0 is the root and slot 1 is the TextView.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.test = (TextView) bindings[1];
        this.test.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of or-ing replaces the initial -1 and any earlier bits with the
            // single full-rebind bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.testStr == variableId) {
            setTestStr((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTestStr(@Nullable String TestStr) {
        this.mTestStr = TestStr;
        synchronized (this) {
            // Only the string bit is marked here; the TextView keeps its old text until
            // executeBindings runs.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.testStr);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // TestStr
        String TestStr = mTestStr;

        // Mask 0x3 covers both bits: flags 0x1 from setTestStr or 0x2 from invalidateAll both
        // reach setText, while flags 0 skip it.
        if ((dirtyFlags & 0x3L) != 0) {

                TextViewBindingAdapter.setText(this.test, TestStr);
        }
    }

    @NonNull
    public static FragmentTestBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag includes the layout (and orientation) name, as well as a unique integer.
          if (!"layout/fragment_test_0".equals(view.getTag())) {
              // A null or different tag means the view did not come from this layout, so no
              // binding is built.
              throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
          }
        return new FragmentTestBinding(bindingComponent, view);
    }
}
