/*
 * Holds a list of rotating broadcast entries, each with an interval, priority, text and optional
 * color tips. RadioEntity.getColorfulString builds a SpannableString from content. When both tip
 * lists are non-empty, it passes each color with the mark at the same index to setColor.
 */
package com.ixnetor.community.entity.im.msgpush;

import android.text.SpannableString;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.util.CollectionsUtils;
import com.ixnetor.common.util.StringUtils;

import java.util.List;

public class LoopBroadcastBean extends BaseBean {

	public List<RadioEntity> radio;
	public static class RadioEntity {
		public int inter;
		public int priority;
		public String content;
		public TipsEntity tips;
		public static class TipsEntity {
			public List<String> color;
			public List<String> mark;
		}

		public SpannableString getColorfulString() {
			SpannableString c = new SpannableString(content);
			if ( tips != null && !CollectionsUtils.isEmpty(tips.color) && !CollectionsUtils.isEmpty(tips.mark)) {// tips存在，直接显示
				// The loop follows the size of color, so each color must have a matching mark at
				// the same index.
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
			// A mark of "0-1" covers characters 0 and 1, because the span end passed to setSpan is
			// end + 1.
			String[] str = markString.split("-");
			int startMark = StringUtils.toInt(str[0]);
			int end = StringUtils.toInt(str[1]);
			c.setSpan(style, startMark, end + 1, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
		}
	}
}
