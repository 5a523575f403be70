package com.ixnetor.community.helper;


import com.ixnetor.community.entity.net.room.RespJoinRoom;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Cooldowns of gifts that cannot be sent again at once: one store for the live room, one for the
 * one-to-one call. Each keeps, by gift id, the time (System.currentTimeMillis) the cooldown ends.
 */
public class CDGiftTimeHelper {

    private static CDGiftTimeHelper instance;

    private final Map<String, Long> roomEnds = new HashMap<>();
    private final Map<String, Long> singleCallEnds = new HashMap<>();

    public static synchronized CDGiftTimeHelper instance() {
        if (instance == null) {
            instance = new CDGiftTimeHelper();
        }
        return instance;
    }

    /**
     * The cooldowns a room's join answered: for each gift the seconds left.
     */
    public synchronized void setCdGidtList(List<RespJoinRoom.CdGiftResult> cdGifts) {
        roomEnds.clear();
        if (cdGifts != null) {
            long now = System.currentTimeMillis();
            for (RespJoinRoom.CdGiftResult cd : cdGifts) {
                if (cd != null && cd.time > 0) {
                    roomEnds.put(String.valueOf(cd.getGid()), now + cd.time * 1000L);
                }
            }
        }
    }

    /**
     * Milliseconds left of the gift's room cooldown; 0 or less when it can be sent.
     */
    public synchronized long getCDtime(String gid) {
        return left(roomEnds, gid);
    }

    public synchronized long getCDtime_singlecall(String gid) {
        return left(singleCallEnds, gid);
    }

    /**
     * The gift's room cooldown ends at endMillis.
     */
    public synchronized void setDate(String gid, long endMillis) {
        roomEnds.put(gid, endMillis);
    }

    public synchronized void setDate_singlecall(String gid, long endMillis) {
        singleCallEnds.put(gid, endMillis);
    }

    public synchronized void removeGift(String gid) {
        roomEnds.remove(gid);
    }

    public synchronized void removeGift_singlecall(String gid) {
        singleCallEnds.remove(gid);
    }

    /**
     * Leaving a room drops its cooldowns.
     */
    public synchronized void clear() {
        roomEnds.clear();
    }

    public synchronized void clear_singlecall() {
        singleCallEnds.clear();
    }

    private static long left(Map<String, Long> ends, String gid) {
        Long end = ends.get(gid);
        return end == null ? 0 : end - System.currentTimeMillis();
    }
}
