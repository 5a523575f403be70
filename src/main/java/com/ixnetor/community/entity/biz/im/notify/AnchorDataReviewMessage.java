/*
 * Type-22 notification carrying a review outcome built from a NoticeEntity. REASON becomes
 * resultExplain, LINK becomes url and RESULT becomes urlTitle, alongside the entity's title, time
 * string and content.
 */
package com.ixnetor.community.entity.biz.im.notify;

import com.ixnetor.community.entity.im.msgpush.YzNewNotifyMessage;

public class AnchorDataReviewMessage extends NotifyMessage{
	private String date;
	private Item<String> resultExplain;
	private Item<String> url;
	private Item<String> urlTitle;
	
	public AnchorDataReviewMessage() {
		super();
	}
	
	public AnchorDataReviewMessage(YzNewNotifyMessage.NoticeEntity entity) {
		super(entity);
		setType( 22 );
		title = entity.getTitle();
		// The time string is stored as given, and no parsing happens here.
		date = entity.getTime();
		resultExplain = new Item<>(getName(entity.getSubmap(), "REASON"), getContent(entity.getSubmap(), "REASON"));
		url = new Item<>(getName(entity.getSubmap(), "LINK"), getContent(entity.getSubmap(), "LINK"));
		urlTitle = new Item<>(getName(entity.getSubmap(), "RESULT"), getContent(entity.getSubmap(), "RESULT"));
		content = entity.getContent();
	}

	public Item<String> getResultExplain() {
		return resultExplain;
	}

	public Item<String> getUrl() {
		return url;
	}

	public String getDate(){
		return date;
	}
	
}
