/*
 * Drives the recommended-anchor view and the family list of a live room, and records three flags
 * that callers read back. getRecommendAnchor and getFamilyList each fetch by the room id and, on
 * success, update their views and set hasRecommendAnchor or hasFamily. getFamilyAnimatoristener
 * returns a listener that flips isFamilyOpened at every animation end, so open and close
 * animations must alternate, starting from the closed state. getInstance builds a new object on
 * each call, so the flags live only in the instance the caller keeps, and resetState clears all
 * three.
 */
package com.ixnetor.community.helper;

import android.animation.Animator;
import android.view.View;
import android.widget.ListView;

import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.util.CollectionsUtils;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.entity.net.RoomFamilyMemberEntity;
import com.ixnetor.community.entity.net.RoomRecommendAnchorEntity;
import com.ixnetor.community.entity.net.room.RespJoinRoom;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.live.adapter.FamilyAdapter;
import com.ixnetor.community.ui.biz.live.widget.FamilyListSwitches;
import com.ixnetor.community.ui.biz.live.widget.FamilyMemberView;

import rx.Subscription;

public class FamilyMemberHelper {
    /**
     * Becomes true once a non-empty family list loads; only resetState sets it back to false.
     */
    private boolean hasFamily;
    private boolean hasRecommendAnchor;
    /**
     * Flipped at each animation end, whatever the animation was, so it tracks open or closed only
     * while animations alternate.
     */
    private boolean isFamilyOpened;

    public FamilyMemberHelper() {
    }

    /**
     * Each call returns a fresh helper with all flags false, not a shared instance.
     */
    public static FamilyMemberHelper getInstance() {
        return new FamilyMemberHelper();
    }

    public void getRecommendAnchor(final FamilyMemberView recommendAnchorView, final RespJoinRoom enterRoom) {
        // The view is hidden and the flag cleared before the request, so a failed or empty reply
        // leaves the anchor hidden.
        recommendAnchorView.setVisibility(View.INVISIBLE);
        hasRecommendAnchor = false;
        HttpUtils.getRecommendAnchor(enterRoom.room.roomId).subscribeUiHttpRequest(
                new RxCallbackSubscriber<RoomRecommendAnchorEntity>() {
                    @Override
                    public void onSuccess(RoomRecommendAnchorEntity result) {
                        if (result.getCode() == 1) {
                            if (result.user != null) {
                                recommendAnchorView.setData(result.user, true, enterRoom);
                                // The view gets its data whenever a user comes back, but it is
                                // shown only when that user's live field is 1.
                                if (result.user.live == 1) {
                                    recommendAnchorView.setVisibility(View.VISIBLE);
                                    hasRecommendAnchor = true;
                                } else {
                                    hasRecommendAnchor = false;
                                }
                            }
                        }
                    }
                });
    }

    public Subscription getFamilyList(final boolean firstRequest, final FamilyListSwitches openFamily, final FamilyAdapter adapter, final ListView view,
                                      final RespJoinRoom enterRoom) {
        // Without a room the method returns a null Subscription, and callers must allow for that.
        if (enterRoom == null)
            return null;
        // Only the first request hides, then shows and initialises the switch; later refreshes
        // update just the adapter.
        if (firstRequest) {
            openFamily.setVisibility(View.INVISIBLE);
        }
        return HttpUtils.getFamilyList(enterRoom.room.roomId)
                .subscribeUiHttpRequest(new RxCallbackSubscriber<RoomFamilyMemberEntity>() {
                    @Override
                    public void onSuccess(RoomFamilyMemberEntity result) {
                        if (result.httpRequestSuccess()) {
                            // A successful reply with an empty list changes neither hasFamily nor
                            // any view.
                            if (CollectionsUtils.isNotEmpty(result.list)) {

                                hasFamily = true;
                                if (firstRequest) {
                                    openFamily.setVisibility(View.VISIBLE);
                                    openFamily.initData(StringUtils.isEmpty(result.familyname) ? "" : result.familyname, result.list.size());
                                }
                                adapter.setDataList(result.list, enterRoom);
                            }
                        } else {
                            // Failures with code -8510 stay silent; every other failure shows its
                            // detail toast.
                            if (-8510 != result.code) {
                                result.toastDetail();
                            }
                        }
                    }
                });
    }

    public Animator.AnimatorListener getFamilyAnimatoristener(final AnimFinishListener listener) {
        Animator.AnimatorListener listener1 = new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (listener != null) {
                    listener.onAnimatorStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Starting closed, the first end sets the flag true and calls onOpenFinish, and
                // the next sets it false and calls onCloseFinish. Android also calls
                // onAnimationEnd after a cancel, so a cancelled animation flips the state as well.
                if (isFamilyOpened) {
                    isFamilyOpened = false;
                    if (listener != null) {
                        listener.onCloseFinish();
                    }
                    LogUtils.i("动画播放结束" + isFamilyOpened);
                } else {
                    isFamilyOpened = true;
                    if (listener != null) {
                        listener.onOpenFinish();
                    }
                    LogUtils.i("动画播放结束" + isFamilyOpened);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        };
        return listener1;
    }

    /**
     * 家族列表动画状态的监听接口
     */
    public interface AnimFinishListener {
        /**
         * 打开动画结束时调用
         */
        void onOpenFinish();

        /**
         * 关闭动画结束时调用
         */
        void onCloseFinish();

        /**
         * 动画开始调用
         */
        void onAnimatorStart();

    }

    /**
     * Uses screen coordinates and the measured size, with both edges inclusive: a view at (100,
     * 200) measuring 50x40 covers x 100..150 and y 200..240, so (150, 240) counts as inside.
     */
    public boolean isTouchPointInView(View v, int x, int y) {
        int l, r, t, b;
        boolean isInView = false;
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        l = location[0];
        t = location[1];
        r = l + v.getMeasuredWidth();
        b = t + v.getMeasuredHeight();
        if ((y >= t && y <= b) && (x >= l && x <= r)) {
            isInView = true;
        }
        return isInView;
    }

    public boolean isHasRecommendAnchor() {
        return hasRecommendAnchor;
    }

    public boolean isFamilyOpened() {
        return isFamilyOpened;
    }

    public boolean isHasFamily() {
        return hasFamily;
    }

    public void setHasRecommendAnchor(boolean hasRecommendAnchor) {
        this.hasRecommendAnchor = hasRecommendAnchor;
    }

    /**
     * Returns the helper to its starting state, with no anchor, no family and the list closed.
     */
    public void resetState() {
        hasRecommendAnchor = false;
        isFamilyOpened = false;
        hasFamily = false;
    }
}
