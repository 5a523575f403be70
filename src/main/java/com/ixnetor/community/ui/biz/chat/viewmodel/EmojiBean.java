package com.ixnetor.community.ui.biz.chat.viewmodel;

/**
 * One emoji of the emoji panel: the text it puts into the input.
 */
public class EmojiBean {
    public final String emoji;

    public EmojiBean(String emoji) {
        this.emoji = emoji;
    }
}
