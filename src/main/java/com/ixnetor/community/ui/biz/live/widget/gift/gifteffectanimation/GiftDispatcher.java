package com.ixnetor.community.ui.biz.live.widget.gift.gifteffectanimation;

import com.ixnetor.community.ui.biz.live.widget.gift.giftpopup.UserGiftBean;

/**
 * One way of showing gifts (the popup lanes, the big effects). Each keeps its own queue.
 */
public abstract class GiftDispatcher {

    /**
     * True when this dispatcher shows the gift.
     */
    public abstract boolean accept(UserGiftBean gift);

    /**
     * Shows the gift now, or when the gifts before it are done.
     */
    public abstract void dispatch(UserGiftBean gift);

    /**
     * Drops what shows and what waits.
     */
    public abstract void clear();

    /**
     * Out of sight (the gifts keep their turn).
     */
    public abstract void hide();

    public abstract void resume();
}
