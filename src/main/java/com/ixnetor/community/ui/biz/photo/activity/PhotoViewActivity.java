/*
 * Shows a chat picture full screen from the PhotoViewExtra in the intent. A local big file is
 * shown at once. Otherwise the local thumbnail, if any, is shown with a waiting text while
 * PictureMessageReceiver downloads the picture. Its callbacks then show the downloaded file or a
 * failure text, and only while the activity is not destroyed. A tap on the picture closes the
 * screen, and every bitmap is decoded within MAX_SIDE on each side.
 */
package com.ixnetor.community.ui.biz.photo.activity;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.ixnetor.common.base.BaseActivity;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.util.ImageUtil;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.databinding.ActivityPhotoViewBinding;
import com.ixnetor.community.entity.biz.im.singlechat.SinglePictureMessage;
import com.ixnetor.community.helper.picture.PictureMessageReceiver;
import com.ixnetor.community.net.HttpUtils;

import java.io.File;
import java.io.Serializable;

/**
 * A chat picture shown large (extra "extra_photo_view"): the local file when there is one, else the
 * thumbnail while the big picture downloads.
 */
public class PhotoViewActivity extends BaseActivity<ActivityPhotoViewBinding, NullModel, NullPresenter> {

    /**
     * Serializable so it can travel as the intent extra; the two paths are local files and imgKey
     * is the picture's key on the file host.
     */
    public static class PhotoViewExtra implements Serializable {
        public String imgKey;
        public String smallimgPath;
        public String bigimgPath;
        /**
         * Applied to the image view as its rotation in degrees.
         */
        public int rotation;
        /** 1 a picture I sent, 0 one I received. */
        public int send_receive_state;
    }

    /**
     * Passed as both the width and the height bound, so the decoded bitmap stays near 1280 pixels
     * per side.
     */
    private static final int MAX_SIDE = 1280;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_view;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        final PhotoViewExtra extra = (PhotoViewExtra) getIntent().getSerializableExtra("extra_photo_view");
        // With no extra there is nothing to show, so the screen closes at once.
        if (extra == null) {
            finish();
            return;
        }
        binding.ivPhoto.setOnClickListener(v -> finish());
        binding.ivPhoto.setRotation(extra.rotation);
        // A local big file needs no download, so the method returns here.
        if (isFile(extra.bigimgPath)) {
            show(extra.bigimgPath);
            return;
        }
        // The thumbnail stands in while the download runs; without one the view stays empty until
        // the download finishes.
        if (isFile(extra.smallimgPath)) {
            show(extra.smallimgPath);
        }
        binding.tvState.setText(R.string.download_message_wait);
        SinglePictureMessage picture = new SinglePictureMessage();
        picture.imgKey = extra.imgKey;
        // the local file is missing: the big picture comes from the file host under its key
        picture.object_path = StringUtils.isNotEmpty(extra.imgKey) ? HttpUtils.chatFileUrl(extra.imgKey, false) : extra.bigimgPath;
        picture.thumbnail_path = extra.smallimgPath;
        PictureMessageReceiver.getInstance().receivePicture(picture, new PictureMessageReceiver.PictureDownloadCallback() {
            @Override
            public void onSmallPictureSuccess(SinglePictureMessage message) {
                // The download can finish after the screen has closed; the isDestroy check keeps
                // it from touching the binding then.
                if (!isDestroy()) {
                    binding.tvState.setText(null);
                    // The callback's object_path is shown and the waiting text is cleared.
                    show(message.object_path);
                }
            }

            @Override
            public void onFailed() {
                if (!isDestroy()) {
                    binding.tvState.setText(R.string.chat_picture_load_failed);
                }
            }
        });
    }

    private static boolean isFile(String path) {
        // False for a null path, a missing file or a directory.
        return path != null && new File(path).isFile();
    }

    private void show(String path) {
        Bitmap bitmap = ImageUtil.decodeBitmapFromFile(path, MAX_SIDE, MAX_SIDE);
        binding.ivPhoto.setImageBitmap(bitmap);
    }
}
