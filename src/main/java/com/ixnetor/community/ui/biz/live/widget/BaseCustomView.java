/*
 * Base class for live-room widgets that share the host's view, presenter and model. ready stores
 * the three references, runs the subclass's initView and then registers the widget with the host
 * view by reflection. findChildViewById passes ready on to nested BaseCustomView children, so one
 * ready call wires a whole subtree. The lifecycle hooks joinRoomSuccess, onJoinRoom, onExitRoom,
 * reset and release only store or clear the join result, or do nothing, until subclasses override
 * them.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.ixnetor.common.constant.CommonConfig;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.entity.net.room.RespJoinRoom;
import com.ixnetor.community.ui.biz.live.contract.BaseLiveContract;

import java.lang.reflect.Method;

public abstract class BaseCustomView extends FrameLayout {
    protected RespJoinRoom respJoinRoom;
    protected BaseLiveContract.BaseLivePresent present;
    protected BaseLiveContract.BaseLiveModel model;
    protected BaseLiveContract.BaseLiveView view;

    public BaseCustomView(@NonNull Context context) {
        super(context);
    }

    public BaseCustomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void ready(BaseLiveContract.BaseLiveView view, BaseLiveContract.BaseLivePresent present, BaseLiveContract.BaseLiveModel model) {
        LogUtils.i(getClass().getSimpleName() + " view ready：-->" + view + " model:-->" + model + " present:-->" + present);
        this.view = view;
        this.present = present;
        this.model = model;
        // initView runs before registration, so the host receives a widget whose children are
        // already inflated.
        initView();
        registerToHost(view);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * model is null until ready or resetViewPresetModel has run.
     */
    public boolean isAnchor() {
        return model.isAnchor();
    }

    protected int getLiveType() {
        return model.getmLiveType();
    }

    protected void registerToHost(BaseLiveContract.BaseLiveView viewer) {
        // Example: StartBroadcastLiveView looks up a public setStartBroadcastLiveView on the
        // host's class. getMethod needs a public method whose parameter type is exactly this
        // runtime class.
        String caller = "set" + getClass().getSimpleName();
        try {
            Method setter = viewer.getClass().getMethod(caller, getClass());
            // Invoked on the view field, which ready has just set to the same object as viewer.
            setter.invoke(view, this);
        } catch (Exception e) {
            e.printStackTrace();
            // In debug mode a missing setter stops the app; otherwise the failure is only logged
            // and the widget stays unregistered.
            if (CommonConfig.DEBUG_MODE) {
                throw new RuntimeException("registerToHost method has Exception ---->" + getClass().getSimpleName() + " 需要在BaseLiveView的实现类这个类的setter getter方法");
            } else {
                LogUtils.i("baozhale");
            }
        }
    }

    public RespJoinRoom getJoinRoomResult() {
        return model.getJoinRoomResult();
    }

    protected abstract void initView();

    protected View findChildViewById(int id) {
        // Any match is readied with this widget's view, presenter and model; null or plain views
        // are returned unchanged, since instanceof is false for them.
        View child = findViewById(id);
        readyView(child);
        return child;
    }

    protected void readyView(View child) {
        if (child instanceof BaseCustomView) {
            BaseCustomView customView = (BaseCustomView) child;
            customView.ready(view, present, model);
        }
    }


    public int getRoomId() {
        return model.getRoomId();
    }

    public void reset() {
        respJoinRoom = null;
    }

    public void onJoinRoom() {
    }

    public void onExitRoom() {
    }

    public void joinRoomSuccess(RespJoinRoom respJoinRoom) {
        this.respJoinRoom = respJoinRoom;
    }

    /**
     * 释放消息、定时器等等占内存的资源
     */
    public void release() {
    }


    /**
     * Unlike ready, this only swaps the three references; it does not run initView or register
     * with the host.
     */
    public final void resetViewPresetModel(BaseLiveContract.BaseLiveView view, BaseLiveContract.BaseLivePresent present, BaseLiveContract.BaseLiveModel model) {
        this.view = view;
        this.present = present;
        this.model = model;
    }
}
