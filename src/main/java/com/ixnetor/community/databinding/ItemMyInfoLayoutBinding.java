/*
 * Binds a list row holding an icon and a name text to three variables: a click target, the name
 * string and a row position. Each setter stores its value, sets one bit in mDirtyFlags under the
 * object lock and requests a rebind. executeBindings later takes and clears those bits and pushes
 * only the affected values into views. A row click runs through mCallback17, which reads the
 * current target and position at click time, so those two variables never update a view.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.R;
import com.ixnetor.community.BR;
import com.ixnetor.community.ui.biz.myinfo.adapter.MyInfoItemAdapter;
import com.ixnetor.community.ui.widget.YzTextView;

public class ItemMyInfoLayoutBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // item_icon has an id but no bound expression, so it is found through this map into slot 2
        // rather than by a binding tag.
        sViewsWithIds.put(R.id.item_icon, 2);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x8, the
     * full-rebind bit.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final YzImageView itemIcon;
    @NonNull
    public final YzTextView itemName;
    @NonNull
    private final RelativeLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback17;

    @Nullable
    private MyInfoItemAdapter mClickListener;
    @Nullable
    private String mItemName;
    @Nullable
    private Integer mPosition;

    public ItemMyInfoLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Returns the layout's views in an array of 3 slots: 0 is the root, 1 the name text and 2
        // the icon.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.itemIcon = (YzImageView) bindings[2];
        this.itemName = (YzTextView) bindings[1];
        // Only tagged, bound views have their tag cleared here; the icon, found by id, keeps its
        // own.
        this.itemName.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback17 = new OnClickListener(this, 1);
        // Placed after every view field is assigned, since the rebind it requests reads them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs, so pending bits collapse into the single full-rebind
                // bit, which every check in executeBindings accepts.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than these three, telling the caller the variable does
        // not belong to this layout.
        boolean variableSet = true;
        if (BR.clickListener == variableId) {
            setClickListener((MyInfoItemAdapter) variable);
        }
        else if (BR.item_name == variableId) {
            setItemName((String) variable);
        }
        else if (BR.position == variableId) {
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(@Nullable MyInfoItemAdapter ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // No check in executeBindings tests bit 0x1; the click handler reads mClickListener
            // directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    public void setItemName(@Nullable String ItemName) {
        this.mItemName = ItemName;
        synchronized(this) {
            // Example: setItemName("A") leaves flags 0x2, and 0x2 & 0xa is non-zero, so only the
            // name text is refreshed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item_name);
        super.requestRebind();
    }
    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Like the click target, the position only feeds the click callback.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passed 0 observed fields to super, so there is never a field change to
        // handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock; a setter that runs during the view updates below
            // sets fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MyInfoItemAdapter clickListener = mClickListener;
        String itemName = mItemName;
        Integer position = mPosition;

        // 0xa is the name bit 0x2 or the full-rebind bit 0x8; a null name is passed on to setText
        // as is.
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.itemName, itemName);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached only on a full rebind, because the listener object never changes; only the
            // fields it reads do.
            this.mboundView0.setOnClickListener(mCallback17);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , View view) {
        // localize variables for thread safety
        // clickListener
        MyInfoItemAdapter clickListener = mClickListener;
        // position
        Integer position = mPosition;
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;



        // Fields are copied to locals once per click; with no target set, the click is dropped.
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {


            // position is whatever setPosition last stored, possibly null if it was never called.
            clickListener.itemClick(position);
        }
    }
    @NonNull
    public static ItemMyInfoLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must carry this layout's tag string; any other tag, or none, is refused with a
        // RuntimeException that names the tag found.
        if (!"layout/item_my_info_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMyInfoLayoutBinding(bindingComponent, view);
    }

}
