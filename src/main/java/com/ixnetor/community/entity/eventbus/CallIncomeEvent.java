package com.ixnetor.community.entity.eventbus;

/**
 * The income of the current call changed (push cid 2026).
 */
public class CallIncomeEvent {
    /** Diamonds received this time. */
    public long bonds;
    /** Diamonds received in the call so far. */
    public long bondsTotal;
    /** Gifts received in the call so far. */
    public int giftnum;

    public CallIncomeEvent(long bonds, long bondsTotal, int giftnum) {
        this.bonds = bonds;
        this.bondsTotal = bondsTotal;
        this.giftnum = giftnum;
    }
}
