/*
 * Type-18 notification built from a NoticeEntity with eleven submap-derived Items. Ten of them use
 * the inherited getName/getContent pair for a key, and payDiamond is assembled by hand from the
 * PAYITEMS entry. getApplyId turns the APPLYID text into an int for callers that need a numeric
 * id.
 */
package com.ixnetor.community.entity.biz.im.notify;

import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.entity.im.msgpush.YzNewNotifyMessage;
import com.ixnetor.community.util.ColorUtils;

public class AnchorTransferMessage extends NotifyMessage {

	/**
	 * Declared here, so it hides the inherited title. getTitle returns this copy.
	 */
	private String title;
	private String tips;
	private String date;
	private Item<String> inviteJoinFamilyTitle;
	private Item<String> familyBossTitle;
	private Item<ColorfulSplitItem> payDiamond;
	private Item<String> transferTips;
	private Item<String> transferExplain;
	private Item<String> diamond;
	private Item<String> familyBoss;
	private Item<String> family;
	private Item<String> bonds;
	private Item<String> tax;
	private Item<String> applyId;

	public AnchorTransferMessage() {
		super();
	}

	public AnchorTransferMessage(YzNewNotifyMessage.NoticeEntity entity) {
		super(entity);
		setType(18);
		title = entity.getTitle();
		// tips holds the entity's main content text, not a submap entry.
		tips = entity.getContent();
		date = entity.getTime();
		time = entity.getTopTime();
		// Keys do not follow field names: inviteJoinFamilyTitle reads FAMILY, familyBossTitle
		// reads BOSS, familyBoss reads OLDBOSS and family reads FAMILYID.
		inviteJoinFamilyTitle = new Item<>(getName(entity.getSubmap(), "FAMILY"), getContent(entity.getSubmap(), "FAMILY"));
		familyBossTitle = new Item<>(getName(entity.getSubmap(), "BOSS"), getContent(entity.getSubmap(), "BOSS"));
		// PAYITEMS is read straight from the submap instead of through getName/getContent, so that
		// entry has to be present. The Item's name is the entry's cont. Its content is a
		// ColorfulSplitItem holding the parsed entry colour and an empty string.
		payDiamond = new Item<>(entity.getSubmap().get("PAYITEMS").getCont(), new ColorfulSplitItem(ColorUtils.parseColor(entity.getSubmap().get("PAYITEMS").getColor()), ""));
		transferTips = new Item<>(getName(entity.getSubmap(), "TIPS"), getContent(entity.getSubmap(), "TIPS"));
		// transferTips comes from TIPS and transferExplain comes from OTHER.
		transferExplain = new Item<>(getName(entity.getSubmap(), "OTHER"), getContent(entity.getSubmap(), "OTHER"));
		diamond = new Item<>(getName(entity.getSubmap(), "DIAMOND"), getContent(entity.getSubmap(), "DIAMOND"));
		familyBoss = new Item<>(getName(entity.getSubmap(), "OLDBOSS"), getContent(entity.getSubmap(), "OLDBOSS"));
		family = new Item<>(getName(entity.getSubmap(), "FAMILYID"), getContent(entity.getSubmap(), "FAMILYID"));
		bonds = new Item<>(getName(entity.getSubmap(), "BONDS"), getContent(entity.getSubmap(), "BONDS"));
		tax = new Item<>(getName(entity.getSubmap(), "TAX"), getContent(entity.getSubmap(), "TAX"));
		applyId = new Item<>(getName(entity.getSubmap(), "APPLYID"), getContent(entity.getSubmap(), "APPLYID"));

	}
	@Override
	public String getTitle() {
		return title;
	}

	public String getDate() {
		return date;
	}

	public Item<String> getInviteJoinFamilyTitle() {
		return inviteJoinFamilyTitle;
	}

	public Item<String> getFamilyBossTitle() {
		return familyBossTitle;
	}

	public Item<ColorfulSplitItem> getPayDiamond() {
		return payDiamond;
	}

	public Item<String> getTransferTips() {
		return transferTips;
	}

	public Item<String> getTransferExplain() {
		return transferExplain;
	}

	public Item<String> getDiamond() {
		return diamond;
	}

	public Item<String> getFamilyBoss() {
		return familyBoss;
	}

	public Item<String> getFamilyId() {
		return family;
	}
	
	public Item<String> getTax() {
		return tax;
	}

	public Item<String> getBonds() {
		return bonds;
	}
	
	/**
	 * Parses the APPLYID content only when StringUtils.isNumber accepts it, and otherwise returns
	 * 0. For example, "1024" yields 1024 and "abc" yields 0, so 0 stands for both a missing id and
	 * an unreadable one.
	 */
	public int getApplyId() {
		return StringUtils.isNumber(applyId.content)? Integer.parseInt(applyId.content):0;
	}
}
