/*
 * Implements every RoomImObserver callback with an empty body, so any push that reaches this
 * observer is dropped. A subclass overrides only the callbacks it cares about and inherits silence
 * for the rest. This keeps each room observer free of the full list of push handlers.
 */
package com.ixnetor.community.helper.live.room;

import com.ixnetor.community.entity.base.BaseRoomResponse;
import com.ixnetor.community.entity.im.room.EndLive;
import com.ixnetor.community.entity.im.room.LiveStateChange;
import com.ixnetor.community.entity.im.room.PushGiftChange;
import com.ixnetor.community.entity.im.room.PushHongbaoAvailable;
import com.ixnetor.community.entity.im.room.PushLike;
import com.ixnetor.community.entity.im.room.PushRecommendStateChange;
import com.ixnetor.community.entity.im.room.PushSendGift;
import com.ixnetor.community.entity.im.room.PushSomeOneExitRoom;
import com.ixnetor.community.entity.im.room.PushSomeoneBeGag;
import com.ixnetor.community.entity.im.room.PushSomeoneEnterRoom;
import com.ixnetor.community.entity.im.room.PushZuojiaEnter;
import com.ixnetor.community.entity.im.room.msg.TextRoomMessage;
import com.ixnetor.community.entity.im.room.msg.TipsMsg;
import com.ixnetor.community.entity.net.room.HeatRank;
import com.ixnetor.community.helper.HandlerRoomBusiness;

/**
 * A room observer that ignores every room push; subclasses handle the ones they want (a room
 * registers one while its join request is on the way).
 */
public class DefaltRoomImObserver implements HandlerRoomBusiness.RoomImObserver {

    /**
     * Empty, so being made a manager changes nothing unless a subclass overrides it.
     */
    @Override
    public void youBeAManager(BaseRoomResponse response) {
    }

    @Override
    public void youCanceledBeManager(BaseRoomResponse response) {
    }

    @Override
    public void liveStateChange(LiveStateChange stateChange) {
    }

    /**
     * Empty; a gag push is dropped here.
     */
    @Override
    public void YouBeGag(PushSomeoneBeGag someoneBeGag) {
    }

    @Override
    public void warningAnchor(BaseRoomResponse response) {
    }

    @Override
    public void recommendLiveStateChange(PushRecommendStateChange stateChange) {
    }

    /**
     * Empty, so the end of a live does not close anything by default.
     */
    @Override
    public void endLive(EndLive endLive) {
    }

    /**
     * Empty; an override is needed for a kick-out to take the user out of the room.
     */
    @Override
    public void kickYouOut(BaseRoomResponse rmsg) {
    }

    /**
     * Empty; both the observer argument and the entry push are ignored.
     */
    @Override
    public void someOneEnterRoom(HandlerRoomBusiness.RoomImObserver room, PushSomeoneEnterRoom enterRoom) {
    }

    @Override
    public void someoneExitRoom(PushSomeOneExitRoom someOneExitRoom) {
    }

    @Override
    public void like(PushLike likeMessage) {
    }

    @Override
    public void zuojiaEnter(HandlerRoomBusiness.RoomImObserver room, PushZuojiaEnter pushZuojiaEnter) {
    }

    @Override
    public void giftChange(PushGiftChange pushGiftChange) {
    }

    @Override
    public void viewerSendGift(PushSendGift pushSendGift) {
    }

    /**
     * Empty, so room text messages are not shown by this observer.
     */
    @Override
    public void roomMessage(TextRoomMessage message) {
    }

    @Override
    public void roomTips(HandlerRoomBusiness.RoomImObserver roomImObserver, TipsMsg tipsMsg) {
    }

    @Override
    public void heatChange(HeatRank heatRank) {
    }

    /**
     * Empty; the reason string is ignored and no new join is made.
     */
    @Override
    public void reEnterRoom(String reason) {
    }

    @Override
    public void hongbaoAvailable(PushHongbaoAvailable pushHongbaoAvailable) {
    }

    /**
     * Empty, so a forced offline push has no effect here.
     */
    @Override
    public void forceToOffline() {
    }
}
