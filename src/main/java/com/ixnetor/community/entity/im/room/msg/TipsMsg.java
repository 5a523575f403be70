/*
 * Holds a room tip whose msg text is styled by index-paired lists. color pairs with mark ranges,
 * clickMark pairs with clickType and clickParam for tappable user ranges, imgMark pairs with
 * imgType for inline icons, and insert places animated ZHAI-level GIFs. getColorfulString applies
 * them in a fixed order: GIFs, then #LV:n# level icons, colors, and click spans. Last, it inserts
 * a space at each imgMark position and lays an icon over it. The static factories build tips from
 * the user config or from string resources, and some of them add one color range that spans the
 * whole text.
 */
package com.ixnetor.community.entity.im.room.msg;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.entity.net.RespUserConfig;
import com.ixnetor.community.helper.UserConfigHelper;
import com.ixnetor.community.ui.widget.VerticalCenterImageSpan;
import com.ixnetor.community.ui.widget.VerticalCenterWithSpacingLineSpan;
import com.ixnetor.community.ui.widget.gifspantextview.AnimatedGifDrawable;
import com.ixnetor.community.ui.widget.gifspantextview.AnimatedImageSpan;
import com.ixnetor.community.util.LevelManagerUtils;
import com.ixnetor.community.util.YzBusinessUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TipsMsg extends BaseRoomMessage {
    public List<String> color;//颜色代码
    /**
     * Range strings paired by index with color; the factories here write them as start-end, with
     * the end set to length minus one.
     */
    public List<String> mark;  // 0-5
    /**
     * Read by the same index as clickType and clickParam; a clickType of 1 makes the range tap to
     * the uid in clickParam.
     */
    public List<String> clickMark;
    /**
     * Character positions in msg before any spaces are inserted, paired by index with imgType.
     */
    public List<Integer> imgMark;
    public List<String> imgType;
    public List<Integer> clickType;
    public List<ClickParamEntity> clickParam;
    /**
     * Entries of type 0 or 1 whose content is above 1 place a ZHAI-level GIF over the single
     * character at index.
     */
    public List<Insert> insert;

    @Override
    public String toString() {
        return "TipsMsg{" +
                "msg='" + msg + '\'' +
                ", color=" + color +
                ", mark=" + mark +
                ", clickMark=" + clickMark +
                ", imgMark=" + imgMark +
                ", imgType=" + imgType +
                ", clickType=" + clickType +
                ", clickParam=" + clickParam +
                '}';
    }

    public static class ClickParamEntity {
        public int uid;
    }

    public static class Insert {
        private int content;
        private int index;
        private int type;

        public int getContent() {
            return content;
        }

        public int getType() {
            return type;
        }
    }

    public interface TipsClickListener {
        void click(int uid);
    }

    /**
     * Copies content, color and mark from the config cue keyed by the secure_tips string.
     */
    public static TipsMsg getGreenTips() {
        //从配置里面去获取
        RespUserConfig.CueEntity cueEntity = UserConfigHelper.getInstance().getRoomServiceCue(YzApplication.context.getResources().getString(R.string.secure_tips));
        TipsMsg tipsMsg = new TipsMsg();
        tipsMsg.msg = cueEntity.content;
        tipsMsg.color = cueEntity.tips.color;
        tipsMsg.mark = cueEntity.tips.mark;
        return tipsMsg;
    }

    /**
     * 正在使用2/3G数据的tips
     */
    public static TipsMsg getNetworkGPRSTips(boolean forAnchor) {
        // No color or mark is set, so the tip renders as plain text.
        TipsMsg tipsMsg = new TipsMsg();
        if (forAnchor) {
            tipsMsg.msg = YzApplication.context.getString(R.string.anchor_tips_your_using_gprs_data);
        } else {
            tipsMsg.msg = YzApplication.context.getString(R.string.viewer_tips_your_using_gprs_data);
        }
        return tipsMsg;
    }

    /**
     * 发送弹幕的等级要求提示
     */
    public static TipsMsg getBarrageSendTips() {
        TipsMsg tipsMsg = new TipsMsg();
        tipsMsg.color = new ArrayList<>();
        tipsMsg.msg = YzApplication.context.getString(R.string.tips_barrage_must_level_more_than_three);
        tipsMsg.color.add("e0e0e0");
        tipsMsg.mark = new ArrayList<>();
        // One range covers the whole message; for example, a 10-character message gives "0-9".
        tipsMsg.mark.add("0-" + (tipsMsg.msg.length() - 1));
        return tipsMsg;
    }
    /**
     * 发送红包的等级要求提示
     */
    public static TipsMsg getHongbaoSendTips() {
        TipsMsg tipsMsg = new TipsMsg();
        tipsMsg.color = new ArrayList<>();
        tipsMsg.msg = YzApplication.context.getString(R.string.tips_hongbao_necessary_level);
        tipsMsg.color.add("000000");
        tipsMsg.mark = new ArrayList<>();
        tipsMsg.mark.add("0-" + (tipsMsg.msg.length() - 1));
        return tipsMsg;
    }

    /**
     * 生成一段Tips的话，采用不同的颜色UI
     *
     * @param view          要操作的文本View
     * @param tipsClickListener 内容点击监听
     * @return SpannableString
     */
    public SpannableString getColorfulString(final TextView view, TipsClickListener tipsClickListener) {
        // All spans are stacked onto the raw msg in the order below.
        SpannableString spannableString = new SpannableString(msg);
        try {
            // GIFs are placed only when insert data exists and the user config allows ZHAI levels.
            if(insert != null && showZhaiLevel()) {
                for (Insert insert : insert) {
                    switch (insert.getType()) {
                        case 0:
                        case 1:
                            // Content is the ZHAI level; levels of 1 or below get no GIF, which
                            // matches the invlevel > 1 check for chat lines.
                            if(insert.getContent() > 1) {
                                AnimatedImageSpan animatedImageSpan = new AnimatedImageSpan(new AnimatedGifDrawable(view.getContext()
                                        .getResources()
                                        .openRawResource(LevelManagerUtils.getInstance().getZhaiLevelGift(insert.getContent())), new AnimatedGifDrawable.UpdateListener() {
                                    @Override
                                    public void update() {
                                        view.postInvalidate();
                                    }
                                }, 1.2f));
                                spannableString.setSpan(animatedImageSpan, insert.index, insert.index + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
            // For example, "#LV:12#" yields level 12, and the icon span covers all seven
            // characters of the token.
            Pattern pattern = Pattern.compile("#LV:(\\d+)#");
            Matcher m = pattern.matcher(msg);
            while (m.find()) {
                int  level = Integer.valueOf(m.group(1));
                VerticalCenterImageSpan imageSpan = new VerticalCenterImageSpan(view,
                        LevelManagerUtils.getInstance().getLevelIconByLevelInLocal(level),
                        LevelManagerUtils.getInstance().getIconUrlByLevel(level));
                imageSpan.setDrawableSize(mLevelIconSize, mLevelIconSize);
                spannableString.setSpan(imageSpan, m.start(), m.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            //设置颜色样式
            spannableString = YzBusinessUtils.getColorfulString(spannableString, color, mark);
            //设置特殊的点击效果
            for (int i = 0; i < (clickMark == null ? 0 : clickMark.size()); i++) {
                YzBusinessUtils.SpMark spMark = YzBusinessUtils
                        .getSpMark(clickMark.get(i));
                // An unparsable clickMark ends the method at once, skipping any later click spans
                // and the icon insertion below.
                if (spMark == null) {
                    return spannableString;
                }
                if(clickType.get(i) == 1) {
                    final int uid = clickParam.get(i).uid;
                    // The listener captured here is called with the uid when the span range is
                    // tapped.
                    StringUtils.setClickSpan(view, spMark.start, spMark.end, spannableString, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // The uid is read when the span is built, not when the user taps.
                            tipsClickListener.click(uid);
                        }
                    });
                }

            }
        } catch (Exception e) {
            // Any failure returns the spans built so far and skips icon insertion.
            LogUtils.e("liveChatMsg -> " + msg);
            e.printStackTrace();
            return spannableString;
        }

        // 在图片位置插入空格，然后加上图片span
        if (imgMark == null || imgMark.size() == 0) {
            return spannableString;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(spannableString);
        try {
            // Each space inserted earlier shifts later positions by one, so the i-th mark is
            // offset by i; for ascending marks [3, 7], spaces go in at 3 and then at 8.
            for (int i = 0; i < imgMark.size(); i++) {
                //在要插入img的位置插入空格
                int index = imgMark.get(i) + i;
                builder.insert(index, " ");
            }
            // Copying the builder keeps the spans already set while giving a SpannableString to
            // receive the icons.
            spannableString = new SpannableString(builder);
            for (int i = 0; i < imgMark.size(); i++) {
                // Recomputes the same shifted index so each icon lands on its inserted space.
                int index = imgMark.get(i) + i;
                int drawableIcon = getColorfulWithIconString(i);
                // -1 means the type has no icon, so the inserted space stays visible.
                if (drawableIcon != -1) {
                    Drawable d = YzApplication.context.getResources().getDrawable(drawableIcon);
                    d.setBounds(0, 0, DensityUtil.dip2px(12), DensityUtil.dip2px(12));//设置img大小
                    ImageSpan imageSpan = new VerticalCenterWithSpacingLineSpan(d);
                    spannableString.setSpan(imageSpan, index, index + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        } catch (Exception e) {
            // Returns whatever string was current, which is the one from before insertion if the
            // failure came before the copy.
            return spannableString;
        }
        return spannableString;
    }

    /**
     * 通过类型获取本地资源图片id
     */
    public int getColorfulWithIconString(Integer index) {
        // A missing list or an index past its end yields -1.
        if (imgType == null || imgType.size() == 0 || index >= imgType.size()) {
            return -1;
        }
        String imgName = imgType.get(index);
        // Only "newer" maps to an icon, the new-person tag; every other name yields -1.
        switch (imgName) {
            case "newer":
                return R.mipmap.icon_new_person_tag;
        }
        return -1;
    }

    /**
     * Builds a tip with text only, with no color, click or icon data.
     */
    public static TipsMsg buildNormalTips(String content) {
        TipsMsg tipsMsg = new TipsMsg();
        tipsMsg.msg = content;
        return tipsMsg;
    }
}
