/*
 * Turns incoming gift events into on-screen animations. The constructor builds an effect
 * dispatcher over the container, the Lottie view and the Fresco view, and a pop dispatcher over
 * the popup views. It groups both dispatchers and hands the group to a GiftProcessor, which
 * receives every shown gift and the clear, hide and resume calls. Before forwarding a gift, show
 * recomputes its level from the original level and whether its resource is available.
 */
package com.ixnetor.community.ui.biz.live.widget.gift.helper;

import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.ui.biz.live.contract.BaseLiveContract;
import com.ixnetor.community.ui.biz.live.widget.gift.GiftFrescoAnimationView;
import com.ixnetor.community.ui.biz.live.widget.gift.gifteffectanimation.GiftDispatcherGroup;
import com.ixnetor.community.ui.biz.live.widget.gift.gifteffectanimation.GiftEffectDispatcher;
import com.ixnetor.community.ui.biz.live.widget.gift.gifteffectanimation.GiftPopDispatcher;
import com.ixnetor.community.ui.biz.live.widget.gift.gifteffectanimation.GiftProcessor;
import com.ixnetor.community.ui.biz.live.widget.gift.giftpopup.GiftPopupView;
import com.ixnetor.community.ui.biz.live.widget.gift.giftpopup.UserGiftBean;

public class GiftAnimationHelper2 {


    private GiftProcessor giftProcessor;


    private GiftEffectDispatcher effectDispatcher;


    private GiftPopDispatcher popDispatcher;

    private GiftDispatcherGroup dispatcherGroup;
    /**
     * May be null; show then skips cancelling the motoring effect.
     */
    private BaseLiveContract.BaseLivePresent present;

    public GiftAnimationHelper2(
            ViewGroup activity,
            GiftPopupView[] giftPopupViews,
            LottieAnimationView scheduledPlayImageView,
            GiftFrescoAnimationView superGiftAnimationView, BaseLiveContract.BaseLivePresent present) {
        LogUtils.i("newInstance - > GiftAnimationHelper2");
        this.present=present;
        effectDispatcher = new GiftEffectDispatcher(activity, scheduledPlayImageView, superGiftAnimationView);
        popDispatcher = new GiftPopDispatcher(giftPopupViews);
        dispatcherGroup = new GiftDispatcherGroup();
        dispatcherGroup.addDispatcher(effectDispatcher);
        dispatcherGroup.addDispatcher(popDispatcher);
        giftProcessor = new GiftProcessor(dispatcherGroup);

    }


    public void clear(){
        giftProcessor.clear();
    }

    /**
     * 是否有特效礼物播放
     *
     * @return
     */
    public boolean isEffectiveAnimPlaying() {
        // Only the effect dispatcher is asked, so popup animations still running do not count.
        return !effectDispatcher.isGiftAnimationOver();
    }

    public void hide() {
        giftProcessor.hide();
    }

    public void resume() {
        giftProcessor.resume();
    }


    public void show(UserGiftBean giftBean) {
        // Starting from orgLevel on each call means a bean shown again is not stuck at a level
        // lowered by an earlier call.
        giftBean.giftBean.setLevel(giftBean.giftBean.orgLevel);
        // Only levels 4 and below need a resource; higher levels pass through unchanged. For
        // example, gid 20147 with orgLevel 4 becomes level 2. An unlisted gid at level 3 whose
        // resource has not downloaded becomes level 6.
        if(giftBean.giftBean.getLevel() <= 4){
            if (isHasResourceGift(giftBean)) {
                switch (giftBean.giftBean.gid) {
                    case 20146:
                        giftBean.giftBean.setLevel(3);
                        break;
                    case 20147:
                        giftBean.giftBean.setLevel(2);
                        break;
                    case 20148:
                        giftBean.giftBean.setLevel(1);
                        break;
                }
            } else {
                //没有资源时降为普通等级
                giftBean.giftBean.setLevel(6);
            }
        }
        // Checked after the remapping, so a gift lowered to 6 never cancels the motoring effect.
        if(giftBean.giftBean.getLevel() <= 4 && present != null){
            present.cancelMotoringEffect();
        }
        giftProcessor.show(giftBean);
    }


    /**
     * 是否有资源的礼物
     *
     * @param giftBean
     * @return
     */
    public boolean isHasResourceGift(UserGiftBean giftBean) {
        // The nine listed ids report a resource without any download check; every other id depends
        // on isHasSuccessDownloadResource.
        switch (giftBean.giftBean.gid) {
            case 20008:
            case 20009:
            case 20010:
            case 20018:
            case 20019:
            case 20020:
            case 20146:
            case 20147:
            case 20148:
                return true;
            default:
                return giftBean.giftBean.isHasSuccessDownloadResource();
        }
    }


}
