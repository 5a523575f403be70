/*
 * Caches a thumbnail bitmap for the chat bubble, redraws the message, and then uploads the full
 * picture. Progress items with no data are passed to the callback as a fraction. The item that
 * carries the upload result leads to send. The callback receives onSuccess only when both the
 * upload and the IM send succeed, and onFailed otherwise. It owns every later state change,
 * storage and event.
 */
package com.ixnetor.community.helper.picture;

import android.graphics.Bitmap;

import com.ixnetor.common.rx.RxProgressSubscriber;
import com.ixnetor.common.util.ImageUtil;
import com.ixnetor.common.util.JsonUtils;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.entity.biz.im.singlechat.SinglePictureMessage;
import com.ixnetor.community.entity.net.UploadImgEntity;
import com.ixnetor.community.helper.BlurImageCache;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.chat.viewmodel.SingleMessageSender;

import org.json.JSONObject;

import rx.Subscriber;

/**
 * Sends picture messages: uploads the local picture through the API, then sends the message over
 * IM with the uploaded picture's addresses (the sender's own copy keeps its local file).
 */
public class PictureMessageSender {

    private static PictureMessageSender instance;

    /**
     * Created on first use; synchronized so concurrent callers share one instance.
     */
    public static synchronized PictureMessageSender getInstance() {
        if (instance == null) {
            instance = new PictureMessageSender();
        }
        return instance;
    }

    public void sendPicture(final SinglePictureMessage message, final SinglePictureUploadCallback callback) {
        // Decoded from the thumbnail file only when the cache holds nothing for that path, so a
        // resend reuses the cached bitmap.
        if (BlurImageCache.getInstance().get(message.thumbnail_path) == null) {
            Bitmap thumbnail = ImageUtil.decodeBitmapFromFile(message.thumbnail_path, 80, 80);
            if (thumbnail != null) {
                BlurImageCache.getInstance().put(message.thumbnail_path, thumbnail);
            }
        }
        // Redraws the message so its bubble can show the cached thumbnail before any upload
        // progress arrives.
        message.notifyChanged();
        HttpUtils.uploadChatPicture(message.object_path).subscribeProgress(
                new Subscriber<RxProgressSubscriber.Progress<UploadImgEntity>>() {
                    // Set once a result or an error has been reported, so the later onCompleted
                    // does not also call onFailed.
                    private boolean done;

                    @Override
                    public void onCompleted() {
                        if (!done) {
                            callback.onFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        done = true;
                        callback.onFailed();
                    }

                    @Override
                    public void onNext(RxProgressSubscriber.Progress<UploadImgEntity> progress) {
                        UploadImgEntity bean = progress.getData();
                        if (bean == null) {
                            // Skips progress when the total is unknown (0), which would give NaN
                            // or Infinity; for example, 512 of 2048 bytes reports 0.25.
                            if (progress.getTotal() > 0) {
                                callback.onProgress((float) progress.getCurrent() / progress.getTotal());
                            }
                            // A progress tick is not a result, so done stays false.
                            return;
                        }
                        done = true;
                        // Short-circuits: send is tried only when the upload request itself
                        // succeeded.
                        if (bean.httpRequestSuccess() && send(message, bean.getImgkey())) {
                            callback.onSuccess();
                        } else {
                            callback.onFailed();
                        }
                    }
                });
    }

    private boolean send(SinglePictureMessage message, String imgKey) {
        // Set on the message before it is serialised, so the stored copy also carries the key.
        message.imgKey = imgKey;
        try {
            JSONObject json = new JSONObject(JsonUtils.formatToJson(message));
            // Both addresses come from the same key; the true flag gives the one used for
            // thumbnail_path.
            json.put("object_path", HttpUtils.chatFileUrl(imgKey, false));
            json.put("thumbnail_path", HttpUtils.chatFileUrl(imgKey, true));
            // the receiver (SingleMessagePusher) reads the file key as objkey
            json.put("objkey", imgKey);
            // The payload goes out with zeroed states, while the local message gets its own states
            // from the callback.
            json.put("sendState", 0);
            json.put("state", 0);
            return SingleMessageSender.getInstance().sendMessage(message, json.toString());
        } catch (Exception e) {
            // A false result makes the subscriber call onFailed.
            LogUtils.e("picture message not sent: " + e);
            return false;
        }
    }
}
