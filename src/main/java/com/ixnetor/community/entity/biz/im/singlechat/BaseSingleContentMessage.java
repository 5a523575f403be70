package com.ixnetor.community.entity.biz.im.singlechat;

/**
 * Base of the chat messages that carry their own content (text, picture, voice, calls, cards...).
 * A red packet extends BaseSingleMessage directly and declares its own content.
 */
public class BaseSingleContentMessage extends BaseSingleMessage {
}
