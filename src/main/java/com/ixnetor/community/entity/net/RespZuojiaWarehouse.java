/*
 * Lists the user's ride items (zuojia) and turns each item's state, price and expiry into display
 * values for a list row. Visibility helpers map the status code to Android View constants, and the
 * expiry text is built from string resources, so those methods need the resources to be available.
 */
package com.ixnetor.community.entity.net;

import android.view.View;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.util.DateUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;

import java.util.List;

public class RespZuojiaWarehouse extends BaseBean {
	/**
	 * Controls whether owned rides are shown at all; the list may still hold items when this is 0.
	 */
	public int show;//是否显示已拥有的坐驾0：不显示1：显示
	public List<ZuojiaBean> list;

	private static int index = 1;

	public static class ZuojiaBean {
		public String currency;//货币单位，钻石、金币等
		public int status = 0;//状态：-1可用，0不可用，1使用中
		/**
		 * VISIBLE only for status -1; 0 (the default) and 1 both give INVISIBLE, which hides the
		 * view but keeps its space.
		 */
		public int getVisibility(){
			return status == -1 ? View.VISIBLE : View.INVISIBLE;
		}
		//服务器已做四舍五入处理
		public String displayExpireTimeString() {
			//对于游客坐骑，发现0天，所以这里做兼容
			if(exptime == 0) {
				return "（" + ResourceUtils.getString(R.string.forever) + "）";
			}
			return "（" + ResourceUtils.getString(R.string.expire_in_days_latter).replace("#DAY#", DateUtils.millSecondsToDay(exptime)+"") + "）";
		}
		/**
		 * Joins the number and unit with no space, so price 100 and unit "金币" give "100金币"; a null
		 * currency gives "100null".
		 */
		public String getPrice(){
			return price+currency;
		}
		/**
		 * VISIBLE only for status 1 (in use), so it and getVisibility never show at the same time;
		 * status 0 shows neither.
		 */
		public int getCheckVisibility(){
			return status == 1 ? View.VISIBLE : View.INVISIBLE;
		}
		/**
		 * 方式：1：充值购买2：膜拜赠送3：vip赠送
		 */
		public String gettype;
		public String mid;
		public String mname;
		public long exptime;//过期时间（毫秒数）
		public int price;
		public String resource;//坐骑源文件
		public int uid;

		/**
		 * exptime is not printed, so two items that differ only in expiry look alike in logs.
		 */
		@Override
		public String toString() {
			return "ZuojiaBean{" +
					"currency='" + currency + '\'' +
					", gettype='" + gettype + '\'' +
					", mid='" + mid + '\'' +
					", mname='" + mname + '\'' +
					", price=" + price +
					", resource='" + resource + '\'' +
					", status=" + status +
					", uid=" + uid +
					'}';
		}
	}
}
