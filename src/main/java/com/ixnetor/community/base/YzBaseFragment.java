/*
 * Extends the base fragment so that hiding and showing it also manage the soft keyboard, the
 * window input mode and the fragment's dialogs. Hiding closes the keyboard, puts the window back
 * to adjust-resize and dismisses its custom dialogs. Showing re-applies the last mode the fragment
 * set and shows those dialogs again. showLoading and hideLoading share the DialogID.LOADING key,
 * so hideLoading cancels the dialog that showLoading opened.
 */
package com.ixnetor.community.base;

import android.content.DialogInterface;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.ixnetor.common.base.BaseFragment;
import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.ui.widget.dialog.CustomDialog;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.constant.DialogID;
import com.ixnetor.community.ui.widget.keyboardswitch.KeyboardUtil;
import com.ixnetor.community.util.CustomDialogUtils;

import rx.Subscription;

/**
 * 自动添加loading show提示
 */

public abstract class YzBaseFragment<T extends ViewDataBinding,M extends BaseModel,P extends BasePresenter> extends BaseFragment<T,M,P> {
    
    /**
     * Last mode applied through setSoftInputMode, re-applied whenever the fragment becomes
     * visible; hiding changes the window mode but not this field.
     */
    private int currentSoftInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
    
    
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The else branch also runs when the fragment is hidden but has no view, which then
        // re-applies the saved mode instead of resetting it.
        if(hidden && (getView() != null)){
            KeyboardUtil.hideKeyboard(getView());
            setDefaultSoftInputMode();
        }else{
            setSoftInputMode(currentSoftInputMode);
        }
        resumeOrPauseAllDialog(hidden);
    }
    
    private void resumeOrPauseAllDialog(boolean isHidden) {
        // Cleared first, then set just before each dismiss, so the flag reads true during a
        // dismissal caused by hiding. Only CustomDialog entries are dismissed or shown.
        dismissFromHidden = false;
        if (dialogContainer != null && dialogContainer.size() > 0) {
            for (int i = 0; i < dialogContainer.size(); i++) {
                DialogInterface dialogInterface = dialogContainer.valueAt(i);
                if (dialogInterface instanceof CustomDialog) {
                    CustomDialog dialog = (CustomDialog) dialogInterface;
                    if (isHidden) {
                        dismissFromHidden = true;
                        dialog.dismiss();
                    } else {
                        dialog.show();
                    }
                }
            }
        }
    }


    private void setDefaultSoftInputMode() {
        getBaseActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return  super.onCreateView(inflater,container,savedInstanceState);
    }
    
    @Override
    public void onDestroyInMyTask() {
        super.onDestroyInMyTask();
        KeyboardUtil.hideKeyboard(getView());
        // Going through setSoftInputMode also resets the remembered mode to adjust-resize.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
    
    @Override
    public void hideLoading() {
        super.hideLoading();
        cancelDialog(DialogID.LOADING);
    }
    
    @Override
    public void showLoading() {
        super.showLoading();
        showDialog(CustomDialogUtils.showCommonLoadingDialog(getContext(), ResourceUtils.getString(R.string.plz_wait)), DialogID.LOADING);
    }
    
    @Override
    public void showLoading(Subscription subscription) {
        // super.showLoading() is called without the subscription; only showDialog receives it.
        super.showLoading();
        showDialog(CustomDialogUtils.showCommonLoadingDialog(getContext(), ResourceUtils.getString(R.string.plz_wait)), DialogID.LOADING,subscription);
    }
    
    public void setSoftInputMode(int softInputMode) {
        // The mode is applied and remembered only when an activity window exists, so a call made
        // before attachment is dropped, not saved for later. The debug line prints modes in hex,
        // so adjust-resize appears as 10.
        if(getBaseActivity() != null && getBaseActivity().getWindow() != null){
            currentSoftInputMode = softInputMode;
            LogUtils.debug("devlog, YzBaseFragment : " + this.getClass().getSimpleName() + " setSoftInputMode : " + Integer.toHexString(softInputMode) + "  currentSoftInputMode : " + Integer.toHexString(currentSoftInputMode));
            getBaseActivity().getWindow().setSoftInputMode(softInputMode);
        }
    }
}
