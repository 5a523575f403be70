/*
 * Type-20 notification parsed from a NoticeEntity. It exposes a title, a date and five labelled
 * Items read from the submap keys DIAMOND, NICKNAME, OLDFAMILY, UID and TIPS. Each Item pairs an
 * entry's name with its content, both looked up through the NotifyMessage helpers.
 */
package com.ixnetor.community.entity.biz.im.notify;

import com.ixnetor.community.entity.im.msgpush.YzNewNotifyMessage;

public class AnchorByMessage extends NotifyMessage{
	/**
	 * Declared here, so it hides the inherited title. getTitle returns this copy, which the
	 * constructor sets from entity.getTitle().
	 */
	private String title;
	private String date;
	private Item<String> pay;
	private Item<String> invitationAnchor;
	private Item<String> formerFamily;
	private Item<String> uid;
	private Item<String> tips;
	public AnchorByMessage() {
		super();
	}
	
	public AnchorByMessage(YzNewNotifyMessage.NoticeEntity entity) {
		super(entity);
		setType( 20 );
		title = entity.getTitle();
		date = entity.getTime();
        time = entity.getTopTime();
		// Field names do not follow the keys: pay comes from DIAMOND, invitationAnchor from
		// NICKNAME and formerFamily from OLDFAMILY.
		pay = new Item<>(getName(entity.getSubmap(), "DIAMOND"), getContent(entity.getSubmap(), "DIAMOND"));
		invitationAnchor = new Item<>(getName(entity.getSubmap(), "NICKNAME"), getContent(entity.getSubmap(), "NICKNAME"));
		formerFamily = new Item<>(getName(entity.getSubmap(), "OLDFAMILY"), getContent(entity.getSubmap(), "OLDFAMILY"));
		uid = new Item<>(getName(entity.getSubmap(), "UID"), getContent(entity.getSubmap(), "UID"));
		tips = new Item<>(getName(entity.getSubmap(), "TIPS"), getContent(entity.getSubmap(), "TIPS"));
	}

	@Override
	public String getTitle() {
		return title;
	}
	public String getDate() {
		return date;
	}

	public Item<String> getPay() {
		return pay;
	}

	public Item<String> getInvitationAnchor() {
		return invitationAnchor;
	}

	public Item<String> getFormerFamily() {
		return formerFamily;
	}

	@Override
	public String getContent() {
		return content;
	}

	public Item<String> getUid() {
		return uid;
	}

	public Item<String> getTips() {
		return tips;
	}

}
