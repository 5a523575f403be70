package com.ixnetor.community.ui.biz.live.widget.gift.gifteffectanimation;

import com.ixnetor.community.ui.biz.live.widget.gift.giftpopup.UserGiftBean;

/**
 * Takes the room's gifts and passes them on to the dispatchers; while hidden (the room is covered)
 * the gifts still queue.
 */
public class GiftProcessor {

    private final GiftDispatcherGroup group;
    private boolean hidden;

    public GiftProcessor(GiftDispatcherGroup group) {
        this.group = group;
    }

    public void show(UserGiftBean gift) {
        if (gift == null || gift.giftBean == null) {
            return;
        }
        group.dispatch(gift);
    }

    public void clear() {
        group.clear();
    }

    public void hide() {
        hidden = true;
        group.hide();
    }

    public void resume() {
        hidden = false;
        group.resume();
    }

    public boolean isHidden() {
        return hidden;
    }
}
