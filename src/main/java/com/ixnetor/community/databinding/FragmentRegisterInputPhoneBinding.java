/*
 * Wraps the inflated register-by-phone layout, pulling fifteen id-tagged child views and the root
 * LinearLayout out of the view tree once, in the constructor, and exposing them as final fields so
 * callers skip repeated lookups. No variables or observable fields are bound, so the only state is
 * a dirty flag: the constructor and invalidateAll set it and request a rebind, executeBindings
 * clears it, and hasPendingBindings reports it. The static bind method checks the root's layout
 * tag before it constructs the binding.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.CenterEditText;
import com.ixnetor.community.ui.widget.YZTitleBar;
import com.ixnetor.community.ui.widget.YzTextView;

public class FragmentRegisterInputPhoneBinding extends ViewDataBinding {

  @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each layout id to its slot in the array returned by mapBindings. Slot 0 is kept for the
    // root, so the ids take slots 1 to 15 and the array needs 16 entries.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.yzTitleBar, 1);
    sViewsWithIds.put(R.id.title_bg, 2);
    sViewsWithIds.put(R.id.tv_phone, 3);
    sViewsWithIds.put(R.id.edt_phone_number, 4);
    sViewsWithIds.put(R.id.tv_code, 5);
    sViewsWithIds.put(R.id.edt_phone_code, 6);
    sViewsWithIds.put(R.id.tv_getsmscode, 7);
    sViewsWithIds.put(R.id.tv_psd, 8);
    sViewsWithIds.put(R.id.edt_phone_psd, 9);
    sViewsWithIds.put(R.id.pwd_see, 10);
    sViewsWithIds.put(R.id.tv_count_tips, 11);
    sViewsWithIds.put(R.id.jump_to_login, 12);
    sViewsWithIds.put(R.id.tv_next, 13);
    sViewsWithIds.put(R.id.tv_protocol_tips, 14);
    sViewsWithIds.put(R.id.tv_license, 15);
  }
  // views
  @NonNull
  public final CenterEditText edtPhoneCode;
  @NonNull
  public final CenterEditText edtPhoneNumber;
  @NonNull
  public final CenterEditText edtPhonePsd;
  @NonNull
  public final YzTextView jumpToLogin;
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  public final YzImageView pwdSee;
  @NonNull
  public final YzImageView titleBg;
  @NonNull
  public final YzTextView tvCode;
  @NonNull
  public final YzTextView tvCountTips;
  @NonNull
  public final YzTextView tvGetsmscode;
  @NonNull
  public final YzTextView tvLicense;
  @NonNull
  public final YzTextView tvNext;
  @NonNull
  public final YzTextView tvPhone;
  @NonNull
  public final YzTextView tvProtocolTips;
  @NonNull
  public final YzTextView tvPsd;
  @NonNull
  public final YZTitleBar yzTitleBar;

  /**
   * Starts at -1 with all bits set, so hasPendingBindings returns true from construction until the
   * first executeBindings clears it.
   */
  private long mDirtyFlags = -1L;

  public FragmentRegisterInputPhoneBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // The count 16 must equal the highest slot in sViewsWithIds plus one. A smaller count would
    // leave a slot, such as 15 for tv_license, outside the array.
    final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
    this.edtPhoneCode = (CenterEditText) bindings[6];
    this.edtPhoneNumber = (CenterEditText) bindings[4];
    this.edtPhonePsd = (CenterEditText) bindings[9];
    this.jumpToLogin = (YzTextView) bindings[12];
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the root view's plain tag once the layout has been matched. The binding itself is
    // attached to the root by setRootTag below.
    this.mboundView0.setTag(null);
    this.pwdSee = (YzImageView) bindings[10];
    this.titleBg = (YzImageView) bindings[2];
    this.tvCode = (YzTextView) bindings[5];
    this.tvCountTips = (YzTextView) bindings[11];
    this.tvGetsmscode = (YzTextView) bindings[7];
    this.tvLicense = (YzTextView) bindings[15];
    this.tvNext = (YzTextView) bindings[13];
    this.tvPhone = (YzTextView) bindings[3];
    this.tvProtocolTips = (YzTextView) bindings[14];
    this.tvPsd = (YzTextView) bindings[8];
    this.yzTitleBar = (YZTitleBar) bindings[1];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Writes the flag under this object's monitor, the same lock that hasPendingBindings and
    // executeBindings take, so a rebind requested on one thread is seen on another.
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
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
    // Reads and zeroes the flags in one locked step. No view properties are assigned afterwards,
    // so each pass only resets the pending state.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
  @NonNull
  public static FragmentRegisterInputPhoneBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // A view whose tag is missing or names another layout makes equals return false, so this
    // throws before the constructor casts views from the wrong layout.
    if (!"layout/fragment_register_input_phone_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentRegisterInputPhoneBinding(bindingComponent, view);
  }
}
