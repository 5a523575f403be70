/*
 * Type-21 notification built from a NoticeEntity. It holds the top time, the time string, the
 * content and ten Items taken from the submap through the inherited getName/getContent helpers.
 * Each Item keeps an entry's display name with its value, so the view can render label and value
 * pairs.
 */
package com.ixnetor.community.entity.biz.im.notify;

import com.ixnetor.community.entity.im.msgpush.YzNewNotifyMessage;

public class AnchorTransferQuitMessage extends NotifyMessage {
	private String date;
    private Item<String> nickName;
    private Item<String> uid;
    private Item<String> family;
    private Item<String> familyBoss;
    private Item<String> oldFamilyBoss;
    private Item<String> incomeExplain;
    private Item<String> tips;
    private Item<String> transferDiamond;
    private Item<String> tax;
    private Item<String> bonds;
    /**
     * Declared here, so it hides the inherited content. getContent returns this copy, which the
     * constructor sets from entity.getContent().
     */
    private String content;
    
	public AnchorTransferQuitMessage(){
		super();
	}
	public AnchorTransferQuitMessage(YzNewNotifyMessage.NoticeEntity entity) {
		super(entity);
		setType(21);
		// time takes the top time, while date keeps the entity's time string.
		time = entity.getTopTime();
		date = entity.getTime();
        nickName = new Item<>(getName(entity.getSubmap(), "NICKNAME"), getContent(entity.getSubmap(), "NICKNAME"));
		uid = new Item<>(getName(entity.getSubmap(), "UID"), getContent(entity.getSubmap(), "UID"));
		// family reads FAMILY, familyBoss reads BOSS and oldFamilyBoss reads OLDBOSS.
		family = new Item<>(getName(entity.getSubmap(), "FAMILY"), getContent(entity.getSubmap(), "FAMILY"));
		familyBoss = new Item<>(getName(entity.getSubmap(), "BOSS"), getContent(entity.getSubmap(), "BOSS"));
		oldFamilyBoss = new Item<>(getName(entity.getSubmap(), "OLDBOSS"), getContent(entity.getSubmap(), "OLDBOSS"));
		// Keys do not follow field names: incomeExplain reads TIPS, tips reads OTHER and
		// transferDiamond reads DIAMOND. Changing a key here changes which line each getter shows.
		incomeExplain = new Item<>(getName(entity.getSubmap(), "TIPS"), getContent(entity.getSubmap(), "TIPS"));
		tips = new Item<>(getName(entity.getSubmap(), "OTHER"), getContent(entity.getSubmap(), "OTHER"));
		transferDiamond = new Item<>(getName(entity.getSubmap(), "DIAMOND"), getContent(entity.getSubmap(), "DIAMOND"));
		tax = new Item<>(getName(entity.getSubmap(), "TAX"), getContent(entity.getSubmap(), "TAX"));
		bonds = new Item<>(getName(entity.getSubmap(), "BONDS"), getContent(entity.getSubmap(), "BONDS"));
		content = entity.getContent();
		
	}
	
	public Item<String> getNickName() {
		return nickName;
	}

	public Item<String> getUid() {
		return uid;
	}

	public Item<String> getTransferDiamond() {
		return transferDiamond;
	}

	public Item<String> getFamily() {
		return family;
	}

	public Item<String> getFamilyBoss() {
		return familyBoss;
	}

	public Item<String> getIncomeExplain() {
		return incomeExplain;
	}

	public Item<String> getTips() {
		return tips;
	}

	public String getDate(){
		return date;
	}
	
	public Item<String> getTax() {
		return tax;
	}
	public Item<String> getBonds() {
		return bonds;
	}
	@Override
	public String getContent() {
		return content;
	}
}
