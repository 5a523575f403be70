package com.ixnetor.common.base;

import android.content.Context;
import android.os.Bundle;

import com.ixnetor.common.rx.RxManage;

/**
 * Base of every presenter. BaseActivity and BaseFragment build it by reflection (so a concrete
 * presenter needs a public no-arg constructor), hand it the model and view with setMV, and forward
 * their lifecycle to the calls below. Subscriptions kept in manage end with onDestroy.
 */
public abstract class BasePresenter<M extends BaseModel, V extends BaseView> {
    protected M model;
    protected V view;
    protected RxManage manage = new RxManage();

    private boolean firstVisibleDone;

    public void setMV(M model, V view) {
        this.model = model;
        this.view = view;
    }

    /**
     * Called once the model and view are set; args are the screen's extras or arguments.
     */
    public void onCreate(Bundle args, Bundle savedInstance) {
    }

    /**
     * Activities only, right after onCreate(args, savedInstance). It does not call that one again.
     */
    public void onCreate(Bundle args, Bundle savedInstance, boolean isTaskRoot) {
    }

    public void onNewIntent(Bundle args) {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * Ends every subscription kept in manage and leaves the event bus.
     */
    public void onDestroy() {
        manage.unsubscribe();
        unregisterEvent();
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onRestoreInstance(Bundle savedInstanceState) {
    }

    /**
     * The first call with visible == true also fires onFirstVisible.
     */
    public void onVisibleChanged(boolean visible) {
        if (visible && !firstVisibleDone) {
            firstVisibleDone = true;
            onFirstVisible();
        }
    }

    /**
     * The screen became visible for the first time.
     */
    public void onFirstVisible() {
    }

    public void onHiddenChanged(boolean hidden) {
    }

    public void onPauseInMyTask() {
    }

    public void onResumeInMyTask() {
    }

    /**
     * The view's context, or null while no view is set.
     */
    public Context getContext() {
        return view == null ? null : view.getContext();
    }

    public void registerEvent() {
        EventBus.get().register(this);
    }

    public void unregisterEvent() {
        EventBus.get().unregister(this);
    }
}
