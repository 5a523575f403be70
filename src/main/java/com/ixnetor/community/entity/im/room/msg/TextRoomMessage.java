/*
 * Builds one chat line for a room text message as a SpannableString and sets it on a TextView. The
 * nickname gets placeholder tokens in front of it for an online-level badge and a ZHAI-level
 * badge. A #LEVEL token after the name holds an anchor-level icon or a new-person tag, and an
 * image span is laid over each token's character range. The name range then gets a level color
 * and, if a listener is given, a click span. buildMyTextMsg fills the sender fields from the
 * current account so the user's own message renders the same way.
 */
package com.ixnetor.community.entity.im.room.msg;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.common.util.ImageUtil;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.entity.im.room.BaseViewerMessage;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.ui.widget.VerticalCenterImageSpan;
import com.ixnetor.community.ui.widget.VerticalCenterWithSpacingLineSpan;
import com.ixnetor.community.ui.widget.gifspantextview.AnimatedGifDrawable;
import com.ixnetor.community.ui.widget.gifspantextview.AnimatedImageSpan;
import com.ixnetor.community.util.LevelManagerUtils;

public class TextRoomMessage extends BaseViewerMessage {
    /**
     * Placeholder characters that an image span covers, so the token text itself is hidden behind
     * the icon.
     */
    private static final String LEVEL_CONTAINER = "#LEVEL";
    public String toNickName;
    public int danmu, isnew;

    public TextRoomMessage() {
        // Type 1 marks a plain text message.
        super();
        type = 1;
    }

    /**
     * Copies level, lev, nickname, isnew, sex and invlevel from the logged-in account, so the
     * local echo carries the same badges as received messages.
     */
    public static TextRoomMessage buildMyTextMsg(String content, int danmu) {
        TextRoomMessage message = new TextRoomMessage();
        message.msg = content;
        message.danmu = danmu;
        message.level = AccountInfoUtils.getCurrentUser().level;
        message.uid = AccountInfoUtils.getIntUid();
        message.lev = AccountInfoUtils.getCurrentUser().lev;
        message.nickname = AccountInfoUtils.getCurrentUser().nickname;
        message.isnew = AccountInfoUtils.getCurrentUser().isnew;
        message.sex = AccountInfoUtils.getCurrentUser().sex;
        message.invlevel = AccountInfoUtils.getCurrentUser().invlevel;
        return message;
    }

