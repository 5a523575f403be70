/*
 * Binds one chat row for a received gift message to its views. Setters store the message, position
 * and view model, set bits in a dirty mask and request a rebind, and executeBindings later reads
 * the mask to refresh only the affected views. The message drives the gift image, the gift name
 * text, the included common layout and four views shown or hidden by send and read states. The
 * view model supplies the avatar image URL. Taps and long presses on the bubble and the resend
 * icon go through numbered listener stubs back into the view model, with the message and position
 * read at event time.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter;
import com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.R;
import com.ixnetor.community.BR;
import com.ixnetor.community.entity.biz.im.singlechat.SingleGiftMessage;
import com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapter;
import com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel;

/**
 * Implements both listener interfaces so each listener object made in the constructor can call
 * back into this instance with its own source id.
 */
public class ItemSinglechatMessageGiftFromBinding extends ViewDataBinding implements OnClickListener.Listener, OnLongClickListener.Listener {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Eleven views are mapped, and the layout at index 0 contains the common include, which takes
    // binding index 9.
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    sIncludes.setIncludes(0,
            new String[] {"layout_singlechat_message_common"},
            new int[] {9},
            new int[] {R.layout.layout_singlechat_message_common});
    sViewsWithIds = new SparseIntArray();
    // send_gift_tips is found by id only, at index 10, and nothing binds it, so the constructor
    // leaves its tag alone and no pass updates it.
    sViewsWithIds.put(R.id.send_gift_tips, 10);
  }
  /**
   * Starts with every bit set until the constructor's invalidateAll replaces it with 0x20. The
   * bits are 0x1 for an include change, 0x2 for message, 0x8 for position, 0x10 for view model and
   * 0x20 for a full rebind.
   */
  private long mDirtyFlags = -1L;
  @NonNull
  public final RelativeLayout chatGiftMessage;
  @Nullable
  public final LayoutSinglechatMessageCommonBinding common;
  @NonNull
  public final YzImageView giftFaceIcon;
  @NonNull
  public final ImageView ivResendIcon;
  @NonNull
  public final YzImageView ivUserhead;
  @NonNull
  private final RelativeLayout mboundView0;
  @NonNull
  private final TextView mboundView2;
  @NonNull
  private final TextView mboundView3;
  @NonNull
  private final TextView mboundView4;
  @NonNull
  public final TextView sendGiftTips;
  @NonNull
  public final TextView tvFriendName;
  @Nullable
  private SingleChatMessageAdapter mAdapter;
  @Nullable
  private SingleGiftMessage mMessage;
  @Nullable
  private int mPosition;
  @Nullable
  private SingleChatMessageAdapterViewModel mViewModel;
  @Nullable
  private final View.OnLongClickListener mCallback104;
  @Nullable
  private final View.OnClickListener mCallback102;
  @Nullable
  private final View.OnClickListener mCallback103;

  public ItemSinglechatMessageGiftFromBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The 1 reserves one observed-field slot, local field id 0, which the common include uses in
    // onFieldChange.
    super(bindingComponent, root, 1);
    // The indices returned here match the numbers in the static tables and in the casts below, and
    // a layout with other view indices would make these casts fail.
    final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
    this.chatGiftMessage = (RelativeLayout) bindings[6];
    // Clearing the tag removes the binding marker once the view is captured.
    this.chatGiftMessage.setTag(null);
    this.common = (LayoutSinglechatMessageCommonBinding) bindings[9];
    // Registers the include so that its changes reach onFieldChange with local field id 0.
    setContainedBinding(this.common);
    this.giftFaceIcon = (YzImageView) bindings[8];
    this.giftFaceIcon.setTag(null);
    this.ivResendIcon = (ImageView) bindings[5];
    this.ivResendIcon.setTag(null);
    this.ivUserhead = (YzImageView) bindings[1];
    this.ivUserhead.setTag(null);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.sendGiftTips = (TextView) bindings[10];
    this.tvFriendName = (TextView) bindings[7];
    this.tvFriendName.setTag(null);
    setRootTag(root);
    // listeners
    mCallback104 = new OnLongClickListener(this, 3);
    mCallback102 = new OnClickListener(this, 1);
    mCallback103 = new OnClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns rather than ORs, so only the full-rebind bit is set. Every mask in
        // executeBindings contains that bit, so all views and listeners are refreshed.
        mDirtyFlags = 0x20L;
    }
    // The include is invalidated as well, so its own views redraw on the next pass.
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
      // The value is unboxed, so a null position object throws NullPointerException instead of
      // returning false.
      setPosition((Integer) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((SingleChatMessageAdapterViewModel) variable);
    }
    else {
      // An unknown id is reported back as not set, leaving the caller to handle it.
      variableSet = false;
    }
    return variableSet;
  }

  public void setMessage(@Nullable SingleGiftMessage Message) {
    this.mMessage = Message;
    synchronized(this) {
        // The 0x2 bit falls under mask 0x22, so the next pass refreshes every message-dependent
        // view.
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
        // No mask in executeBindings includes 0x8, so a new position redraws nothing. The click
        // handlers still see it because they read mPosition when fired.
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.position);
    super.requestRebind();
  }
  public void setViewModel(@Nullable SingleChatMessageAdapterViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // The 0x10 bit falls under mask 0x30, so only the avatar image reloads for a new view
        // model.
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field id 0 is the common include registered in the constructor.
        return onChangeCommon((LayoutSinglechatMessageCommonBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeCommon(LayoutSinglechatMessageCommonBinding CommonBinding, int fieldId) {
    // Only a whole-object change marks the row dirty. Any other field id returns false and
    // triggers no rebind here.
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
    // Copying and clearing under the lock means any setter that runs during binding sets fresh
    // bits and schedules another pass instead of being lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    int readState = 0;
    int mboundView3ANDROIDVISIBLEGONe = 0;
    int sendState = 0;
    int mboundView4ANDROIDVISIBLEGONe2 = 0;
    int ivResendIconVISIBLEGONe2 = 0;
    int mboundView2ANDROIDVISIBLEGONe2 = 0;
    java.lang.String giftname = null;
    java.lang.String giftface = null;
    boolean messageSendState2 = false;
    boolean messageSendState1 = false;
    com.ixnetor.community.entity.biz.im.singlechat.SingleGiftMessage message = mMessage;
    boolean messageSendState3 = false;
    int position = mPosition;
    boolean messageReadState1 = false;
    java.lang.String viewModelMineFace = null;
    com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel viewModel = mViewModel;

    // Mask 0x22 means the message changed or a full rebind is due. For example, setMessage alone
    // gives 0x2, which matches here but not 0x30 or 0x20, so only the message views update.
    if ((dirtyFlags & 0x22L) != 0) {



        // With a null message the state ints stay 0 and the strings stay null, so all four state
        // views become GONE and the gift image and name text receive null.
        if (message != null) {
            // read message.readState
            readState = message.readState;
            // read message.sendState
            sendState = message.sendState;
            // read message.giftname
            giftname = message.giftname;
            // read message.giftface
            giftface = message.giftface;
        }


        // read message.readState == 1
        messageReadState1 = (readState) == (1);
        // read message.sendState == 2
        messageSendState2 = (sendState) == (2);
        // read message.sendState == 1
        messageSendState1 = (sendState) == (1);
        // read message.sendState == 3
        messageSendState3 = (sendState) == (3);
        if((dirtyFlags & 0x22L) != 0) {
            if(messageReadState1) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }
        if((dirtyFlags & 0x22L) != 0) {
            if(messageSendState2) {
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
            }
        }
        if((dirtyFlags & 0x22L) != 0) {
            if(messageSendState1) {
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x400L;
            }
        }
        if((dirtyFlags & 0x22L) != 0) {
            if(messageSendState3) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
        }

        // read messageReadState1 ? View.VISIBLE : View.GONE
        mboundView4ANDROIDVISIBLEGONe2 = ((messageReadState1) ? (View.VISIBLE) : (View.GONE));
        // read messageSendState2 ? View.VISIBLE : View.GONE
        mboundView2ANDROIDVISIBLEGONe2 = ((messageSendState2) ? (View.VISIBLE) : (View.GONE));
        // read messageSendState1 ? View.VISIBLE : View.GONE
        ivResendIconVISIBLEGONe2 = ((messageSendState1) ? (View.VISIBLE) : (View.GONE));
        // read messageSendState3 ? View.VISIBLE : View.GONE
        mboundView3ANDROIDVISIBLEGONe = ((messageSendState3) ? (View.VISIBLE) : (View.GONE));
    }

    // Mask 0x30 means the view model changed or a full rebind is due. MineFace is read only when a
    // view model exists, otherwise the avatar loader gets null.
    if ((dirtyFlags & 0x30L) != 0) {



        if (viewModel != null) {
            // read viewModel.MineFace()
            viewModelMineFace = viewModel.MineFace();
        }
    }
    // Listeners are attached only on a full rebind because the listener objects never change, and
    // they read the current fields at click time.
    if ((dirtyFlags & 0x20L) != 0) {

        this.chatGiftMessage.setOnClickListener(mCallback103);
        this.chatGiftMessage.setOnLongClickListener(mCallback104);
        this.ivResendIcon.setOnClickListener(mCallback102);
    }
    if ((dirtyFlags & 0x22L) != 0) {

        // The include receives the same message, possibly null, and binds it during
        // executeBindingsOn at the end of this pass.
        this.common.setMessage(message);
        YzImageViewBindingAdapter.loadImage(this.giftFaceIcon, giftface);
        // For example, sendState 1 shows only the resend icon, 2 shows only mboundView2 and 3
        // shows only mboundView3, while any other value hides all three. readState 1 alone shows
        // mboundView4.
        ViewBindingAdapter.setVisibility(this.ivResendIcon, ivResendIconVISIBLEGONe2);
        ViewBindingAdapter.setVisibility(this.mboundView2, mboundView2ANDROIDVISIBLEGONe2);
        ViewBindingAdapter.setVisibility(this.mboundView3, mboundView3ANDROIDVISIBLEGONe);
        ViewBindingAdapter.setVisibility(this.mboundView4, mboundView4ANDROIDVISIBLEGONe2);
        TextViewBindingAdapter.setText(this.tvFriendName, giftname);
    }
    if ((dirtyFlags & 0x30L) != 0) {

        YzImageViewBindingAdapter.loadImage(this.ivUserhead, viewModelMineFace);
    }
    // Runs the include's pending bindings after its message was set above, so it binds with the
    // value from this pass.
    executeBindingsOn(common);
  }
  // Listener Stub Implementations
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



    // Without a view model the long press returns false, which leaves the event unconsumed.
    androidDatabindingViewDataBindingSafeUnboxViewModelNull = (viewModel) != (null);
    if (androidDatabindingViewDataBindingSafeUnboxViewModelNull) {




        // The view model's result decides whether the long press is consumed.
        androidDatabindingViewDataBindingSafeUnboxViewModelNull = viewModel.onLongClick(callbackArg_0, message, position);
    }
    return androidDatabindingViewDataBindingSafeUnboxViewModelNull;
  }
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    switch(sourceId) {
      // Case 1 is the resend icon tap and case 2 is the bubble tap. Both call the same onItemClick
      // with the current message and position and differ only in the view passed.
      case 1: {
        // message
        com.ixnetor.community.entity.biz.im.singlechat.SingleGiftMessage message = mMessage;
        // position
        int position = mPosition;
        // viewModel != null
        boolean androidDatabindingViewDataBindingSafeUnboxViewModelNull = false;
        // viewModel
        com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel viewModel = mViewModel;



        androidDatabindingViewDataBindingSafeUnboxViewModelNull = (viewModel) != (null);
        if (androidDatabindingViewDataBindingSafeUnboxViewModelNull) {

            viewModel.onItemClick(callbackArg_0, message, position);
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        // message
        com.ixnetor.community.entity.biz.im.singlechat.SingleGiftMessage message = mMessage;
        // position
        int position = mPosition;
        // viewModel != null
        boolean androidDatabindingViewDataBindingSafeUnboxViewModelNull = false;
        // viewModel
        com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel viewModel = mViewModel;



        androidDatabindingViewDataBindingSafeUnboxViewModelNull = (viewModel) != (null);
        if (androidDatabindingViewDataBindingSafeUnboxViewModelNull) {




            viewModel.onItemClick(callbackArg_0, message, position);
        }
        break;
      }
    }
  }
  @NonNull
  public static ItemSinglechatMessageGiftFromBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The root tag must name this layout, and a view from any other layout throws RuntimeException
    // instead of being bound.
    if (!"layout/item_singlechat_message_gift_from_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemSinglechatMessageGiftFromBinding(bindingComponent, view);
  }
}
