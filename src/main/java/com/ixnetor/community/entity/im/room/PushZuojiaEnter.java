/*
 * Carries a room push with a tips block, a vehicle entry and a motringMd5 string.
 * TipsEntity.getColorfulString turns the tips msg into styled text for a TextView. It first
 * replaces each #LV:n# token with a level icon span, then applies colour marks through
 * YzBusinessUtils, then adds click spans that report a user id to the supplied listener.
 */
package com.ixnetor.community.entity.im.room;

import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.entity.im.room.msg.TipsMsg;
import com.ixnetor.community.ui.widget.VerticalCenterImageSpan;
import com.ixnetor.community.util.LevelManagerUtils;
import com.ixnetor.community.util.YzBusinessUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PushZuojiaEnter extends RoomPacket {

    public TipsEntity tips;
    public VehicleEntity vehicle;
    public String motringMd5;

    public static class VehicleEntity {
        /**
         * mid : 4
         */

        public int mid;
        public String resource;
    }

    public static class TipsEntity {

        public List<String> clickMark;
        public List<String> color;
        public List<String> mark;


        public String msg;
        /**
         * Group 1 captures the digits after LV:, so #LV:12# gives level 12 and the span covers all
         * seven characters of the token.
         */
        private static final String regex = "#LV:(\\d+)#";
        public List<Integer> clickType;
        public List<ClickParamEntity> clickParam;

        public SpannableString getColorfulString(final TextView textView, final TipsMsg.TipsClickListener listener) {
            SpannableString coloredString = new SpannableString(msg);
            try {
                Pattern pattern = Pattern.compile(regex);
                Matcher matcher = pattern.matcher(msg);
                while (matcher.find()) {
                    // A number too large for int makes Integer.valueOf throw. The catch then
                    // returns the string with only the icon spans placed so far, skipping colours
                    // and click spans.
                    int lvl = Integer.valueOf(matcher.group(1));
                    coloredString.setSpan(new VerticalCenterImageSpan(textView, LevelManagerUtils.getInstance().getLevelIconByLevelInLocal(lvl), LevelManagerUtils.getInstance().getIconUrlByLevel(lvl)),
                            matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            } catch (Exception e) {
                return coloredString;
            }
            // The coloured result replaces coloredString, and the click spans below are added to
            // that new object.
            coloredString = YzBusinessUtils.getColorfulString(coloredString, color, mark);

            // A null clickMark means no click spans are added.
            int size = clickMark == null ? 0 : clickMark.size();
            for (int i = 0; i < size; i++) {
                String s = clickMark.get(i);
                YzBusinessUtils.SpMark spMark = YzBusinessUtils.getSpMark(s);
                // An unparsable mark ends the method at once, so later marks get no click span
                // either.
                if (spMark == null) {
                    return coloredString;
                }

                // clickType needs at least as many entries as clickMark; a mark without its
                // clickParam entry gets no click span.
                if (clickType.get(i) == 1 && clickParam != null && i < clickParam.size()) {
                    final int uid = clickParam.get(i).uid;
                    StringUtils.setClickSpan(textView, spMark.start, spMark.end, coloredString, new View.OnClickListener
                            () {

                        @Override
                        public void onClick(View view) {
                            // The uid is read when the span is built. listener must not be null.
                            listener.click(uid);
                        }
                    });
                }

            }
            return coloredString;
        }

        ;

        public static class ClickParamEntity {
            /**
             * uid : 12
             */

            public int uid;
        }
    }


}
