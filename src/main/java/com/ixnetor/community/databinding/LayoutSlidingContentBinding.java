/*
 * Attaches one click listener to the five tagged buttons of a sliding home layout and exposes the
 * layout's views as fields. The constructor maps the view tree once, and invalidateAll then
 * schedules a first pass of executeBindings. After that, setOnClickListener or setVariable marks
 * bit 1 dirty and schedules another pass. mDirtyFlags is the only state shared between the setters
 * and executeBindings, and every read or change of it happens under the object's lock.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixnetor.community.R;
import com.ixnetor.community.BR;
import com.ixnetor.community.ui.widget.HomePageBottomItemView;
import com.ixnetor.community.ui.widget.RoomHomepageBroadcastView;

public class LayoutSlidingContentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps five view ids that carry no binding tag to array slots 6 to 10, so mapBindings also
     * fills those slots and the views can become fields.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout broadcastViewWrapper;
    @NonNull
    public final ImageView btnRoom;
    @NonNull
    public final HomePageBottomItemView careAboutBtn;
    @NonNull
    public final FrameLayout flFragmentContainer;
    @NonNull
    public final RelativeLayout homepageBottomBar;
    @NonNull
    public final LinearLayout layoutBottomContainer;
    @NonNull
    public final HomePageBottomItemView layoutMyInfo;
    @NonNull
    public final RelativeLayout rlMainRoot;
    @NonNull
    public final RoomHomepageBroadcastView roomHomepageBroadcastView;
    @NonNull
    public final HomePageBottomItemView treasureBtn;
    @NonNull
    public final HomePageBottomItemView zhaixinBtn;
    /**
     * Read only inside executeBindings; a null listener there clears the click listener on all
     * five buttons.
     */
    @Nullable
    private View.OnClickListener mOnClickListener;
    /**
     * Bit 1 means the listener changed, bit 2 means everything must be rebound, and zero means
     * nothing is pending.
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_fragment_container, 6);
        sViewsWithIds.put(R.id.homepage_bottom_bar, 7);
        sViewsWithIds.put(R.id.broadcast_view_wrapper, 8);
        sViewsWithIds.put(R.id.roomHomepageBroadcastView, 9);
        sViewsWithIds.put(R.id.layout_bottom_container, 10);
    }

    public LayoutSlidingContentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // All ones only until invalidateAll below replaces it with 2.
        this.mDirtyFlags = -1;
        // Walks the tree under root into an 11-slot array: tagged views land at the index in their
        // tag (0 to 5) and the ids above land at 6 to 10, so every cast below depends on the
        // layout keeping that order.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.broadcastViewWrapper = (LinearLayout) bindings[8];
        this.btnRoom = (ImageView) bindings[5];
        // Clears the binding marker tag on each view this class updates; views found only by id
        // are left as they are.
        this.btnRoom.setTag(null);
        this.careAboutBtn = (HomePageBottomItemView) bindings[2];
        this.careAboutBtn.setTag(null);
        this.flFragmentContainer = (FrameLayout) bindings[6];
        this.homepageBottomBar = (RelativeLayout) bindings[7];
        this.layoutBottomContainer = (LinearLayout) bindings[10];
        this.layoutMyInfo = (HomePageBottomItemView) bindings[4];
        this.layoutMyInfo.setTag(null);
        this.rlMainRoot = (RelativeLayout) bindings[0];
        this.rlMainRoot.setTag(null);
        this.roomHomepageBroadcastView = (RoomHomepageBroadcastView) bindings[9];
        this.treasureBtn = (HomePageBottomItemView) bindings[3];
        this.treasureBtn.setTag(null);
        this.zhaixinBtn = (HomePageBottomItemView) bindings[1];
        this.zhaixinBtn.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 2 alone is already inside executeBindings'
                // mask of 3 and covers every binding.
                this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        boolean z;
        synchronized(this) {
            z = this.mDirtyFlags != 0;
        }
        return z;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the onClickListener id is accepted; any other id returns false so the caller knows
        // nothing was set, and a value of the wrong type throws ClassCastException.
        if (BR.onClickListener == variableId) {
            setOnClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setOnClickListener(@Nullable View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.onClickListener);
        // notifyPropertyChanged informs observers of this binding, and requestRebind then queues
        // executeBindings for the new listener.
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable object is tracked, so a field change never triggers
        // a rebind.
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Takes a snapshot and clears it under the lock: a setter that runs after this point
            // sets its bit again and gets its own pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        View.OnClickListener onClickListener = this.mOnClickListener;
        // Mask 3 is bit 1 or bit 2, so the listener is applied on a first pass or after a listener
        // change; for example, dirty 1 & 3 = 1 is nonzero, so all five buttons get the current
        // listener.
        if ((dirtyFlags & 3L) != 0) {
            this.btnRoom.setOnClickListener(onClickListener);
            this.careAboutBtn.setOnClickListener(onClickListener);
            this.layoutMyInfo.setOnClickListener(onClickListener);
            this.treasureBtn.setOnClickListener(onClickListener);
            this.zhaixinBtn.setOnClickListener(onClickListener);
        }
    }

    @NonNull
    public static LayoutSlidingContentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root whose tag matches this layout's marker is accepted; any other tag, null
        // included, raises RuntimeException.
        if ("layout/layout_sliding_content_0".equals(view.getTag())) {
            return new LayoutSlidingContentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
