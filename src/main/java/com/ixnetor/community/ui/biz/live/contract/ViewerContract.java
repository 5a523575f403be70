/*
 * Specialises the live-room contract for viewers with an abstract presenter, model and view. They
 * add what a swipeable list of rooms needs: the neighbouring broadcasters' avatar URLs, the
 * position in the list, pager scrolling and loading images. The model is built from a live type, a
 * room entry and a loading bitmap. Its reset method takes those together with the list, the room
 * key and the positions, so one model instance can be pointed at another room.
 */
package com.ixnetor.community.ui.biz.live.contract;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixnetor.common.base.BaseView;
import com.ixnetor.community.entity.net.RoomLiveEntity;
import com.ixnetor.community.ui.biz.live.fragment.ViewerFragment;
import com.ixnetor.community.ui.biz.live.model.BaseLiveModelImpl;
import com.ixnetor.community.ui.biz.live.presenter.BaseLivePresentImpl;
import com.ixnetor.community.ui.biz.live.view.BaseLiveViewImpl;
import com.ixnetor.community.ui.widget.RoomVerticalPagerAdapter;

import java.util.List;

public interface ViewerContract {

    abstract class ViewerPresent<M extends ViewerModel, V extends ViewerView> extends BaseLivePresentImpl<M, V> {

        public abstract void withFinish();
    }

    abstract class ViewerModel extends BaseLiveModelImpl {

        /**
         * Unlike AnchorModel, this passes a room entity and a loading bitmap to the base
         * constructor instead of a room id and null.
         */
        public ViewerModel(int liveType, RoomLiveEntity currentRoomInfo, Bitmap livingScreenLoadingImage) {
            super(liveType, currentRoomInfo, livingScreenLoadingImage);

        }

        /**
         * Together with getPreAnchorFaceUrl, this supplies the two arguments of the view's
         * preloadOffscreenAnchorAvatar, in the same order: next, then previous.
         */
        public abstract String getNextAnchorFaceUrl();

        public abstract String getPreAnchorFaceUrl();

        public abstract int getLivePositionInList();

        public abstract List<RoomLiveEntity> getRoomList();

        public abstract String getRoomKey();

        public abstract boolean isNewUserHongbao();

        /**
         * The model-side query that matches the view's setPagerScrollable(boolean).
         */
        public abstract boolean canListScroll();

        /**
         * Takes two separate int positions, livePositionInList and livePosition. Both are int, so
         * the compiler cannot catch them being swapped.
         */
        public abstract void reset(int livePositionInList, RoomLiveEntity currentRoomInfo, Bitmap livingScreenLoadingImage, String roomKey, List<RoomLiveEntity> mRoomInfoList, int livePosition);
    }

    /**
     * The presenter bound is BaseLivePresent, not ViewerPresent, whereas AnchorView is bound to
     * AnchorPresent.
     */
    abstract class ViewerView<T extends BaseLiveContract.BaseLivePresent> extends BaseLiveViewImpl<T> {

        public ViewerView(BaseView baseView, ViewerFragment viewerFragmentView) {
            super(baseView, viewerFragmentView);
        }

        public abstract Bitmap getLoadingBitmap(Bitmap loadingBitmap);

        public abstract void preloadOffscreenAnchorAvatar(String nextAnchorFaceUrl, String preAnchorFaceUrl);

        public abstract void initLocalAnchorMsg(RoomLiveEntity roomLiveEntity);

        public abstract void setPagerScrollable(boolean canScroll);

        public abstract void showLoadingViewState(int closeView, Bitmap bitmap);

        /**
         * Overloads the Bitmap version below with two int arguments, width first and then live
         * type; swapping them still compiles.
         */
        public abstract void setOnLoadingBitmap(int width, int liveType);

        public abstract void setOnLoadingBitmap(Bitmap bitmap);

        public abstract void setCloseView(ImageView closeView);

        public abstract void showExitRoomDialog(String title);

        public abstract boolean isAddedDisplayView();

        public abstract void initVerticalPagerAdapter(RoomVerticalPagerAdapter adapter);

        /**
         * Takes the view, presenter and model as raw types, so their generic parameters are not
         * checked at this call.
         */
        public abstract void resetRoomPagerViewPresentMode(ViewerView viewerView, ViewerPresent presentImpl, ViewerModel modelImpl);

        public abstract ViewGroup getShowingContainer();

        public abstract void anchorStateChange(int videoMessageType);

        public abstract void setAnchorMode(int mAnchorMode);

        public abstract void setCloseViewVisibility(int visibility);

        public abstract void roomListChange();

        public abstract boolean isLoaingBitmapBlued();
    }


}
