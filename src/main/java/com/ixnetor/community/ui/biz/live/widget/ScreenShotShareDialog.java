/*
 * Shows a screenshot decoded from imagePath and shares it to the platform chosen. Each share
 * button dismisses the dialog, builds a title from a string resource with the nickname, and hands
 * a webpage share carrying the image path and the room id to YzShareManager. The cancel button
 * only dismisses.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.share.ShareContentWebpage;
import com.ixnetor.community.share.YzShareManager;
import com.ixnetor.community.ui.biz.live.contract.BaseLiveContract;
import com.ixnetor.community.ui.widget.dialog.CustomDialog;

/**
 * After a screenshot in a room: the picture, and buttons to share it (with the room) to WeChat,
 * moments, QQ or QZone.
 */
public class ScreenShotShareDialog extends CustomDialog {

    private final int roomId;
    private final String nickname;
    private final String imagePath;

    public ScreenShotShareDialog(BaseLiveContract.BaseLiveView view, int roomId, String nickname, String imagePath) {
        super(R.layout.dialog_screen_shot_share, view.getContext(), R.style.style_common_dialog);
        this.roomId = roomId;
        this.nickname = nickname;
        this.imagePath = imagePath;
        ImageView picture = (ImageView) findViewById(R.id.iv_screen_shot);
        // BitmapFactory.decodeFile returns null when the file cannot be decoded, and the image
        // view then shows nothing.
        picture.setImageBitmap(BitmapFactory.decodeFile(imagePath));
        findViewById(R.id.tv_shot_share_wechat).setOnClickListener(v -> share(YzShareManager.SHARE_WECHAT));
        findViewById(R.id.tv_shot_share_moments).setOnClickListener(v -> share(YzShareManager.SHARE_WECHAT_MOMENTS));
        findViewById(R.id.tv_shot_share_qq).setOnClickListener(v -> share(YzShareManager.SHARE_QQ));
        findViewById(R.id.tv_shot_share_qzone).setOnClickListener(v -> share(YzShareManager.SHARE_QZONE));
        findViewById(R.id.tv_shot_share_cancel).setOnClickListener(v -> dismiss());
    }

    public String getImagePath() {
        return imagePath;
    }

    private void share(int shareType) {
        dismiss();
        // Replaces every #nickname in the template; a null nickname gives an empty name rather
        // than the text null.
        String title = ResourceUtils.getString(R.string.screen_shot_share_title).replace("#nickname", nickname == null ? "" : nickname);
        // The same title is used as both title and description, and the room id is passed as a
        // string.
        YzShareManager.getInstance().share(new ShareContentWebpage(title, title, null, imagePath, null), shareType,
                String.valueOf(roomId), 2);
    }
}
