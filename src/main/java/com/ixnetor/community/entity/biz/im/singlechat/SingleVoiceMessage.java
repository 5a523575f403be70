/*
 * Voice message that also holds playback display state: seconds remaining, hearing state and the
 * current animation frame. fromJson calls resetToDefault after parsing, so a deserialized message
 * starts unheard with no countdown, and getResidualDuration then shows the full voice_length.
 */
package com.ixnetor.community.entity.biz.im.singlechat;

import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;

public class SingleVoiceMessage extends BaseSingleContentMessage
{
    /**
     * 0未被点击 1已点击  用于展示语音消息  是否只显示一个红点
     */
    public static int UNCLICK = 0;
    public static int ISCLICK = 1;

    public String face; //头像
    public int isClick;
    public int residualDuration;
    public String localvoice;
    public boolean isReal;//true 显示未读 ，false 展示已读
    public int isHearing = 0; //0没有(接收方)听  1听过  2正在听
    public int voice_length;

    public String msgid_; //自定义ID 的时候使用 返回码生成

    public String voicePath;
    public String length;
    public int state;//语音的发送状态

    public int animCurrentFrame = 0;// 当语音动画绘制到第几帧

    /**
     * Indexes run from 0 to 30; anim_send has 32 frames, indexes 0 to 31, so animCurrentFrame has
     * to stay within the array in use.
     */
    public static int[] anim = new int[]{
            R.mipmap.voice_1, R.mipmap.voice_2, R.mipmap.voice_3, R.mipmap.voice_4, R.mipmap.voice_5,
            R.mipmap.voice_6, R.mipmap.voice_7, R.mipmap.voice_8, R.mipmap.voice_9, R.mipmap.voice_10,
            R.mipmap.voice_11, R.mipmap.voice_12, R.mipmap.voice_13, R.mipmap.voice_14, R.mipmap.voice_15,
            R.mipmap.voice_16, R.mipmap.voice_17, R.mipmap.voice_18, R.mipmap.voice_19, R.mipmap.voice_20,
            R.mipmap.voice_21, R.mipmap.voice_22, R.mipmap.voice_23, R.mipmap.voice_24, R.mipmap.voice_25,
            R.mipmap.voice_26, R.mipmap.voice_27, R.mipmap.voice_28, R.mipmap.voice_29, R.mipmap.voice_30,
            R.mipmap.voice_31
    };

    public static int[] anim_send = new int[]{
            R.mipmap.voice_org_1, R.mipmap.voice_org_2, R.mipmap.voice_org_3, R.mipmap.voice_org_4, R.mipmap.voice_org_5,
            R.mipmap.voice_org_6, R.mipmap.voice_org_7, R.mipmap.voice_org_8, R.mipmap.voice_org_9, R.mipmap.voice_org_10,
            R.mipmap.voice_org_11, R.mipmap.voice_org_12, R.mipmap.voice_org_13, R.mipmap.voice_org_14, R.mipmap.voice_org_15,
            R.mipmap.voice_org_16, R.mipmap.voice_org_17, R.mipmap.voice_org_18, R.mipmap.voice_org_19, R.mipmap.voice_org_20,
            R.mipmap.voice_org_21, R.mipmap.voice_org_22, R.mipmap.voice_org_23, R.mipmap.voice_org_24, R.mipmap.voice_org_25,
            R.mipmap.voice_org_26, R.mipmap.voice_org_27, R.mipmap.voice_org_28, R.mipmap.voice_org_29, R.mipmap.voice_org_30,
            R.mipmap.voice_org_31,R.mipmap.voice_org_32
    };

    public SingleVoiceMessage()
    {
        msgType = 6;
    }

    /**
     * True only when voicePath is empty and length is exactly the text 0 followed by two
     * apostrophes, the same suffix that getResidualDuration appends.
     */
    public boolean isPreDisplayMessage()
    {
       return StringUtils.isEmpty(voicePath) && "0''".equals(length);
    }

    public String getResidualDuration()
    {
        // Writes the field as well as formatting it. Example: isHearing 0 and voice_length 7 give
        // 7''; isHearing 2 with residualDuration -3 clamps to 0 and gives 0''.
        if(isHearing == 0)
            residualDuration = voice_length;
        if(residualDuration<=0) residualDuration = 0;
        return residualDuration+"''";
    }

    @Override
    public void resetToDefault()
    {
        residualDuration = 0;
        isHearing = 0;
    }
}
