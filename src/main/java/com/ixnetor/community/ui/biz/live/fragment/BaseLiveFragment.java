package com.ixnetor.community.ui.biz.live.fragment;

import android.databinding.ViewDataBinding;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.ixnetor.common.base.EventBus;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.entity.eventbus.KeyboardEvent;
import com.ixnetor.community.ui.biz.live.contract.BaseLiveContract;
import com.ixnetor.community.ui.biz.live.view.BaseLiveViewImpl;

/**
 * A live room screen. Unlike other screens its model and presenter need the room (so they are made
 * here, not by reflection), and the presenter talks to a BaseLiveViewImpl, which builds the room
 * in the root the screen gives it. The screen also tells the room when the soft keyboard opens
 * and closes (KeyboardEvent), and back asks to leave the room.
 */
public abstract class BaseLiveFragment<B extends ViewDataBinding>
        extends YzBaseFragment<B, BaseLiveContract.BaseLiveModel, BaseLiveContract.BaseLivePresent> {

    protected BaseLiveViewImpl liveView;
    private ViewTreeObserver.OnGlobalLayoutListener keyboardWatcher;
    private boolean keyboardShown;

    protected abstract BaseLiveContract.BaseLiveModel createLiveModel();

    protected abstract BaseLiveContract.BaseLivePresent createLivePresent();

    protected abstract BaseLiveViewImpl createLiveView();

    /**
     * Where the room is built.
     */
    protected abstract ViewGroup getLiveRoot();

    /**
     * The room is built: start it (join, camera...).
     */
    protected abstract void onRoomViewReady(Bundle savedInstance);

    @Override
    @SuppressWarnings("unchecked")
    public void setViewModePresent(Bundle savedInstanceState) {
        model = createLiveModel();
        presenter = createLivePresent();
        liveView = createLiveView();
        liveView.bind(presenter, model);
        presenter.setMV(model, liveView);
        presenter.onCreate(getArguments(), savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstance) {
        super.initView(savedInstance);
        liveView.setLiveRootView(getLiveRoot());
        watchKeyboard(binding.getRoot());
        onRoomViewReady(savedInstance);
    }

    /**
     * The keyboard is taken as open while the window shows less than three quarters of the screen
     * height.
     */
    private void watchKeyboard(final View root) {
        keyboardWatcher = () -> {
            Rect visible = new Rect();
            root.getWindowVisibleDisplayFrame(visible);
            int screen = root.getRootView().getHeight();
            boolean shown = screen > 0 && visible.height() > 0 && visible.height() < screen * 3 / 4;
            if (shown != keyboardShown) {
                keyboardShown = shown;
                EventBus.get().post(new KeyboardEvent(shown));
            }
        };
        root.getViewTreeObserver().addOnGlobalLayoutListener(keyboardWatcher);
    }

    @Override
    public boolean onBackPressed() {
        if (presenter != null) {
            presenter.close(true);
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        if (keyboardWatcher != null && binding != null) {
            binding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(keyboardWatcher);
        }
        super.onDestroyView();
    }
}
