/*
 * Carries two int codes: an event type and a rank list type.
 */
package com.ixnetor.community.entity.eventbus;

public class RankListEvent {
    public int evenType;
    public int rankListType;

    public RankListEvent(int evenType, int rankListType) {
        this.evenType = evenType;
        this.rankListType = rankListType;
    }
}
