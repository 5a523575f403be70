/*
 * Plays a vehicle entrance effect in a live room. showMotoring first stops any running effect with
 * cancel(), then either plays a downloaded animation file with a sliding tips banner or falls back
 * to the plain entrance view. The Fresco listener starts the animation and the banner together,
 * and a draw listener calls cancel() when playback ends. The current drawable and animator set are
 * kept in fields so that the next call or an outside cancel() can stop them.
 */
package com.ixnetor.community.helper;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.fresco.animation.frame.FrameScheduler;
import com.facebook.imagepipeline.image.ImageInfo;
import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.common.util.ScreenUtils;
import com.ixnetor.community.entity.hotdata.ResourceMotoringBean;
import com.ixnetor.community.entity.hotdata.RespMotoringList;
import com.ixnetor.community.entity.im.room.PushZuojiaEnter;
import com.ixnetor.community.ui.biz.live.contract.BaseLiveContract;
import com.ixnetor.community.ui.widget.ZuojiaEnterView;

import javax.annotation.Nullable;

public class MotoringEffectHelper{

    /**
     * Shows the animation file. cancel() hides it, and showMotoring makes it visible only on the
     * animated path.
     */
    private SimpleDraweeView giftFrescoAnimationView;
    private BaseLiveContract.BaseLivePresent present;
    private ZuojiaEnterView zuojiaEnterView;
    private TextView tv_big_motoring_tips;

    /**
     * Sequence for the current banner slide. It is replaced on each showTipsAnimaions call and
     * ended by cancel().
     */
    private AnimatorSet mTipsAnimatorSet;
    /**
     * 座驾入场动画Drawbales
     */
    private com.facebook.fresco.animation.drawable.AnimatedDrawable2 animatedDrawable2;

    /**
     * The tips view's context supplies the screen width and a 20dp resting offset for the banner
     * animation.
     */
    public MotoringEffectHelper(BaseLiveContract.BaseLivePresent present, SimpleDraweeView giftFrescoAnimationView, ZuojiaEnterView zuojiaEnterView, TextView tv_big_motoring_tips) {
        this.giftFrescoAnimationView = giftFrescoAnimationView;
        this.zuojiaEnterView = zuojiaEnterView;
        this.present = present;
        this.tv_big_motoring_tips = tv_big_motoring_tips;
        mScreenWidth = ScreenUtils.getScreenWidth(tv_big_motoring_tips.getContext());
        mDefaultSlowX = DensityUtil.dip2px(tv_big_motoring_tips.getContext(), 20.0F);
    }

