/*
 * Holds typed references to the settings screen's views, which are resolved once from the inflated
 * layout: a title bar, three SettingThirdBindingItem rows, twelve SettingItem rows, a ProgressBar
 * and the root LinearLayout. The references come from the array that mapBindings fills, cast slot
 * by slot in the constructor. The binding carries no variables, so its lifecycle is just a dirty
 * flag. Construction and invalidateAll mark it pending, executeBindings resets it, and
 * hasPendingBindings tests it. Callers obtain an instance through bind, which first checks that
 * the root carries this layout's tag.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.SettingItem;
import com.ixnetor.community.ui.widget.SettingThirdBindingItem;
import com.ixnetor.community.ui.widget.YZTitleBar;

public class FragmentSettingBinding extends ViewDataBinding {

  @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Assigns each of the seventeen view ids a fixed slot from 1 to 17. The constructor reads the
    // views back at these same indexes, so renumbering one entry means changing the matching cast
    // below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.yz_title_bar, 1);
    sViewsWithIds.put(R.id.view_third_qq, 2);
    sViewsWithIds.put(R.id.view_third_wechat, 3);
    sViewsWithIds.put(R.id.view_third_weibo, 4);
    sViewsWithIds.put(R.id.view_phone_item, 5);
    sViewsWithIds.put(R.id.view_modify_pwd, 6);
    sViewsWithIds.put(R.id.privacy_setting, 7);
    sViewsWithIds.put(R.id.view_clear_cache, 8);
    sViewsWithIds.put(R.id.progress_clear_cache, 9);
    sViewsWithIds.put(R.id.view_sound_tips, 10);
    sViewsWithIds.put(R.id.view_shake_tips, 11);
    sViewsWithIds.put(R.id.view_launch_sound, 12);
    sViewsWithIds.put(R.id.view_check_version_update, 13);
    sViewsWithIds.put(R.id.view_to_help, 14);
    sViewsWithIds.put(R.id.view_to_attach_function, 15);
    sViewsWithIds.put(R.id.view_to_score, 16);
    sViewsWithIds.put(R.id.view_exit_login, 17);
  }
  // views
  @NonNull
  public final SettingItem privacySetting;
  @NonNull
  public final ProgressBar progressClearCache;
  @NonNull
  public final SettingItem viewCheckVersionUpdate;
  @NonNull
  public final SettingItem viewClearCache;
  @NonNull
  public final SettingItem viewExitLogin;
  @NonNull
  public final SettingItem viewLaunchSound;
  @NonNull
  public final SettingItem viewModifyPwd;
  @NonNull
  public final SettingItem viewPhoneItem;
  @NonNull
  public final SettingItem viewShakeTips;
  @NonNull
  public final SettingItem viewSoundTips;
  @NonNull
  public final SettingThirdBindingItem viewThirdQq;
  @NonNull
  public final SettingThirdBindingItem viewThirdWechat;
  @NonNull
  public final SettingThirdBindingItem viewThirdWeibo;
  @NonNull
  public final SettingItem viewToAttachFunction;
  @NonNull
  public final SettingItem viewToHelp;
  @NonNull
  public final SettingItem viewToScore;
  @NonNull
  public final YZTitleBar yzTitleBar;
  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Set to -1 so every bit is on before the first pass. Any nonzero value, whether -1 here or 1
   * after invalidateAll, counts as pending.
   */
  private long mDirtyFlags = -1L;

  public FragmentSettingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // The size 18 covers slot 0 for the root plus slots 1 to 17. If the highest slot in
    // sViewsWithIds is raised, this count has to grow with it.
    final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Slot 0 holds the root layout. Its plain tag is cleared after matching, while setRootTag then
    // attaches this binding to the root.
    this.mboundView0.setTag(null);
    this.privacySetting = (SettingItem) bindings[7];
    this.progressClearCache = (ProgressBar) bindings[9];
    this.viewCheckVersionUpdate = (SettingItem) bindings[13];
    this.viewClearCache = (SettingItem) bindings[8];
    this.viewExitLogin = (SettingItem) bindings[17];
    this.viewLaunchSound = (SettingItem) bindings[12];
    this.viewModifyPwd = (SettingItem) bindings[6];
    this.viewPhoneItem = (SettingItem) bindings[5];
    this.viewShakeTips = (SettingItem) bindings[11];
    this.viewSoundTips = (SettingItem) bindings[10];
    // Each cast trusts the layout to declare this view type at that id. A different class in the
    // XML would throw ClassCastException here, during construction.
    this.viewThirdQq = (SettingThirdBindingItem) bindings[2];
    this.viewThirdWechat = (SettingThirdBindingItem) bindings[3];
    this.viewThirdWeibo = (SettingThirdBindingItem) bindings[4];
    this.viewToAttachFunction = (SettingItem) bindings[15];
    this.viewToHelp = (SettingItem) bindings[14];
    this.viewToScore = (SettingItem) bindings[16];
    this.yzTitleBar = (YZTitleBar) bindings[1];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Sets the flag to 1 under the lock and then asks for a rebind. A call made after
    // executeBindings makes hasPendingBindings true again.
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Locks on the binding so that the check sees the latest value written by invalidateAll or
    // executeBindings on another thread.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Swaps the flags to 0 atomically under the lock. Nothing is written to the views, so a bind
    // pass only clears the pending state.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
  @NonNull
  public static FragmentSettingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Only the exact tag string for this layout passes. A null tag or another layout's tag raises
    // a RuntimeException that names the tag it found.
    if (!"layout/fragment_setting_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentSettingBinding(bindingComponent, view);
  }
}
