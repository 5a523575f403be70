package com.ixnetor.community.ui.biz.chat.fragment;

import java.util.List;

/**
 * A chat screen as its input panels (expressions, emojis, pictures, red packet) see it.
 */
public interface ChatInputHost {

    /**
     * Sends a text (an expression code alone is an expression); false when it is empty.
     */
    boolean sendText(String text);

    /**
     * Puts text (an emoji) into the input at the cursor.
     */
    void insertText(String text);

    void sendPictures(List<String> paths);

    /**
     * The uid of the chat partner.
     */
    String getChatUid();
}
