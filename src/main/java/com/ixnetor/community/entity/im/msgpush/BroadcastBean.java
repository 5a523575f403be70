/*
 * Holds a broadcast push and turns its text into a SpannableString with colored ranges.
 * getColorfulString colors the top-level content using tips. getRoomfulString does the same for
 * info.content using info.tips. Both hand each color and its mark to setColor. The nested
 * InfoBean.TipsBean and the top-level TipsBean have the same fields but are distinct types.
 */
package com.ixnetor.community.entity.im.msgpush;

import android.text.SpannableString;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;

import com.ixnetor.common.util.CollectionsUtils;
import com.ixnetor.common.util.StringUtils;

import java.util.List;

public class BroadcastBean {

	public InfoBean info;
	public String content;
	public int priority;
	public TipsBean tips;
	public UserBean user;

	public static class InfoBean {
		public String content;
		public int gid;
		public int roomId;
		public TipsBean tips;

		public static class TipsBean {
			public List<String> color;
			public List<String> mark;
		}

	}

	public static class TipsBean {

        public List<String> color;
        public List<String> mark;
    }

	public static class UserBean {
		public String face;
		public int level;
	}

	public SpannableString getColorfulString(){
		SpannableString c = new SpannableString(content);
		if ( tips != null && !CollectionsUtils.isEmpty(tips.color) && !CollectionsUtils.isEmpty(tips.mark)) {// tips存在，直接显示
			// Entries are paired by index: color i is applied to the range named by mark i, so
			// mark needs at least as many entries as color.
			for (int i = 0; i < tips.color.size(); i++) {
				setColor(c,tips.mark.get(i),tips.color.get(i));
            }
		}
		return c;

	}

	// markString 形如 "start-end"，end 包含在着色范围内
	private  void setColor(SpannableString c, String markString, String colorString) {
		int color = StringUtils.getColorFromHexString(colorString);
		CharacterStyle style = new ForegroundColorSpan(color);
		// Example: mark "3-5" splits into 3 and 5, so the span runs from 3 to 6 exclusive and
		// colors characters 3, 4 and 5.
		String[] str = markString.split("-");
		int startMark = StringUtils.toInt(str[0]);
		int end = StringUtils.toInt(str[1]);
		// With SPAN_INCLUSIVE_EXCLUSIVE, text inserted later at the start of the range takes the
		// color, but text inserted at its end does not.
		c.setSpan(style, startMark, end + 1, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
	}

	public SpannableString getRoomfulString() {
		SpannableString c;
		// Without info the result is an empty SpannableString, so both branches return a new
		// non-null object.
		if(info == null){
			c = new SpannableString("");
		}else{
			c = new SpannableString(info.content);
			if ( info.tips != null && !CollectionsUtils.isEmpty(info.tips.color) && !CollectionsUtils.isEmpty(info.tips.mark)) {// tips存在，直接显示
				for (int i = 0; i < info.tips.color.size(); i++) {
					setColor(c,info.tips.mark.get(i),info.tips.color.get(i));
				}
			}
		}
		return c;
	}
}
