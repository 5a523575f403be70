/*
 * Carries a room push about gift totals: running and changed bond counts, diamond and gold, guard
 * counts, an activity progress block and a heat ranking.
 */
package com.ixnetor.community.entity.im.room;

import com.ixnetor.community.entity.net.room.HeatRank;

public class PushGiftChange extends RoomPacket {

    /**
         "bonds": 153183,
         "changebonds": 27,
         "diamond": 569,
         "gold": 0,
         "guard": 0,
         "monGuard": 0,
         "act": {
           "complete": 798627,
           "num": 38,
           "processcode": 95,
           "total": 21,
         },
         "weekGuard": 0
     */
    public int bonds;
    public int changebonds;
    public int diamond;
    public int gold;
    public int guard;
    public int dayGuard;
    public int monGuard;
    public int weekGuard;

    /**
     * Groups the four counters of the nested act object, as in the sample above.
     */
    public static class Act{
        public int complete;
        public int num;
        public int processcode;
        public int total;
    }

    public Act act;
    public HeatRank hotResult;
}
