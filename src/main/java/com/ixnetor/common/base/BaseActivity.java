/*
 * Base for activities built on model-view-presenter with data binding. onCreate binds the layout
 * and adds the activity to BaseApplication's list. It then obtains model and presenter through
 * ClassUtils.get with arguments 1 and 2, joins them with setMV, and finally calls initView. Each
 * lifecycle step, new intent and state save or restore is forwarded to the presenter when one
 * exists. showDialog tracks dialogs by id so a repeated id replaces the earlier dialog, and
 * cancelDialog unsubscribes any Subscription stored for that id.
 */
package com.ixnetor.common.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;
import android.widget.TextView;

import com.allen.fragmentstack.RootActivity;
import com.ixnetor.common.ui.widget.dialog.ButtonLoadingDialog;
import com.ixnetor.common.util.ClassUtils;
import com.ixnetor.common.util.LogUtils;

import rx.Subscription;

/**
 * 所有Activity的基类
 */
public abstract class BaseActivity<T extends ViewDataBinding, M extends BaseModel, P extends BasePresenter> extends RootActivity implements BaseView {
    /**
     * Stays null when getLayoutId returns 0 or less, because no content view is bound in that
     * case.
     */
    protected T binding;
    protected M model;
    protected P presenter;
    protected FragmentActivity context;
    protected Dialog dialog;
    /**
     * Built on the first showBtnLoading call and reused afterward; dismissBtnDialog does nothing
     * while it is null.
     */
    private ButtonLoadingDialog btnDialog;
    /**
     * False from onCreate until onDestroy sets it true; read through isDestroy().
     */
    private boolean isDestroy;

    /**
     * Layout resource to bind; a value of 0 or below skips setContentView, leaving binding null.
     */
    protected abstract int getLayoutId();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isDestroy = false;
        context = this;
        if (getLayoutId() > 0)
            binding = DataBindingUtil.setContentView(this, getLayoutId());
        //添加到全局activity栈中
        BaseApplication.addActivity(this);
        //获取model
        model = ClassUtils.get(this, 1);
        //获取presenter
        presenter = ClassUtils.get(this, 2);
        //让MVP关联
        if (presenter != null) {
            // The initPresenter hook runs before setMV. Both presenter onCreate overloads then run
            // in this order with the launch extras and saved state, the second also receiving
            // isTaskRoot(). initView is called only after all of this, so the presenter is wired
            // when initView runs.
            initPresenter();
            presenter.setMV(model, this);
            presenter.onCreate(getIntent().getExtras(), savedInstanceState);
            presenter.onCreate(getIntent().getExtras(), savedInstanceState, isTaskRoot());
        }
        //初始化视图
        initView(savedInstanceState);
    }

    /**
     * Called only when a presenter was obtained, before it receives model and view; empty by
     * default.
     */
    protected void initPresenter() {

    }

    /**
     * Last step of onCreate, after binding and presenter setup; empty by default.
     */
    protected void initView(Bundle savedInstance) {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (presenter != null)
            presenter.onNewIntent(intent.getExtras());
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (presenter != null) presenter.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (presenter != null) presenter.onStop();
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (presenter != null) presenter.onRestoreInstance(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (presenter != null) presenter.onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (presenter != null) presenter.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) presenter.onResume();
    }

    @Override
    public BaseActivity getBaseActivity() {
        return this;
    }

    @Override
    protected int getContainerId() {
        return 0;
    }

    @Override
    public void showLoading(String title) {
    }


    /**
     * Subscriptions keyed by dialog id; created on the first showDialog call that passes a
     * non-null subscription, and read by cancelDialog.
     */
    private SparseArray<Subscription> dialogSubscriptions;

    @Override
    public void showLoading(@Nullable Subscription subscription) {
    }

    /**
     * Dismisses only a dialog that is showing, and any exception thrown while dismissing is caught
     * and ignored.
     */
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

    @Override
    public void showBtnLoading(TextView btnView) {
        // One instance per activity, reused for every button.
        if (btnDialog == null)
            btnDialog = new ButtonLoadingDialog(this);
        btnDialog.show(btnView);
    }

    @Override
    public void showBtnLoading() {

    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError() {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The activity leaves BaseApplication's list before the presenter's onDestroy runs.
        isDestroy = true;
        BaseApplication.removeActivity(this);
        if (presenter != null) presenter.onDestroy();
        LogUtils.debug("onDestroy");
    }

    @Override
    public void finish() {
        super.finish();
        LogUtils.debug("finish");
    }

    public boolean isDestroy() {
        return isDestroy;
    }

    @Override
    public String getResString(int resId) {
        return getResources().getString(resId);
    }

    @Override
    public int getResColor(int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }

    /**
     * Dialogs tracked by id, created on the first non-null showDialog call. An entry leaves
     * through its dismiss listener, cancelDialog or cancelAllDialogs.
     */
    private SparseArray<DialogInterface> dialogContainer;

    @Override
    public void showDialog(Dialog dialog, int id) {
        // Delegates with no subscription, so cancelDialog has nothing to unsubscribe for this id.
        showDialog(dialog, id, null);
    }

    /**
     * 显示Dialog
     *
     * @param dialog 需要显示的Dialog
     * @param id     该Dialog的身份标识
     */
    @Override
    public void showDialog(Dialog dialog, int id, @Nullable Subscription subscription) {

        // A null dialog does nothing, and its subscription is not stored either.
        if (dialog != null) {
            if (dialogContainer == null)
                dialogContainer = new SparseArray<>();

            // The subscription stays stored until cancelDialog unsubscribes it; the dismiss
            // listener below does not touch it.
            if (subscription != null) {
                if (dialogSubscriptions == null)
                    dialogSubscriptions = new SparseArray<>();
                dialogSubscriptions.put(id, subscription);
            }
            // An earlier dialog under the same id is dismissed and dropped first. For example,
            // showDialog(a, 7) then showDialog(b, 7) dismisses a and leaves only b under 7.
            if (dialogContainer.indexOfKey(id) >= 0) {
                LogUtils.i("Dialog_dismiss-->" + id);
                dialogContainer.get(id).dismiss();
                dialogContainer.remove(id);

            }

            dialogContainer.put(id, dialog);

            // The dismissed dialog is found by value, not by id, so a dialog already removed gives
            // index -1 and no other entry is removed.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    int index = dialogContainer.indexOfValue(dialog);

                    if (index >= 0)
                        dialogContainer.removeAt(index);
                }
            });
            LogUtils.i("Dialog_show-->" + id);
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
        // Safe before any dialog was shown: a null container yields null and only the subscription
        // step runs.
        DialogInterface dialog = dialogContainer != null ? dialogContainer.get(id) : null;
        // The subscription for this id is unsubscribed even when no dialog is tracked; its entry
        // stays in dialogSubscriptions.
        if (dialogSubscriptions != null && dialogSubscriptions.size() > 0) {
            Subscription subscription = dialogSubscriptions.get(id);
            if (subscription != null) subscription.unsubscribe();
        }
        if (dialog != null) {
            dialog.dismiss();
            LogUtils.i("Dialog_dismiss-->" + id);
            dialogContainer.remove(id);
        }

    }

    /**
     * 删除所有Dialog
     */
    @Override
    public void cancelAllDialogs() {

        // Dismisses every tracked dialog, then clears the map; subscriptions are not unsubscribed
        // here.
        if (dialogContainer != null) {
            for (int i = 0; i < dialogContainer.size(); i++) {
                DialogInterface tempDialog = dialogContainer.valueAt(i);
                if (tempDialog != null) tempDialog.dismiss();
            }
            dialogContainer.clear();
        }
    }

}