    /**
     * Three cases: a usable downloaded resource with a path plays the animation; the same resource
     * without a path, or an unusable or null bean, shows the normal entrance effect.
     */
    public void showMotoring(final PushZuojiaEnter data, final ResourceMotoringBean bean) {
        cancel();
        //清除进场队列

        zuojiaEnterView.clean();

        checkIsMotoringIsNewestData(data);

        if (bean != null && bean.isAResource() && bean.isHasSuccessDownloadResource()) {
            if (bean.getGiftResourcePath() == null) {
                zuojiaEnterView.showZuojiaEnterNormalEffect(data);
            } else {
                //显示动画
                giftFrescoAnimationView.setVisibility(View.VISIBLE);
                // Built before the controller so the listener can reuse the same text to measure
                // the banner. A tapped name asks the presenter for that user's info with false.
                final SpannableString spannableString = data.tips.getColorfulString(tv_big_motoring_tips, uid -> present.requestRoomInfoAndShowNameCard(uid, false));
                tv_big_motoring_tips.setText(spannableString);


                // The animation loads from the local file path. Until onFinalImageSet fires, the
                // view is visible but the banner stays hidden.
                DraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setUri("file://" + bean.getGiftResourcePath())
                        .setControllerListener(new BaseControllerListener<ImageInfo>() {

                            @Override
                            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                                // Still images, or animations of any other drawable type, are
                                // ignored, so neither the banner nor the end-of-play handling
                                // starts.
                                if (animatable == null || !(animatable instanceof com.facebook.fresco.animation.drawable.AnimatedDrawable2)) {
                                    return;
                                }

                                showTipsAnimaions(spannableString);

                                animatable.start();

                                animatedDrawable2 = (com.facebook.fresco.animation.drawable.AnimatedDrawable2) animatable;

                                // Keeps the running drawable reachable from the view itself as
                                // well as from the field.
                                giftFrescoAnimationView.setTag(animatedDrawable2);

                                // 播放到最后一帧或帧号回绕时结束特效
                                animatedDrawable2.setDrawListener(new AnimatedDrawable2.DrawListener() {
                                    // Highest frame number seen so far, starting at 0. For 30
                                    // frames, frames 0–28 raise it and frame 29 cancels. If a
                                    // frame wraps from 27 back to 2, then 2 < 27 also cancels.
                                    int cFrameNum;

                                    @Override
                                    public void onDraw(AnimatedDrawable2 drawable, FrameScheduler frameScheduler, int frameNumber, boolean frameDrawn, boolean isAnimationRunning, long animationStartTimeMs, long animationTimeMs, long lastFrameAnimationTimeMs, long actualRenderTimeStartMs, long actualRenderTimeEndMs, long startRenderTimeForNextFrameMs, long scheduledRenderTimeForNextFrameMs) {
                                        if (frameNumber == drawable.getFrameCount() - 1) {
                                            cancel();
                                        } else if (cFrameNum <= frameNumber) {
                                            cFrameNum = frameNumber;
                                        } else {
                                            cancel();
                                        }
                                    }

                                });
                            }
                        }).build();
                giftFrescoAnimationView.setController(controller);
            }
        } else {
            zuojiaEnterView.showZuojiaEnterNormalEffect(data);
        }
    }


    /**
     * Compares the hash sent with the push against the locally cached list requested with 4. It
     * asks for a fresh list only when they differ, both exist, and no update is already running.
     */
    public void checkIsMotoringIsNewestData(PushZuojiaEnter data) {
        //检查数据:如果不在检查则检查之
        RespMotoringList zuojiaHotData = ResourceListUpdateHelper.getInstance().getResourceGiftListFromLocalData(4, RespMotoringList.class);
        if (!ResourceListUpdateHelper.getInstance().isUpdatingMotoringData()
                && data != null
                && data.motringMd5 != null
                && zuojiaHotData != null
                && (!data.motringMd5.equals(zuojiaHotData.motringMd5))
                ) {
            //拉取最新数据
            ResourceListUpdateHelper.getInstance().getReourceList(null, true, 4, RespMotoringList.class);
        }

    }

    /**
     * Safe to call repeatedly. end() snaps the banner to its final position instead of leaving it
     * mid-slide, and both views are hidden whatever state they were in.
     */
    public void cancel() {
        if (animatedDrawable2 != null) {
            animatedDrawable2.stop();
        }

        if (mTipsAnimatorSet != null && mTipsAnimatorSet.isRunning()) {
            mTipsAnimatorSet.end();
        }
        tv_big_motoring_tips.setVisibility(View.GONE);
        giftFrescoAnimationView.setVisibility(View.GONE);
    }

    private int mScreenWidth;
    private int mDefaultSlowX;

    /**
     * Runs three steps in order. First it slides in from minus the text width to 0 in 500 ms, then
     * it drifts to the 20dp offset over 4000 ms, then it leaves to the screen width in 500 ms,
     * about 5 s in all.
     */
    private void showTipsAnimaions(SpannableString spannableString) {
        tv_big_motoring_tips.setVisibility(View.VISIBLE);
        Rect rect = new Rect();
        // Measures the plain text so the start offset places the whole string just off the left
        // edge.
        tv_big_motoring_tips.getPaint().getTextBounds(spannableString.toString(), 0, spannableString.length(), rect);

        ObjectAnimator showTipAnimator = ObjectAnimator.ofFloat(tv_big_motoring_tips, "translationX", -rect.width(), 0);
        showTipAnimator.setDuration(500);
        ObjectAnimator stayAnimator = ObjectAnimator.ofFloat(tv_big_motoring_tips, "translationX", mDefaultSlowX);
        stayAnimator.setDuration(4000);
        ObjectAnimator moveTipAnimator = ObjectAnimator.ofFloat(tv_big_motoring_tips, "translationX", mScreenWidth);
        moveTipAnimator.setDuration(500);
        // Ends any earlier sequence before replacing the field, so two sets never drive the same
        // view.
        if (mTipsAnimatorSet != null && mTipsAnimatorSet.isRunning()) {
            mTipsAnimatorSet.end();
        }
        mTipsAnimatorSet = new AnimatorSet();
        mTipsAnimatorSet.play(showTipAnimator);
        mTipsAnimatorSet.play(stayAnimator).after(showTipAnimator);
        mTipsAnimatorSet.play(moveTipAnimator).after(stayAnimator);
        mTipsAnimatorSet.start();
    }
}
