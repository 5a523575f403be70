/*
 * Base for fragments on RootFragment, with the same model-view-presenter wiring as BaseActivity
 * but done in onCreateView. Extras from getIntent go to initExtra, and the layout is inflated
 * unless getLayoutId is -1. A child FragmentManager and an RxManage are then created,
 * setViewModePresent obtains model and presenter, and initView runs. Lifecycle, visibility, task
 * pause or resume and state callbacks reach the presenter when present. Dialogs are tracked by id
 * as in BaseActivity. Here, though, a dismissed dialog's subscription is unsubscribed unless
 * dismissFromHidden is set, and dialogs are not shown while the fragment is hidden.
 */
package com.ixnetor.common.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allen.fragmentstack.FragmentIntent;
import com.allen.fragmentstack.RootFragment;
import com.ixnetor.common.rx.RxManage;
import com.ixnetor.common.ui.widget.dialog.ButtonLoadingDialog;
import com.ixnetor.common.util.ClassUtils;
import com.ixnetor.common.util.LogUtils;

import rx.Subscription;

/**
 * 所有fragment基类
 */
public abstract class BaseFragment<T extends ViewDataBinding, M extends BaseModel, P extends BasePresenter> extends
        RootFragment implements BaseView, IImageHost {
    /**
     * Null when getLayoutId returns -1; onCreateView then returns a null view.
     */
    public T binding;
    protected M model;
    protected P presenter;
    /**
     * Child fragment manager set in onCreateView; showFragment and hideFragment use it, so they
     * depend on onCreateView having run.
     */
    protected FragmentManager fragmentManager;
    protected Dialog dialog;
    protected ButtonLoadingDialog btnDialog;
    /**
     * While true, the dismiss listener set in showDialog leaves the dialog in dialogContainer and
     * does not unsubscribe its subscription.
     */
    protected boolean dismissFromHidden;
    /**
     * Created in onCreateView; onDestroy calls unsubscribe on it, so onDestroy relies on
     * onCreateView having run.
     */
    protected RxManage manage;

    /**
     * Layout resource to inflate; only -1 means no layout, whereas BaseActivity skips every value
     * of 0 or below.
     */
    protected abstract int getLayoutId();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Receives getIntent() at the start of onCreateView, before binding, presenter or child
     * manager exist; empty by default.
     */
    protected void initExtra(FragmentIntent intent) {

    }

    /**
     * Returns null when the host is not a BaseActivity, including when getActivity() is null
     * because the fragment is not attached.
     */
    @Override
    public BaseActivity getBaseActivity() {
        Activity activity_fr = getActivity();
        BaseActivity activity;
        if (activity_fr instanceof BaseActivity) {
            activity = (BaseActivity) activity_fr;
        } else {
            activity = null;
        }
        return activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        initExtra(getIntent());
        LogUtils.debug(getClass().getName() + " onCreateView  parent-->>" + container);
        // Inflated with attachToParent false; the fragment framework adds the returned root to the
        // container.
        if (getLayoutId() != -1)
            binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        fragmentManager = getChildFragmentManager();
        manage = new RxManage();
        //获取model和presenter
        setViewModePresent(savedInstanceState);
        initView(savedInstanceState);
        return binding == null ? null : binding.getRoot();
    }


    /**
     * Same wiring as BaseActivity.onCreate, except the presenter's onCreate gets getArguments()
     * instead of intent extras and only the two-argument overload is called. Being public, calling
     * it again replaces model and presenter.
     */
    public void setViewModePresent(Bundle savedInstanceState) {
        model = ClassUtils.get(this, 1);
        presenter = ClassUtils.get(this, 2);
        if (presenter != null) {
            initPresenter();
            presenter.setMV(model, this);
            presenter.onCreate(getArguments(), savedInstanceState);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // EventBus unregistration happens whether or not registerEventBus was called; the
        // presenter is destroyed last.
        EventBus.get().unregister(this);
        manage.unsubscribe();
        if (presenter != null) presenter.onDestroy();
    }

    @Override
    public boolean hasDestroy() {
        // Destroyed here means detached, or no longer attached to an activity.
        return isDetached() || getActivity() == null;
    }

    @Override
    public void onNewIntent(Bundle args) {
        if (presenter != null) presenter.onNewIntent(args);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility hints from setUserVisibleHint and hide or show changes both reach the
        // presenter through onVisibleChanged.
        if (presenter != null) presenter.onVisibleChanged(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (presenter != null) {
            // Visibility is the inverse of hidden and is reported before onHiddenChanged; for
            // example, hiding sends onVisibleChanged(false) then onHiddenChanged(true).
            presenter.onVisibleChanged(!hidden);
            presenter.onHiddenChanged(hidden);
        }
    }

    /**
     * Only logs; the exit and pop hooks below are empty.
     */
    @Override
    protected void onEnter() {
        LogUtils.debug("BaseFragment onEnter");
    }

    @Override
    protected void onExit() {

    }

    @Override
    protected void onPopEnter() {

    }

    @Override
    protected void onPopExit() {

    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) presenter.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (presenter != null) presenter.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (presenter != null) presenter.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (presenter != null) presenter.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Restore reaches the presenter only when saved state exists, unlike BaseActivity, which
        // forwards whatever onRestoreInstanceState receives.
        if (savedInstanceState != null) {
            if (presenter != null) presenter.onRestoreInstance(savedInstanceState);
        }
    }

    /**
     * Registering is left to subclasses, while onDestroy always unregisters.
     */
    public void registerEventBus() {
        EventBus.get().register(this);
    }

    public void unregisterEventBus() {
        EventBus.get().unregister(this);
    }

    protected void initPresenter() {

    }

    protected void initView(Bundle savedInstance) {

    }

    @Override
    public void showLoading(String title) {
    }


    @Override
    public void showLoading(@Nullable Subscription subscription) {
    }


    @Override
    public void showLoading() {
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError() {

    }

    @Override
    public void dismissBtnDialog() {
        if (btnDialog != null) {
            try {
                if (btnDialog.isShowing()) {
                    btnDialog.dismiss();
                }
            } catch (Exception e) {
            }

        }
    }

    /**
     * Acts only on the protected dialog field, not on dialogs tracked in dialogContainer.
     */
    protected void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void showBtnLoading(TextView btnView) {
        // Built once on first use and reused; dismissBtnDialog closes it.
        if (btnDialog == null)
            btnDialog = new ButtonLoadingDialog(activity);
        btnDialog.show(btnView);
    }

    @Override
    public void showBtnLoading() {
    }

    /**
     * Does nothing when this fragment is detached. An added fragment is only shown; otherwise it
     * is added into container id with its class name as tag, which the three-argument overload
     * lets callers replace.
     */
    protected void showFragment(Fragment fragment, int id) {
        if (isDetached()) {
            LogUtils.i("Show失败，当前fragment" + getClass().getSimpleName() + " 已经被移除");
            return;
        }
        if (fragment.isAdded()) {
            fragmentManager.beginTransaction().show(fragment).commit();
        } else {
            fragmentManager.beginTransaction().add(id, fragment, fragment.getClass().getName()).commit();
        }
    }

    /**
     * 注意部分地方使用了getClass().getName()作为Fragment的Tag
     *
     * @param fragment
     * @param id
     * @param tag
     */
    protected void showFragment(Fragment fragment, int id, String tag) {
        if (isDetached()) {
            LogUtils.i("Show失败，当前fragment" + getClass().getSimpleName() + " 已经被移除");
            return;
        }
        if (fragment.isAdded()) {
            fragmentManager.beginTransaction().show(fragment).commit();
        } else {
            fragmentManager.beginTransaction().add(id, fragment, tag).commit();
        }
    }

    /**
     * Null or unadded fragments are ignored. commitAllowingStateLoss lets hiding run after state
     * is saved, where the plain commit used in showFragment would throw IllegalStateException.
     */
    protected void hideFragment(Fragment fragment) {
        if (fragment != null && fragment.isAdded()) {
            fragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss();
        }
    }


    @Override
    public void startFragment(Class<? extends RootFragment> clazz) {
        super.startFragment(clazz);
    }

    @Override
    public void startFragment(FragmentIntent intent) {
        super.startFragment(intent);
    }

    @Override
    public void startFragmentForResult(FragmentIntent intent, int requestCode) {
        super.startFragmentForResult(intent, requestCode);
    }


    @Override
    public int getHostType() {
        return 2;
    }

    @Override
    public String getResString(int resId) {
        // Returns an empty string when destroyed, so no resources are read without an attached
        // context.
        return hasDestroy() ? "" : getResources().getString(resId);
    }

    @Override
    public int getResColor(int resId) {
        // Unlike getResString, there is no destroyed check before reading the color.
        return ContextCompat.getColor(getContext(), resId);
    }

    /**
     * Protected, so subclasses can read or change the tracked dialogs; created on the first
     * non-null showDialog call.
     */
    protected SparseArray<DialogInterface> dialogContainer;

    @Override
    public void showDialog(Dialog dialog, int id) {
        showDialog(dialog, id, null);
    }

    /**
     * Filled by showDialog; the dismiss listener unsubscribes through the subscription it
     * captured, not through a lookup here.
     */
    private SparseArray<Subscription> dialogSubscriptions;

    /**
     * 显示Dialog
     *
     * @param dialog       需要显示的Dialog
     * @param id           该Dialog的身份标识
     * @param subscription 对于需要在Dialog消失的时候解除的Subscription
     */
    @Override
    public void showDialog(Dialog dialog, int id, @Nullable final Subscription subscription) {

        if (dialog != null) {
            if (dialogContainer == null)
                dialogContainer = new SparseArray<>();

            if (subscription != null) {
                if (dialogSubscriptions == null)
                    dialogSubscriptions = new SparseArray<>();
                dialogSubscriptions.put(id, subscription);
                // A dialog tied to a subscription is made cancelable, so backing out dismisses it
                // and lets the listener unsubscribe.
                dialog.setCancelable(true);
            }
            // An earlier dialog under this id is dismissed and dropped before the new one is
            // stored; for example, showDialog(a, 3) then showDialog(b, 3) leaves only b under 3.
            if (dialogContainer.indexOfKey(id) >= 0) {
                LogUtils.i("Dialog_dismiss-->" + id);
                dialogContainer.get(id).dismiss();
                dialogContainer.remove(id);
            }

            dialogContainer.put(id, dialog);

            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // The dialog is found by value; only while it is still tracked is it removed
                    // and its captured subscription unsubscribed.
                    if (!dismissFromHidden) {
                        int index = dialogContainer.indexOfValue(dialog);
                        if (index >= 0) {
                            dialogContainer.removeAt(index);
                            if (subscription != null)
                                subscription.unsubscribe();
                        }
                    }
                }
            });
            LogUtils.i("Dialog_show-->" + id);
            // A hidden fragment still tracks the dialog but does not show it.
            if (!isHidden())
                dialog.show();
        }
    }

    /**
     * 根据某一個Dialog的id将其删除
     *
     * @param id
     */
    @Override
    public void cancelDialog(int id) {
        // No subscription is touched here directly; unsubscribing happens only in the dismiss
        // listener set by showDialog.
        if (dialogContainer != null && dialogContainer.size() > 0) {
            DialogInterface dialog = dialogContainer.get(id);
            if (dialog != null) {
                dialog.dismiss();
                LogUtils.i("Dialog_dismiss-->" + id);
                dialogContainer.remove(id);
            }
        }
    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Task-level pause and resume reach the presenter after RootFragment's own handling.
     */
    @Override
    public void onPauseInMyTask() {
        super.onPauseInMyTask();
        if (presenter != null) presenter.onPauseInMyTask();
    }

    @Override
    public void onResumeInMyTask() {
        super.onResumeInMyTask();
        if (presenter != null) presenter.onResumeInMyTask();
    }

    /**
     * 删除所有Dialog
     */
    @Override
    public void cancelAllDialogs() {

        // Each tracked dialog is dismissed, then the whole map is cleared, as in BaseActivity.
        if (dialogContainer != null) {
            for (int i = 0; i < dialogContainer.size(); i++) {
                DialogInterface tempDialog = dialogContainer.valueAt(i);
                if (tempDialog != null) tempDialog.dismiss();
            }
            dialogContainer.clear();
        }
    }


}
