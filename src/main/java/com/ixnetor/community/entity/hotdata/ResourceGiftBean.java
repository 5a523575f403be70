/*
 * Describes a gift resource and supplies the id, download url, md5 and log name that
 * BaseResourceBean asks for, taking them from gid, res, resmd5 and giftname. Price, currency and
 * level are private and are read through getters. currencyDrawable maps the currency code to an
 * icon resource.
 */
package com.ixnetor.community.entity.hotdata;

import com.ixnetor.community.R;
import com.ixnetor.community.entity.base.BaseResourceBean;

import java.io.Serializable;
import java.util.List;

public class ResourceGiftBean extends BaseResourceBean implements Serializable{
	public int cdtime;
	public List<String> combo;
	public String corner;
	public int gid;
	public String giftname;
	public String icon;
	public int orgLevel;
	public int profit;
	public int profittype;
	public String res;
	public String resmd5;
	public int richnum;

	@Override
	public String getResourceId() {
		// Turns gid into text; for example, gid 12 gives "12".
		return gid + "";
	}


	@Override
	public String getResourceDownloadUrl() {
		return res;
	}

	@Override
	public String getResourceMd5() {
		return resmd5;
	}

	@Override
	public String getResourceLogName() {
		return giftname;
	}

	private int index;

	public int getGid() {
		return gid;
	}

	private int level;// 等级适用礼物

	public int getLevel() {
		return level;
	}

	@Override
	public boolean equals(Object o) {
		// Two gifts are equal only when both gid and price match, so the same gid at a different
		// price counts as a different gift.
		if (o == null || !(o instanceof ResourceGiftBean)) {
			return false;
		} else
			return ((ResourceGiftBean) o).price == price && ((ResourceGiftBean) o).gid == gid;// 价格比较
	}

	public void setLevel(int level) {
		this.level = level;
	}

	private int currency;
	private int price;

	/**
	 * 货币类型（2为储蓄卡，其余为钻石）
	 */
	public int getCurrency() {
		return currency;
	}

	public int getPrice() {
		return price;
	}

	/**
	 * Only currency 2 selects the coin icon; 1 and every other value fall back to the diamond
	 * icon.
	 */
	public int currencyDrawable() {
		switch (currency) {
		case 1:
			return R.mipmap.icon_currency_diamond;
		case 2:
			return R.mipmap.icon_currency_coin;
		default:
			return R.mipmap.icon_currency_diamond;
		}
	}
}
