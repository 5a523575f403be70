/*
 * Binds one chat row for a sent gift message to its views. Setters store the message, position and
 * view model, set bits in a dirty mask and request a rebind, and executeBindings later reads the
 * mask to refresh just the affected views. The message supplies the gift image, gift name, income
 * detail text and the included common layout. The view model supplies the avatar image URL through
 * FriendFace. A tap or long press on the message bubble is forwarded to the view model with the
 * message and position read at event time.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.databinding.generated.callback.OnLongClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.R;
import com.ixnetor.community.BR;
import com.ixnetor.community.entity.biz.im.singlechat.SingleGiftMessage;
import com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapter;
import com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel;
import com.ixnetor.community.ui.widget.YzTextView;

public class ItemSinglechatMessageGiftToBinding extends ViewDataBinding implements OnClickListener.Listener, OnLongClickListener.Listener {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Nine views are mapped, and the root at index 0 contains the common include at binding index
    // 6.
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    sIncludes.setIncludes(0,
            new String[] {"layout_singlechat_message_common"},
            new int[] {6},
            new int[] {R.layout.layout_singlechat_message_common});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.gift_details, 7);
    // gift_details (index 7) and send_gift_tips (index 8) are found by id only. Nothing binds
    // them, so their tags are left as they are.
    sViewsWithIds.put(R.id.send_gift_tips, 8);
  }
  /**
   * All bits are set until the constructor's invalidateAll replaces this with 0x20. The bits are
   * 0x1 for an include change, 0x2 for message, 0x8 for position, 0x10 for view model and 0x20 for
   * a full rebind.
   */
  private long mDirtyFlags = -1L;
  @NonNull
  public final RelativeLayout chatGiftMessage;
  @Nullable
  public final LayoutSinglechatMessageCommonBinding common;
  @NonNull
  public final RelativeLayout giftDetails;
  @NonNull
  public final YzImageView giftFaceIcon;
  @NonNull
  public final YzTextView giftIncomeDetail;
  @NonNull
  public final YzImageView ivUserhead;
  @NonNull
  private final RelativeLayout mboundView0;
  @NonNull
  public final YzTextView sendGiftTips;
  @NonNull
  public final YzTextView tvGiftName;
  @Nullable
  private SingleChatMessageAdapter mAdapter;
  @Nullable
  private SingleGiftMessage mMessage;
  @Nullable
  private int mPosition;
  @Nullable
  private SingleChatMessageAdapterViewModel mViewModel;
  @Nullable
  private final View.OnClickListener mCallback159;
  @Nullable
  private final View.OnLongClickListener mCallback160;

  public ItemSinglechatMessageGiftToBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 1);
    // The indices here must match the static tables: 6 for the include, and 7 and 8 for the
    // id-only views.
    final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
    this.chatGiftMessage = (RelativeLayout) bindings[2];
    this.chatGiftMessage.setTag(null);
    this.common = (LayoutSinglechatMessageCommonBinding) bindings[6];
    // Links the include as observed local field 0, so its changes arrive in onFieldChange.
    setContainedBinding(this.common);
    this.giftDetails = (RelativeLayout) bindings[7];
    this.giftFaceIcon = (YzImageView) bindings[5];
    this.giftFaceIcon.setTag(null);
    this.giftIncomeDetail = (YzTextView) bindings[4];
    this.giftIncomeDetail.setTag(null);
    this.ivUserhead = (YzImageView) bindings[1];
    this.ivUserhead.setTag(null);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.sendGiftTips = (YzTextView) bindings[8];
    this.tvGiftName = (YzTextView) bindings[3];
    this.tvGiftName.setTag(null);
    setRootTag(root);
    // listeners
    mCallback159 = new OnClickListener(this, 1);
    mCallback160 = new OnLongClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only 0x20, which masks 0x22, 0x30 and 0x20 all contain, so a full pass rebinds
        // every view and attaches the listeners.
        mDirtyFlags = 0x20L;
    }
    common.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the include also counts, so a caller waiting on this row also waits for the
    // common layout.
    if (common.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.message == variableId) {
      setMessage((SingleGiftMessage) variable);
    }
    else if (BR.adapter == variableId) {
      setAdapter((SingleChatMessageAdapter) variable);
    }
    else if (BR.position == variableId) {
      // Unboxing a null position object throws NullPointerException.
      setPosition((Integer) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((SingleChatMessageAdapterViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setMessage(@Nullable SingleGiftMessage Message) {
    this.mMessage = Message;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.message);
    super.requestRebind();
  }
  public void setAdapter(@Nullable SingleChatMessageAdapter Adapter) {
    this.mAdapter = Adapter;
  }
  public void setPosition(int Position) {
    this.mPosition = Position;
    synchronized(this) {
        // No mask in executeBindings includes 0x8, so a position change redraws nothing, and the
        // callbacks read mPosition when fired.
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.position);
    super.requestRebind();
  }
  public void setViewModel(@Nullable SingleChatMessageAdapterViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // The 0x10 bit falls under mask 0x30, so only the avatar image reloads.
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeCommon((LayoutSinglechatMessageCommonBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeCommon(LayoutSinglechatMessageCommonBinding CommonBinding, int fieldId) {
    // Only a whole-object change of the include sets 0x1, which keeps hasPendingBindings true
    // until the next pass clears it.
    if (fieldId == BR._all) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Taking the snapshot and clearing it together means bits set by setters during binding
        // start a new pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String gift_income_detail = null;
    java.lang.String giftname = null;
    java.lang.String friendface = null;
    java.lang.String giftface = null;
    com.ixnetor.community.entity.biz.im.singlechat.SingleGiftMessage message = mMessage;
    int position = mPosition;
    com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel viewModel = mViewModel;

    // For example, setMessage followed by setViewModel before the pass gives 0x12. That matches
    // both 0x22 and 0x30 but not 0x20, so the message views and avatar update while the listeners
    // stay as attached.
    if ((dirtyFlags & 0x22L) != 0) {



        // A null message leaves all three strings null, so each target view receives null.
        if (message != null) {
            // read message.gift_income_detail
            gift_income_detail = message.gift_income_detail;
            // read message.giftname
            giftname = message.giftname;
            // read message.giftface
            giftface = message.giftface;
        }
    }
    if ((dirtyFlags & 0x30L) != 0) {



        // With no view model the avatar image loader receives null.
        if (viewModel != null) {
            // read viewModel.FriendFace()
            friendface = viewModel.FriendFace();
        }
    }
    // The listener objects are fixed, so they only need attaching on a full rebind.
    if ((dirtyFlags & 0x20L) != 0) {

        this.chatGiftMessage.setOnClickListener(mCallback159);
        this.chatGiftMessage.setOnLongClickListener(mCallback160);
    }
    if ((dirtyFlags & 0x22L) != 0) {

        // The include gets the same message here and binds it in executeBindingsOn at the end of
        // this pass.
        this.common.setMessage(message);
        YzImageViewBindingAdapter.loadImage(this.giftFaceIcon, giftface);
        TextViewBindingAdapter.setText(this.giftIncomeDetail, gift_income_detail);
        TextViewBindingAdapter.setText(this.tvGiftName, giftname);
    }
    if ((dirtyFlags & 0x30L) != 0) {

        YzImageViewBindingAdapter.loadImage(this.ivUserhead, friendface);
    }
    executeBindingsOn(common);
  }
  // Listener Stub Implementations
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // message
    com.ixnetor.community.entity.biz.im.singlechat.SingleGiftMessage message = mMessage;
    // position
    int position = mPosition;
    // viewModel != null
    boolean androidDatabindingViewDataBindingSafeUnboxViewModelNull = false;
    // viewModel
    com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel viewModel = mViewModel;



    // With no view model a tap does nothing.
    androidDatabindingViewDataBindingSafeUnboxViewModelNull = (viewModel) != (null);
    if (androidDatabindingViewDataBindingSafeUnboxViewModelNull) {

        viewModel.onItemClick(callbackArg_0, message, position);
    }
  }
  @Override
  public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // message
    com.ixnetor.community.entity.biz.im.singlechat.SingleGiftMessage message = mMessage;
    // position
    int position = mPosition;
    // viewModel != null
    boolean androidDatabindingViewDataBindingSafeUnboxViewModelNull = false;
    // viewModel
    com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel viewModel = mViewModel;



    // Returns false with no view model, so the long press is not consumed. Otherwise the view
    // model's answer decides.
    androidDatabindingViewDataBindingSafeUnboxViewModelNull = (viewModel) != (null);
    if (androidDatabindingViewDataBindingSafeUnboxViewModelNull) {




        androidDatabindingViewDataBindingSafeUnboxViewModelNull = viewModel.onLongClick(callbackArg_0, message, position);
    }
    return androidDatabindingViewDataBindingSafeUnboxViewModelNull;
  }
  @NonNull
  public static ItemSinglechatMessageGiftToBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Throws RuntimeException for a view whose root tag names another layout.
    if (!"layout/item_singlechat_message_gift_to_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemSinglechatMessageGiftToBinding(bindingComponent, view);
  }
}
