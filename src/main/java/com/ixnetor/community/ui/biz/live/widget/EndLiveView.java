/*
 * Fills an end-of-live page from an EndLive record: background picture, face, nickname, a title,
 * and a figures line that differs for the anchor and a viewer. Button taps go to the Callback
 * passed to setData. After the host's follow request succeeds, setFollowed updates the button and
 * the stored record. setData must run before setFollowed, which reads the stored record.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.im.room.EndLive;
import com.ixnetor.community.util.UiTool;

/**
 * The page over a room whose live ended: for the anchor the live's figures (time, gifts, income,
 * viewers, likes), for a viewer the anchor with a follow button (when not followed yet); the
 * close button leaves.
 */
public class EndLiveView extends FrameLayout {

    /**
     * Supplied with each setData call; follow receives this view so the host can call setFollowed
     * on it.
     */
    public interface Callback {
        void close();

        void follow(int roomId, EndLiveView view);
    }

    private final ImageView ivBackground;
    private final YzImageView ivFace;
    private final TextView tvNickname;
    private final TextView tvTitle;
    private final TextView tvFigures;
    private final TextView tvFollow;
    private final TextView tvClose;
    private EndLive endLive;

    public EndLiveView(Context context) {
        this(context, null);
    }

    public EndLiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_end_live, this, true);
        ivBackground = (ImageView) findViewById(R.id.iv_end_live_bg);
        ivFace = (YzImageView) findViewById(R.id.iv_end_live_face);
        tvNickname = (TextView) findViewById(R.id.tv_end_live_nickname);
        tvTitle = (TextView) findViewById(R.id.tv_end_live_title);
        tvFigures = (TextView) findViewById(R.id.tv_end_live_figures);
        tvFollow = (TextView) findViewById(R.id.tv_end_live_follow);
        tvClose = (TextView) findViewById(R.id.tv_end_live_close);
        // the page takes every touch, so the room below it is not tapped
        setClickable(true);
    }

    public void setData(EndLive endLive, boolean forAnchor, final Callback callback) {
        this.endLive = endLive;
        // A missing loading bitmap keeps whatever background the layout or an earlier call set.
        if (endLive.loadingbitmap != null) {
            ivBackground.setImageBitmap(endLive.loadingbitmap);
        }
        ImageLoaderHelper.getInstance().showSmallImage(UiTool.getSrcPic(endLive.face), ivFace, R.mipmap.default_place_holder_circle);
        tvNickname.setText(endLive.nickname);
        // The server message becomes the title only when it is non-empty and cause is not -1;
        // otherwise the generic end title is shown.
        if (!TextUtils.isEmpty(endLive.msg) && endLive.cause != -1) {
            tvTitle.setText(endLive.msg);
        } else {
            tvTitle.setText(R.string.end_live_title);
        }
        if (forAnchor) {
            tvFigures.setText(getResources().getString(R.string.end_live_anchor_figures, formatTime(endLive.times),
                    endLive.bonds, endLive.diamond, endLive.looknum, endLive.likenum));
            tvFollow.setVisibility(GONE);
        } else {
            tvFigures.setText(getResources().getString(R.string.end_live_viewer_figures, endLive.looknum));
            // A viewer sees follow only when the anchor is not liked yet and the room id is
            // non-zero.
            tvFollow.setVisibility(endLive.liked || endLive.roomId == 0 ? GONE : VISIBLE);
            tvFollow.setOnClickListener(v -> callback.follow(endLive.roomId, this));
        }
        tvClose.setOnClickListener(v -> callback.close());
    }

    /**
     * The follow went through.
     */
    public void setFollowed() {
        endLive.liked = true;
        tvFollow.setText(R.string.room_end_live_to_follow_anchor_done);
        tvFollow.setEnabled(false);
    }

    /**
     * Milliseconds as h:mm:ss.
     */
    static String formatTime(long millis) {
        // Integer division drops the sub-second part: 3,725,000 ms is 3725 s, giving 1:02:05.
        // Hours do not wrap, so 90,000,000 ms gives 25:00:00. Locale.ROOT keeps ASCII digits.
        long seconds = millis / 1000;
        return String.format(java.util.Locale.ROOT, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
