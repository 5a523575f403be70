package com.ixnetor.community.entity.eventbus;

import com.ixnetor.community.entity.hotdata.ResourceGiftBean;

/**
 * A gift arrived during a call: the gift, what it earned me and my total earning of the call.
 */
public class CallGiftRecevieEvent {
    public ResourceGiftBean gift;
    public int profit;
    public int totalProfit;

    public CallGiftRecevieEvent(ResourceGiftBean gift, int profit, int totalProfit) {
        this.gift = gift;
        this.profit = profit;
        this.totalProfit = totalProfit;
    }
}
