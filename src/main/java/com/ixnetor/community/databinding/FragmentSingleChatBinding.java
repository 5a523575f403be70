/*
 * Binds the one-to-one chat screen and nests the binding of its included layout_chat_main. The id
 * table and the include table together tell mapBindings where each of the 14 slots comes from: the
 * root in 0, views found by id in 1 to 12, and the included binding in 13. The outer binding
 * forwards the view model to the nested one and passes invalidation, pending checks and binding
 * passes down to it, so the two stay in step. The screen's own views get no values here; only the
 * nested binding can use the view model.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import com.ixnetor.community.BR;

/**
 * Binding of fragment_single_chat: the one-to-one chat screen: title, message area (layout_chat_main), input bar and the panel under it.
 */
public class FragmentSingleChatBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 14 is the slot count: the root, 12 views found by id and 1 include.
        sIncludes = new IncludedLayouts(14);
        // The include sits under slot 0 (the root); its binding goes into slot 13 and is inflated
        // from layout_chat_main.
        sIncludes.setIncludes(0, new String[]{"layout_chat_main"}, new int[]{13}, new int[]{com.ixnetor.community.R.layout.layout_chat_main});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixnetor.community.R.id.yz_title_bar, 1);
        sViewsWithIds.put(com.ixnetor.community.R.id.iv_voice_input, 2);
        sViewsWithIds.put(com.ixnetor.community.R.id.et_input, 3);
        sViewsWithIds.put(com.ixnetor.community.R.id.tv_record, 4);
        sViewsWithIds.put(com.ixnetor.community.R.id.iv_face, 5);
        sViewsWithIds.put(com.ixnetor.community.R.id.iv_more, 6);
        sViewsWithIds.put(com.ixnetor.community.R.id.btn_send, 7);
        sViewsWithIds.put(com.ixnetor.community.R.id.ll_more, 8);
        sViewsWithIds.put(com.ixnetor.community.R.id.tv_picture, 9);
        sViewsWithIds.put(com.ixnetor.community.R.id.tv_hongbao, 10);
        sViewsWithIds.put(com.ixnetor.community.R.id.tv_expression, 11);
        sViewsWithIds.put(com.ixnetor.community.R.id.panel_container, 12);
    }

    private final android.widget.LinearLayout mboundView0;
    public final com.ixnetor.community.ui.widget.YZTitleBar yzTitleBar;
    public final android.widget.ImageView ivVoiceInput;
    public final io.github.rockerhieu.emojicon.EmojiconEditText etInput;
    public final android.widget.TextView tvRecord;
    public final android.widget.ImageView ivFace;
    public final android.widget.ImageView ivMore;
    public final android.widget.Button btnSend;
    public final android.widget.LinearLayout llMore;
    public final android.widget.TextView tvPicture;
    public final android.widget.TextView tvHongbao;
    public final android.widget.TextView tvExpression;
    public final android.widget.FrameLayout panelContainer;
    /**
     * Binding of the included chat area; it receives the view model through setViewModel.
     */
    public final LayoutChatMainBinding mainLayout;
    private com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment mViewModel;
    /**
     * Every bit starts set, so this binding is pending until its first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public FragmentSingleChatBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.yzTitleBar = (com.ixnetor.community.ui.widget.YZTitleBar) bindings[1];
        this.ivVoiceInput = (android.widget.ImageView) bindings[2];
        this.etInput = (io.github.rockerhieu.emojicon.EmojiconEditText) bindings[3];
        this.tvRecord = (android.widget.TextView) bindings[4];
        this.ivFace = (android.widget.ImageView) bindings[5];
        this.ivMore = (android.widget.ImageView) bindings[6];
        this.btnSend = (android.widget.Button) bindings[7];
        this.llMore = (android.widget.LinearLayout) bindings[8];
        this.tvPicture = (android.widget.TextView) bindings[9];
        this.tvHongbao = (android.widget.TextView) bindings[10];
        this.tvExpression = (android.widget.TextView) bindings[11];
        this.panelContainer = (android.widget.FrameLayout) bindings[12];
        this.mainLayout = (LayoutChatMainBinding) bindings[13];
        // Registers the nested binding as a child of this one, so the library ties its lifecycle
        // to this binding.
        setContainedBinding(this.mainLayout);
        setRootTag(root);
        // Invalidates both this binding and the nested one, and schedules a pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites with bit 1 and drops any pending bit 2 from setViewModel; a full rebind
            // covers that change too.
            mDirtyFlags = 1L;
        }
        // Without this the included chat area would keep stale values after a full invalidation.
        mainLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending if this binding is dirty or, failing that, if the nested binding still has
            // work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mainLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted. The cast throws ClassCastException for a value of another
        // type, and any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment viewModel) {
        this.mViewModel = viewModel;
        // The nested binding is updated before this one is marked dirty, so both see the same view
        // model.
        this.mainLayout.setViewModel(viewModel);
        synchronized (this) {
            // Bit 2 records a view model change; ORing keeps bit 1 if a full invalidation is still
            // pending.
            mDirtyFlags |= 2L;
        }
        // Lets observers of this binding know that the viewModel property changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears both bits before the pass; values are set on none of this layout's own views.
            mDirtyFlags = 0;
        }
        // Runs the nested binding's pending pass as part of this one.
        executeBindingsOn(mainLayout);
    }

    public static FragmentSingleChatBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's _0 tag, or a RuntimeException shows the tag found.
        if (!"layout/fragment_single_chat_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSingleChatBinding(bindingComponent, view);
    }
}
