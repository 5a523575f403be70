/*
 * Builds the emoji panel's entries from a fixed array of Unicode code points. One shared instance
 * hands out a fresh list on each call.
 */
package com.ixnetor.community.ui.biz.chat.viewmodel;

import java.util.ArrayList;
import java.util.List;

/**
 * The emojis of the emoji panel, in panel order.
 */
public class EmojiDao {

    private static final int[] CODE_POINTS = {0x1F600, 0x1F601, 0x1F602, 0x1F603, 0x1F604, 0x1F605, 0x1F606, 0x1F609, 0x1F60A,
            0x1F60B, 0x1F60D, 0x1F618, 0x1F61C, 0x1F61D, 0x1F622, 0x1F62D, 0x1F620, 0x1F621, 0x1F631, 0x1F633, 0x1F44D, 0x1F44F,
            0x1F64F, 0x2764};

    private static EmojiDao instance;

    public static synchronized EmojiDao getInstance() {
        if (instance == null) {
            instance = new EmojiDao();
        }
        return instance;
    }

    /**
     * Returns a new list each time, so a caller can change it without affecting other callers.
     */
    public List<EmojiBean> getEmojiBean() {
        List<EmojiBean> list = new ArrayList<>();
        for (int codePoint : CODE_POINTS) {
            // Character.toChars gives two chars for code points above 0xFFFF and one otherwise, so
            // the entries' string lengths differ.
            list.add(new EmojiBean(new String(Character.toChars(codePoint))));
        }
        return list;
    }
}
