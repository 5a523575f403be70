/*
 * Drives the audience-side live room view: a lazily created playback surface, a wait overlay whose
 * type follows anchor and loading states, and a vertical pager adapter for switching rooms. When
 * the user pages between rooms, setOnLoadingBitmap takes the neighbouring anchor's bitmap from the
 * adapter. getLoadingBitmap later returns that bitmap instead of the model's image and sets the
 * blur flag, and showLoadingViewState passes the flag to the wait view. finish exits the room
 * through the presenter if that has not happened yet, then clears the loading bitmap and resets.
 * initVerticalPagerAdapter and setCloseView must run before any method that uses the adapter or
 * the close view.
 */
package com.ixnetor.community.ui.biz.live.view;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.util.ImageUtil;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.constant.DialogID;
import com.ixnetor.community.entity.net.RoomLiveEntity;
import com.ixnetor.community.ui.biz.live.contract.ViewerContract;
import com.ixnetor.community.ui.biz.live.fragment.ViewerFragment;
import com.ixnetor.community.ui.biz.live.widget.ViewerSurfaceView;
import com.ixnetor.community.ui.widget.RoomVerticalPagerAdapter;
import com.ixnetor.community.ui.widget.dialog.CustomDialog;
import com.ixnetor.community.util.CustomDialogUtils;

public class ViewerViewImpl extends ViewerContract.ViewerView<ViewerContract.ViewerPresent> {

    private ViewerSurfaceView   viewerSurfaceView;
    private ImageView           mCloseView;
    /**
     * 切换房间上下滑动ViewPager
     */
    private RoomVerticalPagerAdapter mRoomVerticalPagerAdapter;

    /**
     * 显示视图是否被添加进容器里了
     */
    private boolean mIsAddDisplayView;

    /**
     * Bitmap picked for the next loading screen; null makes getLoadingBitmap fall back to the
     * model's image.
     */
    private Bitmap mOnLoadingBitmap;
    /**
     * Written only by getLoadingBitmap: true when the stored bitmap was returned, false when the
     * model's image was.
     */
    private boolean mIsLoaingBitmapBlued;

    public ViewerViewImpl(BaseView baseView, ViewerFragment fragment) {
        super(baseView, fragment);
    }

    @Override
    public View getDisplayView() {
        if (viewerSurfaceView == null) {
            viewerSurfaceView = new ViewerSurfaceView(getContext());
        }
        return viewerSurfaceView;
    }

    @Override
    public void showExitRoomDialog(String msg) {
        showSingleButtonDialogAndExit(msg);
    }

    @Override
    public void anchorStateChange(int state) {

        // State 0 hides the overlay and state 1 shows it with wait type 2; any other value leaves
        // the overlay as it is.
        switch (state) {
            case 0:
                liveWaitView.setVisibility(View.GONE);
                break;
            case 1:
                liveWaitView.setVisibility(View.VISIBLE);
                liveWaitView.setViewWaitType(2);
                break;
        }
    }

    @Override
    public void showLoadingViewState(int state, Bitmap loadingBitmap) {
        // The blur flag used here is the one set by the most recent getLoadingBitmap call.
        liveWaitView.setLoadBitmap(loadingBitmap, isLoaingBitmapBlued());
        // States 0, 2 and 3 show the overlay with wait types 1, 2 and 3; state 1 hides it; other
        // values only update the bitmap.
        switch (state) {
            case 0:
                liveWaitView.setVisibility(View.VISIBLE);
                liveWaitView.setViewWaitType(1);
                break;
            case 1:
                liveWaitView.setVisibility(View.GONE);
                break;
            case 2:
                liveWaitView.setVisibility(View.VISIBLE);
                liveWaitView.setViewWaitType(2);
                break;
            case 3:
                liveWaitView.setVisibility(View.VISIBLE);
                liveWaitView.setViewWaitType(3);
                break;
        }
    }

    @Override
    public void setAnchorMode(int viewMode) {
        switch (viewMode) {
            default:
                break;
        }
    }

    @Override
    public void initVerticalPagerAdapter(RoomVerticalPagerAdapter adapter) {
        mRoomVerticalPagerAdapter = adapter;
    }

    @Override
    public void resetRoomPagerViewPresentMode(ViewerContract.ViewerView view, ViewerContract.ViewerPresent present, ViewerContract.ViewerModel model) {
        mRoomVerticalPagerAdapter.ready(view, present, model);
    }

    @Override
    public void preloadOffscreenAnchorAvatar(String preOne, String nextOne) {
        mRoomVerticalPagerAdapter.preloadOffscreenAnchorAvatar(preOne, nextOne);
    }

