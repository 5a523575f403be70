/*
 * Picture message that also pushes its send or receive progress into a bound ChatPictureImageView.
 * setTag links the message and the view, storing the message in the view's tag so a recycled view
 * can be detached from its earlier message. notifyChanged then maps state and percent onto that
 * view. States 4, 8 and 1024 clear the link after drawing, so any later update needs a fresh
 * setTag. The view field is transient, so serializers that honor that modifier leave it out.
 */
package com.ixnetor.community.entity.biz.im.singlechat;

import com.ixnetor.common.util.FileUtil;
import com.ixnetor.community.helper.BlurImageCache;
import com.ixnetor.community.ui.widget.ChatPictureImageView;

public class SinglePictureMessage extends BaseSingleContentMessage
{
    public String imgKey;
    public String md5;
    public String thumbnail_path;
    public String object_path;
    public String face;
    public int rotation;

    /**
     * 发送/接收状态
     */
    public int state ;
    public float percent; //进度
    public String msgid_;//消息ID

    public transient ChatPictureImageView pictureImageView;
    public String thumbnail_path_temp;//临时不模糊图

    public SinglePictureMessage()
    {
        msgType = 2;
    }

    /**
     * Links message and view both ways. A reused view still tagged with another message has that
     * message's reference cleared first when it still points to this view, so the old message's
     * notifyChanged cannot draw over what
     * the view now shows. Passing null only unbinds this message.
     */
    public void setTag(ChatPictureImageView pictureImageView)
    {
        if (pictureImageView != null)
        {
            // 解除该视图与之前绑定消息的关联
            if(pictureImageView.getTag(134217728)!=null
                    && ((SinglePictureMessage) pictureImageView.getTag(134217728)).pictureImageView == pictureImageView)
            {
                ((SinglePictureMessage) pictureImageView.getTag(134217728)).pictureImageView = null;
            }
            pictureImageView.setTag(134217728,this);
        }
        // This also runs for null, but the view's tag then still points here; a later setTag on
        // that view finds that this message no longer references it and leaves the message
        // untouched.
        this.pictureImageView = pictureImageView;
    }

    public void notifyChanged()
    {
        // An unbound message, before setTag or after a final state, keeps the change only in its
        // fields.
        if (pictureImageView == null) return;
        // Example: state 2 with percent 0.5 hides resending, sets progress to 0.5 and keeps the
        // binding; any state outside 1, 2, 4, 8 and 1024 does nothing.
        switch (state)
        {
            case 1:
                pictureImageView.setCombineBitmap(BlurImageCache.getInstance().get(thumbnail_path));
                pictureImageView.setPercent(0);
                pictureImageView.hideResending();
                break;
            case 2:
                pictureImageView.hideResending();
                pictureImageView.setPercent(percent);
                break;
            case 4:
                pictureImageView.hideResending();
                // Whether the file at object_path still exists decides between a clickable
                // thumbnail and a destroyed, unclickable view.
                if (FileUtil.isFileExist(object_path))
                {
                    pictureImageView.setCombineBitmap(BlurImageCache.getInstance().get(thumbnail_path));
                    pictureImageView.showPercent(false);
                    pictureImageView.setClickable(true);
                }
                else
                {
                    pictureImageView.showDestroyed();
                    pictureImageView.setClickable(false);
                }
                pictureImageView=null;
                break;
            // Draws the thumbnail with the resend control shown and keeps it clickable without
            // checking the file; the binding is then dropped.
            case 8:
                pictureImageView.setCombineBitmap(BlurImageCache.getInstance().get(thumbnail_path));
                pictureImageView.showPercent(false);
                pictureImageView.showResending();
                pictureImageView.setClickable(true);
                pictureImageView=null;
                break;
            case 1024:
                pictureImageView.setCombineBitmap(BlurImageCache.getInstance().get(thumbnail_path));
                pictureImageView.setClickable(true);
                pictureImageView=null;
                break;
            default:
                break;
        }
    }


    /**
     * Prints the bound view too, which is null once a final state has run.
     */
    @Override
    public String toString()
    {
        return "SinglePictureMessage{" +
                "imgKey='" + imgKey + '\'' +
                ", resmd5='" + md5 + '\'' +
                ", thumbnail_path='" + thumbnail_path + '\'' +
                ", object_path='" + object_path + '\'' +
                ", face='" + face + '\'' +
                ", rotation=" + rotation +
                ", state=" + state +
                ", percent=" + percent +
                ", msgid_='" + msgid_ + '\'' +
                ", pictureImageView=" + pictureImageView +
                '}';
    }
}
