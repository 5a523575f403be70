/*
 * Draws an avatar inside a crown image with a level number on top. setLevel maps a level to one of
 * eight crown bands of five levels each, shows the level within its band, and animates the crown
 * when the drawable is an AnimationDrawable. setGuiren and setGuard show a given animated crown
 * instead. initAvatarSize derives the text height and avatar size from a crown width, using two
 * ratio fields that setters can change. mAnimationDrawable keeps the last started animation so
 * that setLevel can stop it before switching crowns.
 */
package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.util.UiTool;

public class RichLevelCrownView extends RelativeLayout{
    private YzImageView mAvatar;
    private YzImageView mCrownIv;
    private YzTextView mLevelTv;
    private final float NO_CROWN_SIZE_FACOTR = 0.8f;
    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = null;
    private AnimationDrawable mAnimationDrawable;

    /**
     * Changed by setWidthRatio and read only in initAvatarSize.
     */
    private float AVATAR_WIDTH_FACTOR = 0.75f;//中间头像占皇冠宽度的比值
    private float TEXT_HEIGHT_FACTOR = 0.25f;//文本高度占皇冠高度的比值


    public RichLevelCrownView(Context context) {
        this(context, null);
    }

    public RichLevelCrownView(Context context, AttributeSet attrs) {
        // initView must run before parseAttr, which styles the level text view found there.
        super(context, attrs);
        initView(context, attrs);
        parseAttr(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_richlevel_crown_layout, this, true);
        mAvatar = (YzImageView) view.findViewById(R.id.avatar_view);
        mLevelTv = (YzTextView) view.findViewById(R.id.level_tv);
        mCrownIv = (YzImageView) view.findViewById(R.id.crown_iv);
    }

    /**
     * The crown width comes from the caller: with 120 and the default factors, the text height is
     * 30 and the avatar is 90 by 90. Ratio setters only take effect if they are called before this
     * method.
     */
    public void initAvatarSize(int crownWidth){
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLevelTv.getLayoutParams();
        int textHeight = (int) (crownWidth * TEXT_HEIGHT_FACTOR);//皇冠中里等级文字所占比例
        params.height = textHeight;
        LogUtils.debug("mLevelTv.getWidth() = " + params.height);
        params = (RelativeLayout.LayoutParams) mAvatar.getLayoutParams();
        params.width = (int) (crownWidth * AVATAR_WIDTH_FACTOR);//皇冠内部小头像所占皇冠的宽度比例；
        params.height = params.width;

        LogUtils.debug("mCrownIv.getWidth() = " + crownWidth);

        LogUtils.debug("params1.height = " + params.height);

    }

    private void parseAttr(Context context, AttributeSet attrs) {
        TypedArray typedArray =  context.obtainStyledAttributes(attrs, R.styleable.RichLevelCrownView);
        // A size of 0 means the attribute was not given, so the layout's own text size is kept.
        float textSize =  typedArray.getDimension(R.styleable.RichLevelCrownView_crown_text_size, 0f);
        if(textSize != 0f){
            mLevelTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }

        int color = typedArray.getColor(R.styleable.RichLevelCrownView_crown_text_color, ResourceUtils.getColor(R.color.white));
        typedArray.recycle();
        mLevelTv.setTextColor(color);
    }

