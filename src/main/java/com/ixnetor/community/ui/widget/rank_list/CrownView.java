package com.ixnetor.community.ui.widget.rank_list;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.community.R;
import com.ixnetor.community.util.LevelManagerUtils;
import com.ixnetor.community.util.UiTool;

/**
 * An avatar framed by a crown picture, with the user's level icon at the bottom right (ranking
 * podiums and family headers). The avatar takes the middle three quarters of the view.
 *
 * XML: crv_crownSrc, the crown picture.
 */
public class CrownView extends RelativeLayout {

    /** Share of the view's width the avatar takes. */
    static final float AVATAR_FACTOR = 0.75f;
    /** Share of the view's width the level icon takes. */
    static final float LEVEL_ICON_FACTOR = 0.3f;

    private final YzImageView mHeaderIv;
    private final YzImageView mCrownIv;
    private final YzImageView mLevelIv;

    public CrownView(Context context) {
        this(context, null);
    }

    public CrownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHeaderIv = new YzImageView(context);
        mHeaderIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LayoutParams headerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mHeaderIv, headerParams);

        mCrownIv = new YzImageView(context);
        mCrownIv.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(mCrownIv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mLevelIv = new YzImageView(context);
        LayoutParams levelParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        levelParams.addRule(ALIGN_PARENT_BOTTOM);
        levelParams.addRule(ALIGN_PARENT_RIGHT);
        mLevelIv.setVisibility(GONE);
        addView(mLevelIv, levelParams);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CrownView);
            int crown = a.getResourceId(R.styleable.CrownView_crv_crownSrc, 0);
            a.recycle();
            if (crown != 0) {
                mCrownIv.setImageResource(crown);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        final int size = Math.min(w, h);
        final int inset = (int) (size * (1 - AVATAR_FACTOR) / 2);
        final int levelSize = (int) (size * LEVEL_ICON_FACTOR);
        post(() -> {
            mHeaderIv.setPadding(inset, inset, inset, inset);
            LayoutParams params = (LayoutParams) mLevelIv.getLayoutParams();
            params.width = levelSize;
            params.height = levelSize;
            mLevelIv.setLayoutParams(params);
        });
    }

    /**
     * Loads the avatar (a picture path as the server sends it).
     */
    public void loadHeader(String faceUrl) {
        ImageLoaderHelper.getInstance().showSmallImage(UiTool.getSrcPic(faceUrl), mHeaderIv);
    }

    /**
     * Empties the avatar (and stops a load still running into it).
     */
    public void cleanMHeaderIvSrc() {
        Glide.clear(mHeaderIv);
        mHeaderIv.setImageDrawable(null);
    }

    /**
     * Shows the level icon of the level; level 0 or less hides it.
     */
    public void setLevelIconByLevel(int level) {
        if (level <= 0) {
            mLevelIv.setImageDrawable(null);
            mLevelIv.setVisibility(GONE);
        } else {
            LevelManagerUtils.getInstance().updateLevelUiIcon(level, mLevelIv);
            mLevelIv.setVisibility(VISIBLE);
        }
    }

    public void setCrownIvIsShow(boolean show) {
        mCrownIv.setVisibility(show ? VISIBLE : GONE);
    }

    public void setmCrownSrc(int drawableRes) {
        mCrownIv.setImageResource(drawableRes);
    }
}