    @Override
    public void setOnLoadingBitmap(int curPos, int nextPos) {
        Bitmap temp = null;
        // Example: cur 3 and next 2 gives step -1, so the previous bitmap is used. cur 0 and next
        // 5 also uses the previous bitmap, and cur 5 and next 0 uses the next bitmap. A jump such
        // as 2 to 5 matches neither branch and stores null.
        int step = nextPos - curPos;
        if (step == -1 || (curPos == 0 && nextPos > 1)) {
            temp = mRoomVerticalPagerAdapter.getPreOneBitmap();
        } else if (step == 1 || (nextPos == 0 && curPos > 1)) {
            temp = mRoomVerticalPagerAdapter.getNextOneBitmap();
        }
        // Assigned even when it is null, so a bitmap left over from an earlier swipe is never
        // reused.
        mOnLoadingBitmap = temp;
    }

    /**
     * 加载图片模糊虚化,用于加载黑屏直接显示bitmap
     */
    @Override
    public void setOnLoadingBitmap(Bitmap loadingBitmap) {
        mOnLoadingBitmap = ImageUtil.getBlurBitmap(loadingBitmap, 10);
    }

    @Override
    public Bitmap getLoadingBitmap(Bitmap modelLoading) {
        // Any stored bitmap wins over the model's image, and the flag records which of the two was
        // returned.
        if (mOnLoadingBitmap != null) {
            mIsLoaingBitmapBlued = true;
            return mOnLoadingBitmap;
        }
        mIsLoaingBitmapBlued = false;
        return modelLoading;
    }

    @Override
    public ViewGroup getShowingContainer() {
        return mRoomVerticalPagerAdapter.getShowingContainer();
    }

    @Override
    public void finish() {
        long start = System.currentTimeMillis();
        // showSingleButtonDialogAndExit may already have called exitRoom, so the presenter's
        // hasExitedRoom check keeps the exit from running twice.
        if (!getRealPresent().hasExitedRoom()) {
            getRealPresent().exitRoom();
        }
        getRealPresent().withFinish();
        // Logs how many milliseconds the exit and finish steps took.
        LogUtils.debug("chenhj, exitRoomCostTime -> " + (System.currentTimeMillis() - start));
        mOnLoadingBitmap = null;
        // The overlay is switched to wait type 4 before the base finish runs.
        liveWaitView.setViewWaitType(4);
        super.finish();
        // reset runs after super.finish; it makes the close view visible again and clears the
        // loading bitmap once more.
        reset();
    }

    @Override
    public void initLocalAnchorMsg(RoomLiveEntity bean) {
        liveContentTopView.initLocalAnchorMsg(bean);
    }

    @Override
    public void setPagerScrollable(boolean scrollable) {
        mRoomVerticalPagerAdapter.setScrollable(scrollable);
    }

    @Override
    public void setCloseView(ImageView close) {
        this.mCloseView = close;
    }

    @Override
    public void setCloseViewVisibility(int visible) {
        mCloseView.setVisibility(visible);
    }

    @Override
    public void setViewMode(int viewMode) {
        super.setViewMode(viewMode);
        //根据RoomMode的不同来决定哪些视图显示，哪些不显示
        switch (viewMode) {
            case 2:
                setCloseViewVisibility(View.INVISIBLE);
                break;
            case 3:
                setCloseViewVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void showSingleButtonDialogAndExit(String msg) {
        ViewerContract.ViewerPresent realPresent = getRealPresent();
        // The room is left right away, before the dialog appears. The dialog's button then cancels
        // the dialog and calls finish, which skips a second exit.
        realPresent.exitRoom();
        CustomDialog dialog = CustomDialogUtils.showTextSingleButtonDialog(getContext(), ResourceUtils.getString(R.string.tips), msg, v -> {
            cancelDialog(DialogID.ROOM_SINGLE_BUTTON_AND_EXIT_DIALOG);
            finish();
        });
        showDialog(dialog, DialogID.ROOM_SINGLE_BUTTON_AND_EXIT_DIALOG);
    }

    @Override
    public void reset() {
        super.reset();
        // Needs the close view supplied by setCloseView; without it this call dereferences null.
        setCloseViewVisibility(View.VISIBLE);
        mOnLoadingBitmap = null;
    }

    @Override
    public void roomListChange() {
        mRoomVerticalPagerAdapter.listChange();
    }

    @Override
    public boolean isAddedDisplayView() {
        return mIsAddDisplayView;
    }

    @Override
    public boolean isLoaingBitmapBlued() {
        return mIsLoaingBitmapBlued;
    }

    @Override
    public void addDisplayView() {
        super.addDisplayView();
        // The flag is set only after the base view has added the display view.
        mIsAddDisplayView = true;
    }

    @Override
    public void removeDisplayView() {
        super.removeDisplayView();
        mIsAddDisplayView = false;
    }
}