    public void setLevel(int level, String avatar){
        String levelString = "";
        int crownDrawableId = 0;
        // Levels 1 to 35 fall into seven bands of five, and levels above 35 go into the eighth
        // band with no upper bound. For example, level 17 is in the fourth band and shows "2", and
        // level 42 shows "7". Zero and negative levels keep the id at 0.
        if(level > 0 && level <= 5){
            levelString = level + "";
            crownDrawableId = R.mipmap.crown1_00;
        } else if(level > 5 && level <= 10){
            levelString = (level - 5) + "";
            crownDrawableId = R.mipmap.crown2_00;
        } else if(level > 10 && level <= 15){
            levelString = (level - 10) + "";
            crownDrawableId = R.mipmap.crown3_00;
        } else if(level > 15 && level <= 20){
            levelString = (level - 15) + "";
            crownDrawableId = R.drawable.anim_crown_4;
        } else if(level > 20 && level <= 25){
            levelString = (level - 20) + "";
            crownDrawableId = R.drawable.anim_crown_5;
        } else if(level > 25 && level <= 30){
            levelString = (level - 25) + "";
            crownDrawableId = R.drawable.anim_crown_6;
        } else if(level > 30 && level <= 35){
            levelString = (level - 30) + "";
            crownDrawableId = R.drawable.anim_crown_7;
        } else if(level > 35){
            levelString = (level - 35) + "";
            crownDrawableId = R.drawable.anim_crown_8;
        }
        // Levels of 0 or less get no crown: the empty crown image is shown, and any running
        // animation is stopped.
        if(crownDrawableId == 0){
            mCrownIv.setImageResource(R.mipmap.crown_empty);
            if(mAnimationDrawable != null){
                mAnimationDrawable.stop();
            }
        } else {
            // The previous animation is stopped before a new crown replaces it.
            if(mAnimationDrawable != null){
               mAnimationDrawable.stop();
            }
            Drawable drawable = ResourceUtils.getDrawable(crownDrawableId);
            // Only animation drawables are started and kept; static crowns are set by resource id.
            if(drawable instanceof AnimationDrawable){
                mAnimationDrawable = (AnimationDrawable) drawable;
                mCrownIv.setImageDrawable(mAnimationDrawable);
                mAnimationDrawable.start();
            } else {
                mCrownIv.setImageResource(crownDrawableId);
            }

        }
        ImageLoaderHelper.getInstance().showSmallImage(UiTool.getSrcPic(avatar), mAvatar);
        // The number is shown only for positive levels, so non-positive levels clear the text.
        if(level > 0){
            mLevelTv.setText(levelString);
        } else {
            mLevelTv.setText("");
        }

    }

    public void setGuiren(String avatar,int drawableId){
        // The cast requires drawableId to be an animation drawable. The level text becomes the
        // bold guiren string with a 5 px left padding, and later setLevel calls do not reset that
        // typeface or padding.
        mAnimationDrawable = (AnimationDrawable) ResourceUtils.getDrawable(drawableId);
        mCrownIv.setImageDrawable(mAnimationDrawable);
        mAnimationDrawable.start();
        ImageLoaderHelper.getInstance().showSmallImage(UiTool.getSrcPic(avatar), mAvatar);
        mLevelTv.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
        mLevelTv.setText(ResourceUtils.getString(R.string.guiren));
        mLevelTv.setPadding(5,0,0,0);

    }
    /**
     * Same crown and avatar handling as setGuiren, but the level text and its style are left
     * unchanged.
     */
    public void setGuard(String avatar,int drawableId){
        mAnimationDrawable = (AnimationDrawable) ResourceUtils.getDrawable(drawableId);
        mCrownIv.setImageDrawable(mAnimationDrawable);
        mAnimationDrawable.start();
        ImageLoaderHelper.getInstance().showSmallImage(UiTool.getSrcPic(avatar), mAvatar);
    }

    /**
     * 设置中间头像占皇冠的宽度的比例
     * 默认为0.75f，头像的宽度为皇冠宽度的75%
     */
    public void setWidthRatio(float value){
        this.AVATAR_WIDTH_FACTOR = value;
    }

    /**
     * 设置中间文字高度占皇冠高度比例
     */
    public void setTextHeightRation(float value){
        this.TEXT_HEIGHT_FACTOR = value;
    }


    public void setmAvatarMargin(int left,int top,int right,int bottom) {
        if (mAvatar != null) {
            // The avatar's params are RelativeLayout params, as initAvatarSize also assumes, so
            // the cast to MarginLayoutParams holds; requestLayout applies the new margins.
            MarginLayoutParams params = (MarginLayoutParams) mAvatar.getLayoutParams();
            params.setMargins(left,top,right,bottom);
            mAvatar.requestLayout();
        }
    }



}
