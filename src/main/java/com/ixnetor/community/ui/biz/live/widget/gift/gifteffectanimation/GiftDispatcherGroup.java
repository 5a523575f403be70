/*
 * Fans each gift out to the registered dispatchers in the order they were added; a gift can go to
 * several of them, so one gift may show both in a lane and as an effect. clear, hide and resume
 * reach every dispatcher.
 */
package com.ixnetor.community.ui.biz.live.widget.gift.gifteffectanimation;

import com.ixnetor.community.ui.biz.live.widget.gift.giftpopup.UserGiftBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands each gift to every dispatcher that shows it.
 */
public class GiftDispatcherGroup {

    private final List<GiftDispatcher> dispatchers = new ArrayList<>();

    public void addDispatcher(GiftDispatcher dispatcher) {
        dispatchers.add(dispatcher);
    }

    public void dispatch(UserGiftBean gift) {
        for (GiftDispatcher dispatcher : dispatchers) {
            // A dispatcher that refuses the gift never sees it.
            if (dispatcher.accept(gift)) {
                dispatcher.dispatch(gift);
            }
        }
    }

    public void clear() {
        for (GiftDispatcher dispatcher : dispatchers) {
            dispatcher.clear();
        }
    }

    public void hide() {
        for (GiftDispatcher dispatcher : dispatchers) {
            dispatcher.hide();
        }
    }

    public void resume() {
        for (GiftDispatcher dispatcher : dispatchers) {
            dispatcher.resume();
        }
    }
}