    public void setChatText(final TextView textView, View.OnClickListener listener) {
        // A null nickname is logged and replaced by an empty string, because string concatenation
        // would otherwise put the literal text "null" into the line.
        if (nickname == null) {
            LogUtils.e("nickName为空!");
            nickname = "";
        }
        String tempName = nickname;

        SpannableString sps;
        int onLineLeveOffset = 0;//在线等级偏移量
        // The ZHAI token is added first and the online token is then put in front of it, so with
        // both the prefix is "#ONLINE_LEVEL#ZHAI_LEVEL" followed by the nickname and the online
        // offset is 13.
        if (invlevel > 1 && showZhaiLevel()) {
            tempName = "#ZHAI_LEVEL" + nickname;
        }

        //在昵称前面添加空位
        if (lev > 0) {
            tempName = "#ONLINE_LEVEL" + tempName;
            onLineLeveOffset = "#ONLINE_LEVEL".length();
        }

        // The text becomes name + "#LEVEL" + "：" + msg, and the icon covers the six token
        // characters starting at tempName.length().
        if (level > 0) {//有主播等级
            sps = new SpannableString(tempName + LEVEL_CONTAINER + "：" + msg);
            VerticalCenterImageSpan urlImageSpan = new VerticalCenterImageSpan(textView,
                    LevelManagerUtils.getInstance().getLevelIconByLevelInLocal(level),
                    LevelManagerUtils.getInstance().getIconUrlByLevel(level));
            urlImageSpan.setDrawableSize(mLevelIconSize, mLevelIconSize);
            setTextIcon(urlImageSpan, sps, tempName.length(), (tempName + LEVEL_CONTAINER).length());
        } else if (isnew == 1) {//新人标签
            sps = new SpannableString(tempName + LEVEL_CONTAINER + "：" + msg);
            Drawable drawable = YzApplication.context.getResources().getDrawable(R.mipmap.icon_new_person_tag);
            drawable.setBounds(0, 0, DensityUtil.dip2px(12), DensityUtil.dip2px(12));
            ImageSpan imageSpan = new VerticalCenterWithSpacingLineSpan(drawable);
            setTextIcon(imageSpan, sps, tempName.length(), (tempName + LEVEL_CONTAINER).length());
        } else {
            // With neither badge there is no placeholder, so the colon follows the name directly.
            sps = new SpannableString(tempName + "：" + msg);
        }


        // The color span must start after every badge token. For example, with an online level it
        // starts at 13 + 11 = 24; without one it starts at 11.
        int zhailevelOffset = 0;//宅等级偏移量
        if (invlevel > 1 && showZhaiLevel()) {
            //先设置特效以免被覆盖
            zhailevelOffset = "#ZHAI_LEVEL".length() + onLineLeveOffset;
            AnimatedImageSpan animatedImageSpan;
            animatedImageSpan = new AnimatedImageSpan(new AnimatedGifDrawable(textView.getContext()
                    .getResources()
                    .openRawResource(LevelManagerUtils.getInstance().getZhaiLevelGift(invlevel)), new AnimatedGifDrawable.UpdateListener() {
                @Override
                public void update() {
                    textView.postInvalidate();
                }
            }, 1.2f));
            // Covers the 11 characters of "#ZHAI_LEVEL", which sit right after the online token if
            // there is one.
            setTextIcon(animatedImageSpan, sps, 0 + onLineLeveOffset, onLineLeveOffset + "#ZHAI_LEVEL".length());
        }

        if (lev > 0) {//有在线等级

            // The online level number is drawn into a bitmap badge that covers the first 13
            // characters.
            ImageSpan imageSpan = getOnLineLevelImageSpan(lev + "");
            setTextIcon(imageSpan, sps, 0, "#ONLINE_LEVEL".length());
        }

        if (listener != null) {//添加点击监听
            // The click range is the whole prefixed name, so tapping a badge also triggers the
            // listener.
            StringUtils.setClickSpan(textView, 0, tempName.length(), sps, listener);
        }

        // When there is no ZHAI badge the offset is 0, so the color also spans the online token,
        // which its image span already hides.
        setTextWithColor(sps, zhailevelOffset, tempName.length(), LevelManagerUtils.getInstance().getColorByLevel(level, false));
        textView.setText(sps);
    }

    /**
     * @return 获取在线等级的 span;
     */
    private ImageSpan getOnLineLevelImageSpan(String lev) {
        // mutate() stops this drawable from sharing state with other drawables loaded from the
        // same resource.
        Drawable tempDrawable = ResourceUtils.getDrawable(R.drawable.shape_online_lev_bg).mutate();
        Bitmap bitmap = ImageUtil.drawableToBitmap(tempDrawable, Bitmap.Config.ARGB_8888);//设置底稿

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(DensityUtil.sp2px(YzApplication.context, 8));
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);

        Rect bounds = new Rect();
        paint.getTextBounds(lev, 0, lev.length(), bounds);
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        // Centers the text vertically; top is negative. For example, height 20, top -8 and bottom
        // 2 give (20 - 2 + 8) / 2 = 13.
        int baseline = (bitmap.getHeight() - fontMetrics.bottom - fontMetrics.top) / 2;
        // With center alignment, x is the horizontal midpoint of the bitmap.
        canvas.drawText(lev, bitmap.getWidth() / 2, baseline, paint);
        Drawable drawable = new BitmapDrawable(ResourceUtils.getResource(), bitmap);
        // Bounds are the intrinsic size, which is the bitmap's size scaled for density.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return new VerticalCenterWithSpacingLineSpan(drawable);
    }


    private void setTextWithColor(SpannableString spannableString, int startIndex, int endIndex, int levelColor) {
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(levelColor);
        // INCLUSIVE_EXCLUSIVE lets text inserted at the start join the span, while text inserted
        // at the end stays outside it.
        spannableString.setSpan(colorSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    private void setTextIcon(Object span, SpannableString spannableString, int startIndex, int endIndex) {
        spannableString.setSpan(span, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }


    /**
     * Leaves out the sender fields; shows only the text and tip-related values.
     */
    @Override
    public String toString() {
        return "TextRoomMessage{" +
                "msg='" + msg + '\'' +
                ", toNickName='" + toNickName + '\'' +
                ", danmu=" + danmu +
                ", isnew=" + isnew +
                ", LEVEL_CONTAINER='" + LEVEL_CONTAINER + '\'' +
                '}';
    }
}
