/*
 * Groups the broadcaster side of the live room into one interface: a model, a view and a presenter
 * that each extend the shared live base implementations. Each adds only the hooks that
 * broadcasting needs, such as the start-broadcast panel, the countdown, the beauty filter and
 * streamer control. The presenter's generic bounds tie it to an AnchorModel and an AnchorView, so
 * a subclass chooses the concrete pair.
 */
package com.ixnetor.community.ui.biz.live.contract;

import android.view.View;

import com.ixnetor.common.base.BaseView;
import com.ixnetor.community.ui.biz.live.fragment.BaseLiveFragment;
import com.ixnetor.community.ui.biz.live.model.BaseLiveModelImpl;
import com.ixnetor.community.ui.biz.live.presenter.BaseLivePresentImpl;
import com.ixnetor.community.ui.biz.live.view.BaseLiveViewImpl;
import com.ixnetor.community.ui.biz.startlive.createlive.widget.StartBroadcastLiveView;

public interface AnchorContract {

    abstract class AnchorModel extends BaseLiveModelImpl {

        /**
         * Passes null as the third base constructor argument, so nothing beyond the live type and
         * the room id is supplied here.
         */
        public AnchorModel(int mLiveType, int roomId) {
            super(mLiveType, roomId, null);
        }
    }

    abstract class AnchorView<T extends AnchorPresent> extends BaseLiveViewImpl<T> {

        public AnchorView(BaseView baseView, BaseLiveFragment baseLiveFragment) {
            super(baseView, baseLiveFragment);
        }

        public abstract StartBroadcastLiveView getStartBroadcastLiveView();

        public abstract void viewCountdown();

        public abstract void setLivePanelViewVisibility(int visibility);

        public abstract void initBeautyFilterView();

        public abstract void setStartLiveListener(View.OnClickListener onStartClickListener);

        public abstract void setStartBroadcastLiveView(StartBroadcastLiveView startBroadcastLiveView);
    }

    /**
     * Declares initStreamer and startStreaming without bodies or a required call order, so each
     * subclass sets how the streamer is prepared and started.
     */
    abstract class AnchorPresent<T extends AnchorModel, K extends AnchorView> extends BaseLivePresentImpl<T, K> {

        public abstract void startStreaming();

        public abstract void initStreamer();
    }
}
