package com.ixnetor.community.ui.bindingadapter;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.ImageUtil;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.biz.im.singlechat.SinglePictureMessage;
import com.ixnetor.community.helper.BlurImageCache;
import com.ixnetor.community.helper.picture.KeFuPictureMessageReceiver;
import com.ixnetor.community.helper.picture.SingleChatPictureKeFuDownloadCallback;
import com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapter;
import com.ixnetor.community.ui.widget.ChatPictureImageView;

import java.io.File;

/**
 * Picture rows: the picture drawn for its state, the thumbnail of a received picture fetched as
 * soon as the row shows, and the failed mark (the row's view with id iv_failed, shown for state 8)
 * whose click resends.
 */
public class ChatPictureImageViewBindingAdapter {

    public static void update(ChatPictureImageView view, SinglePictureMessage message, SingleChatMessageAdapter adapter) {
        if (message == null) {
            return;
        }
        message.setTag(view);
        cacheThumbnail(message.thumbnail_path);
        View failed = failedView(view);
        if (failed != null) {
            failed.setVisibility(message.state == 8 ? View.VISIBLE : View.GONE);
        }
        if (message.state == 2048 && !message.isFromMe()) {
            view.setClickable(true);
            KeFuPictureMessageReceiver.getInstance().receivePicture(message, new SingleChatPictureKeFuDownloadCallback(message));
        } else {
            view.showPercent(message.state == 2);
            message.notifyChanged();
        }
    }

    /**
     * A thumbnail kept on disk (a sent picture, or a received one after a restart) goes back into
     * the memory cache the picture is drawn from.
     */
    private static void cacheThumbnail(String path) {
        if (path != null && BlurImageCache.getInstance().get(path) == null && new File(path).isFile()) {
            Bitmap bitmap = ImageUtil.decodeBitmapFromFile(path, 80, 80);
            if (bitmap != null) {
                BlurImageCache.getInstance().put(path, bitmap);
            }
        }
    }

    public static void setOnFailedClickListener(ChatPictureImageView view, View.OnClickListener listener) {
        View failed = failedView(view);
        if (failed != null) {
            failed.setOnClickListener(listener);
        }
    }

    private static View failedView(View view) {
        return view.getParent() instanceof ViewGroup ? ((ViewGroup) view.getParent()).findViewById(R.id.iv_failed) : null;
    }

    /**
     * Turns the sending spinner while the message is being sent.
     */
    public static void setAnimation(YzImageView progress, SinglePictureMessage message) {
        spin(progress, message != null && message.sendState == 4);
    }

    static void spin(View progress, boolean sending) {
        if (sending) {
            if (progress.getAnimation() == null) {
                RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotate.setDuration(800);
                rotate.setRepeatCount(Animation.INFINITE);
                rotate.setInterpolator(new LinearInterpolator());
                progress.startAnimation(rotate);
            }
        } else {
            progress.clearAnimation();
        }
    }
}
