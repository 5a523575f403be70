/*
 * Deserializes one-to-one chat messages: fromJson maps a numeric message type to a concrete
 * subclass, builds it from the JSON text, and then calls resetToDefault so the subclass can clear
 * local state the payload carried. The subclasses shown set msgType in their constructors to the
 * same number that fromJson maps to them. The touid field is filled from the JSON like any other
 * public field.
 */
package com.ixnetor.community.entity.biz.im.singlechat;

import com.ixnetor.common.util.JsonUtils;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.entity.biz.im.BaseMessage;

public class BaseSingleMessage extends BaseMessage
{
    public String touid;

    /**
     * 反序列化后调用，子类在此重置本地状态
     */
    public void resetToDefault()
    {

    }
    /**
     * Returns null when msgType has no case or parsing throws, so callers must check the result.
     * Example: msgType 6 yields a SingleVoiceMessage whose residualDuration and isHearing are then
     * zeroed by its resetToDefault.
     */
    public static BaseSingleMessage fromJson(int msgType,String json)
    {
        // Stays null for unmatched types and failed parses alike.
        BaseSingleMessage result = null;
        // The codes are sparse: only 1, 2, 3, 6 to 14 and 17 have cases, so 4, 5, 15, 16 or any
        // other value falls through to a null result.
        switch (msgType)
        {
            case 1:
            // Any exception is logged with a fixed text, without the payload, and then swallowed,
            // which leaves result null; each case below repeats this pattern.
            try
            {
                result = JsonUtils.getBean(SingleTextMessage.class,json);
            } catch (Exception e)
            {
                LogUtils.e("序列化单聊消息出错");
            }
            break;
            case 2:
                try
                {
                    result = JsonUtils.getBean(SinglePictureMessage.class,json);
                } catch (Exception e)
                {
                    LogUtils.e("序列化单聊消息出错");
                }
                break;
            case 3:
                try
                {
                    result = JsonUtils.getBean(SingleNoticeMessage.class,json);
                } catch (Exception e)
                {
                    LogUtils.e("序列化单聊消息出错");
                }
                break;
            case 6:
                try
                {
                    result = JsonUtils.getBean(SingleVoiceMessage.class,json);
                } catch (Exception e)
                {
                    LogUtils.e("序列化单聊消息出错");
                }
                break;
            case 7:
                try
                {
                    result = JsonUtils.getBean(SingleCallVideoMessage.class,json);
                } catch (Exception e)
                {
                    LogUtils.e("序列化单聊消息出错");
                }
                break;
            case 8:
                try
                {
                    result = JsonUtils.getBean(SingleCardMessage.class,json);
                } catch (Exception e)
                {
                    LogUtils.e("序列化单聊消息出错");
                }
                break;
            case 9:
                try
                {
                    result = JsonUtils.getBean(SingleHongBaoMessage.class,json);
                } catch (Exception e)
                {
                    LogUtils.e("序列化单聊消息出错");
                }
                break;
            case 10:
                try
                {
                    result = JsonUtils.getBean(SingleLocationMessage.class,json);
                } catch (Exception e)
                {
                    LogUtils.e("序列化单聊消息出错");
                }
                break;
            case 11:
                try
                {
                    result = JsonUtils.getBean(SingleCallVoiceMessage.class,json);
                } catch (Exception e)
                {
                    LogUtils.e("序列化单聊消息出错");
                }
                break;
            case 12:
                try
                {
                    result = JsonUtils.getBean(SingleGiftMessage.class,json);
                } catch (Exception e)
                {
                    LogUtils.e("序列化单聊消息出错");
                }
                break;
            case 13:
                try
                {
                    result = JsonUtils.getBean(SingleTipsMessage.class,json);
                } catch (Exception e)
                {
                    LogUtils.e("序列化单聊消息出错");
                }
                break;
            case 14:
                try
                {
                    result = JsonUtils.getBean(SingleInviteCallMessage.class,json);
                } catch (Exception e)
                {
                    LogUtils.e("序列化单聊消息出错");
                }
                break;
            case 17:
                try
                {
                    result = JsonUtils.getBean(SinglePrivateLiveMessage.class,json);
                } catch (Exception e)
                {
                    LogUtils.e("序列化单聊消息出错");
                }
                break;
        }
        // Skipped when result is null; on success the subclass hook runs before the return, and
        // the base hook does nothing.
        if(result!=null) result.resetToDefault();
        return result;
    }
}
