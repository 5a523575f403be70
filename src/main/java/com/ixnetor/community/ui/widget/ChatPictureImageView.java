package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.community.R;

/**
 * A picture message in the chat: the picture's preview, with the upload percentage over a dark
 * mask while it is sent, a resend button (id iv_failed) when sending failed, and a "picture no
 * longer available" text when the file is gone. SinglePictureMessage.notifyChanged drives it.
 */
public class ChatPictureImageView extends FrameLayout {

    private final YzImageView picture;
    private final TextView percentView;
    private final TextView destroyedView;
    private final ImageView failedView;

    public ChatPictureImageView(Context context) {
        this(context, null);
    }

    public ChatPictureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumWidth(DensityUtil.dip2px(context, 80));
        setMinimumHeight(DensityUtil.dip2px(context, 80));

        picture = new YzImageView(context);
        picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
        picture.setBackgroundColor(getResources().getColor(R.color.chat_picture_bg));
        picture.setAdjustViewBounds(true);
        picture.setMaxWidth(DensityUtil.dip2px(context, 160));
        picture.setMaxHeight(DensityUtil.dip2px(context, 160));
        addView(picture, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        percentView = overlayText(context);
        percentView.setBackgroundColor(getResources().getColor(R.color.chat_picture_mask));
        addView(percentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        destroyedView = overlayText(context);
        destroyedView.setBackgroundColor(getResources().getColor(R.color.chat_picture_mask));
        destroyedView.setText(R.string.chat_picture_destroyed);
        addView(destroyedView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        failedView = new ImageView(context);
        failedView.setId(R.id.iv_failed);
        failedView.setImageResource(R.mipmap.icon_chat_picture_failed);
        failedView.setVisibility(GONE);
        LayoutParams failedParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        addView(failedView, failedParams);
    }

    private static TextView overlayText(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xFFFFFFFF);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        view.setVisibility(GONE);
        return view;
    }

    /**
     * Shows the preview (null: an empty grey box) and takes away the "no longer available" text.
     */
    public void setCombineBitmap(Bitmap bitmap) {
        destroyedView.setVisibility(GONE);
        picture.setImageBitmap(bitmap);
    }

    /**
     * Shows the upload progress, in percent (0 to 100), over the preview.
     */
    public void setPercent(float percent) {
        int value = Math.round(Math.max(0f, Math.min(100f, percent)));
        percentView.setText(value + "%");
        percentView.setVisibility(VISIBLE);
    }

    public void showPercent(boolean show) {
        percentView.setVisibility(show ? VISIBLE : GONE);
    }

    public void showResending() {
        failedView.setVisibility(VISIBLE);
    }

    public void hideResending() {
        failedView.setVisibility(GONE);
    }

    /**
     * The picture's file is gone: no preview, no progress, the "no longer available" text.
     */
    public void showDestroyed() {
        picture.setImageDrawable(null);
        percentView.setVisibility(GONE);
        destroyedView.setVisibility(VISIBLE);
    }
}
