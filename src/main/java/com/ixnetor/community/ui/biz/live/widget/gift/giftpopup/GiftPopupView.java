/*
 * Shows one gift notification in a live room: the sender's name, avatar and level background, the
 * gift image and name, and an animated count. A caller fills the text and images through the
 * setters, then calls setGiftNum. That call cancels whatever is still running, picks the count's
 * colors from the level, and starts either a digit animation (sendtype 1) or a scale-and-fade pop
 * of the plain count. When a listener is given, an inner listener forwards the end of that
 * animation to it, first playing a one-shot burst over the count and, for effect type 1, a scaling
 * overlay, unless the animation was cancelled. currentAnimator and specialEffectAnimator hold what
 * is running so a new gift or detaching from the window can stop it.
 */
package com.ixnetor.community.ui.biz.live.widget.gift.giftpopup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.AndroidUrlUtils;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.community.R;
import com.ixnetor.community.ui.biz.live.widget.gift.GiftNumAnimView;
import com.ixnetor.community.ui.widget.RichBgWithIconView;
import com.ixnetor.community.ui.widget.StrokeTextView;
import com.ixnetor.community.util.LevelManagerUtils;
import com.ixnetor.community.util.MessageRecevieUtil;
import com.ixnetor.community.util.UiTool;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GiftPopupView extends FrameLayout {
	private static final String EFFECT_520_GIF_PATH = AndroidUrlUtils.getAssetFileUrl("gf_fireworks.gif");
	
	private Context context;
    /**
     * The count animation started most recently; cancelLastAnimator stops it before a new one
     * starts, so two counts never animate the same views at once.
     */
    private Animator currentAnimator;
	/**
	 * The scale-in of the special overlay started at the end of an effect type 1 count;
	 * cancelLastAnimator cancels it too.
	 */
	private Animator specialEffectAnimator;
	
	private TextView tvFrom;
	private TextView tvGiftName;
	private StrokeTextView tvOperator;
	private StrokeTextView giftNumView;
	private SimpleDraweeView ivGift;
	
	private RichBgWithIconView richBgView;
	private YzImageView ivHead;
	private View contentRootView;
	private ImageView giftBg;
	private RelativeLayout rlEffect;
	private YzImageView ivGfEffect;
	private YzImageView ivSpecialEffect;
	
	private GiftNumAnimView mGiftNumAnimView;
	
	/**
	 * Two-color gradients for the count text, index 0 the start color and 1 the end color, filled
	 * from resources in initColor.
	 */
	private int[] normalGradientColors;
	private int[] specialGradientColors;
	private int normalStrokeColor;
	private int specialStrokeColor;
	
	/**
	 * Style last applied to the count and operator text: -1 none yet, 0 normal colors, 1 special
	 * colors; updateGiftNumStyle uses it to skip re-coloring when the style is unchanged.
	 */
	private int giftNumStyle = -1;
	
	private String lastUrl;// 上次礼物图片的url
    
    public GiftPopupView(Context context) {
        super(context);
        this.init(context);
    }
    
    public GiftPopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }
    
    /**
     * Inflates the layout into this FrameLayout itself, looks up the child views, sets the numeric
     * font and starts hidden; the lookups must come first because initColor and setVisible use
     * those views.
     */
    private void init(Context context) {
    	this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_gift_popup, this);
        
        tvFrom = (TextView) findViewById(R.id.tv_from);
        ivGift = (SimpleDraweeView) findViewById(R.id.iv_gift);
        richBgView = (RichBgWithIconView) findViewById(R.id.rich_bg);
        ivHead = (YzImageView) findViewById(R.id.iv_head);
        tvGiftName = (TextView) findViewById(R.id.tv_gift_name);
        tvOperator = (StrokeTextView) findViewById(R.id.tv_operator);
        giftNumView = (StrokeTextView) findViewById(R.id.gift_num);
        contentRootView = findViewById(R.id.rl_content);
        giftBg = (ImageView) findViewById(R.id.gift_bg);
        rlEffect = (RelativeLayout) findViewById(R.id.rl_effect);
        ivGfEffect = (YzImageView) findViewById(R.id.gf_effect);
        ivSpecialEffect = (YzImageView) findViewById(R.id.iv_special_effect);
        mGiftNumAnimView = (GiftNumAnimView) findViewById(R.id.gift_num_multi);
        
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/lantingBlockNumber.ttf");
        tvOperator.setTypeface(tf);
        giftNumView.setTypeface(tf);
        initColor();
        // Hides the name, count, operator, gift image and both effect views until the caller shows
        // them.
        setVisible(false);
    }
    
    private Map<String, Animator> animatorMap = new ConcurrentHashMap<>();
    
    /**
     * Reads the normal and special gradient and stroke colors once, resolved against the context
     * theme, so changeGiftNumStyleTo only assigns cached values.
     */
    private void initColor() {
    	normalGradientColors = new int[2];
    	specialGradientColors = new int[2];
        normalGradientColors[0] = ResourcesCompat.getColor(getResources(), R.color.gift_num_gradient1_from, context.getTheme());
        normalGradientColors[1] = ResourcesCompat.getColor(getResources(), R.color.gift_num_gradient1_to, context.getTheme());
        specialGradientColors[0] = ResourcesCompat.getColor(getResources(), R.color.gift_num_gradient2_from, context.getTheme());
        specialGradientColors[1] = ResourcesCompat.getColor(getResources(), R.color.gift_num_gradient2_to, context.getTheme());

        normalStrokeColor = ResourcesCompat.getColor(getResources(), R.color.gift_num_stroke1, context.getTheme());
        specialStrokeColor = ResourcesCompat.getColor(getResources(), R.color.gift_num_stroke2, context.getTheme());
    }
    
    @Override
    protected void onDetachedFromWindow() {
    	super.onDetachedFromWindow();
    	// Stops the count animation, the burst frames and the overlay scale so none keeps running
    	// on a view that has left the window; animators held in animatorMap are cancelled as well.
    	cancelLastAnimator();
    	for (Animator animator : animatorMap.values()) {
    		animator.cancel();
    	}
    }
    
    /**
     * Colors the sender name by VIP level; the level background and icon change only while
     * MessageRecevieUtil reports no call in progress, otherwise the previous background stays.
     */
    public void setFrom(CharSequence text, int vipLevel) {
        LevelManagerUtils.getInstance().updateLevelUiColor(vipLevel, tvFrom, false);
        if (!MessageRecevieUtil.getInstance().isCalling()) {
            richBgView.setFaceBgAndLevelIconByLevel(vipLevel);
        }
		tvFrom.setText(text);
	}
	
    public void setGiftUrl(String url) {
        // Loads only when the URL differs, ignoring case, from the last one loaded; "A.gif" after
        // "a.gif" keeps the current image, and the first call always loads because lastUrl starts
        // null.
        if (lastUrl == null || !lastUrl.equalsIgnoreCase(url)) {
            ImageLoaderHelper.getInstance().loadGifImage(ivGift, UiTool.getSrcPic(url), R.mipmap.icon_gift_placehold, null);
            lastUrl = url;
        }
    }
    
    public void setHeadUrl(String url) {
        ImageLoaderHelper.getInstance().showSmallImage(url, ivHead);
    }
	
	public void setGiftName(CharSequence giftName) {
		// Prefixes the gift name with the send_one_blank string resource.
		tvGiftName.setText(getContext().getString(R.string.send_one_blank) + giftName);
	}
	
	public void setNewer(boolean isNewer) {
	}
	
	/**
	 * Starts the count animation for one gift. level picks the color style, effectType -1 means a
	 * plain end while any other value adds the burst (1 also adds the overlay), and listener hears
	 * onAnimationEnd only if the run is not cancelled.
	 */
	public void setGiftNum(UserGiftBean giftBean, int level, int effectType, AnimatorListenerAdapter listener) {
		// Clamps level into 4..6 and shifts it to 0..2: level 2 gives 0, level 5 gives 1, level 9
		// gives 2.
		int idx = Math.max(4, Math.min(6, level));
		idx -= 4;

        // Must run before the new animation starts, so the old one's cancel marks its listener
        // cancelled and its end is not forwarded to the caller.
        cancelLastAnimator();
		updateGiftNumStyle(level);

        // Clears both count displays so digits from the previous gift don't show during the new
        // animation.
        mGiftNumAnimView.clear();
        giftNumView.setText("");
        // sendtype 1 animates gifnum digit by digit; any other type shows num as text in
        // giftNumView and pops it.
        if(1 == giftBean.sendtype){
            startNumberAnim(giftBean.getGifnum(), giftBean.getVipLevel(), effectType, listener);
        }else {
            giftNumView.setVisibility(VISIBLE);
            giftNumView.setText(String.valueOf(giftBean.num));
            startAccumulateAnim(idx, effectType, listener);
        }
	}
	/**
	 * 原动画
	 */
	private void startAccumulateAnim(int idx, int effectType, Animator.AnimatorListener listener) {
        // Scale runs 2.5, 0.2, 2.2, 1.0 spread over 300 ms while alpha dips to 0.2 and back, so
        // the count ends at its natural size and full opacity.
        PropertyValuesHolder pvh1 = PropertyValuesHolder.ofFloat("scaleX", 2.5f, 0.2f, 2.2f, 1.0f);
        PropertyValuesHolder pvh2 = PropertyValuesHolder.ofFloat("scaleY", 2.5f, 0.2f, 2.2f, 1.0f);
        PropertyValuesHolder pvh4 = PropertyValuesHolder.ofFloat
                ("alpha", 1.0f, 0.2f, 1.0f);
        ObjectAnimator angleAnim = ObjectAnimator.ofPropertyValuesHolder(giftNumView, pvh1, pvh2, pvh4);
        angleAnim.setDuration(300);
        angleAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        // Without a listener the pop runs with no burst afterwards and nobody is notified.
        if(listener != null){
            GiftAnimatorListener gal = new GiftAnimatorListener(effectType,listener);
            angleAnim.addListener(gal);
        }
        currentAnimator = angleAnim;
        currentAnimator.start();
    }

    /**
     * 数字动画
     */
    private void startNumberAnim(int number ,int vipLevel, int effectType, Animator.AnimatorListener listener){
        mGiftNumAnimView.setVisibility(VISIBLE);
        Animator animator = mGiftNumAnimView.makeViewAndGetAnimator(number ,vipLevel, 2000);
        if(listener != null){
            GiftAnimatorListener gal = new GiftAnimatorListener(effectType,listener);
            animator.addListener(gal);
        }
        currentAnimator = animator;
        currentAnimator.start();
    }
    
    /**
     * Stops everything a previous gift may still show: the count animator, the burst frame
     * animation and the overlay scale, then hides both effect views.
     */
    private void cancelLastAnimator() {
    	if (currentAnimator != null && currentAnimator.isRunning()) {
            currentAnimator.cancel();
        }
    
        // Relies on ivGfEffect's drawable being an AnimationDrawable or null; the burst start in
        // the listener relies on the same.
        AnimationDrawable drawable = (AnimationDrawable) ivGfEffect.getDrawable();
        if (drawable != null && drawable.isRunning()) {
            drawable.stop();
        }
        
        if (specialEffectAnimator != null && specialEffectAnimator.isRunning()) {
        	specialEffectAnimator.cancel();
	    }
        if(ivSpecialEffect.getVisibility() == VISIBLE){
	        ivSpecialEffect.setVisibility(View.GONE);
        }
	    if(ivGfEffect.getVisibility() == VISIBLE){
		    ivGfEffect.setVisibility(View.GONE);
	    }
    }
	
	/**
	 * 等级4、5用特殊样式，等级6用普通样式；样式未变时不重新设置
	 */
	private void updateGiftNumStyle(int level) {
		// Levels 0 to 3 and values outside 0 to 6 keep the current colors; level 5 after level 6
		// switches style 0 to 1, and level 5 again changes nothing.
		switch (level) {
			case 0:
			case 1:
			case 2:
			case 3:
				break;
			case 4:
			case 5:
				if (giftNumStyle != 1 || giftNumStyle == -1) {
					changeGiftNumStyleTo(1);
				}
				break;
			case 6:
				if (giftNumStyle != 0 || giftNumStyle == -1) {
					changeGiftNumStyleTo(0);
				}
				break;
			default:
				break;
		}
	}
	
	/**
	 * Gives the count and operator text the same stroke and gradient so they match; a style other
	 * than 0 or 1 changes no colors but is still recorded.
	 */
	private void changeGiftNumStyleTo(int style) {
		if (style == 0) {
			giftNumView.setStrokeColor(normalStrokeColor);
	        giftNumView.setGradientColor(normalGradientColors);
			tvOperator.setStrokeColor(normalStrokeColor);
			tvOperator.setGradientColor(normalGradientColors);
		} else if (style == 1) {
			giftNumView.setStrokeColor(specialStrokeColor);
			giftNumView.setGradientColor(specialGradientColors);
			tvOperator.setStrokeColor(specialStrokeColor);
			tvOperator.setGradientColor(specialGradientColors);
		}
		giftNumStyle = style;
	}
	
	/**
	 * Shows or hides the sender, gift name, count, operator and gift image together; hiding also
	 * hides both effect views, and showing leaves them hidden since only the end listener shows
	 * them.
	 */
	public void setVisible(boolean visible) {
		if (visible) {
			tvFrom.setVisibility(View.VISIBLE);
			tvGiftName.setVisibility(View.VISIBLE);

			giftNumView.setVisibility(View.VISIBLE);
			tvOperator.setVisibility(View.VISIBLE);
			ivGift.setVisibility(View.VISIBLE);
		} else {
			tvFrom.setVisibility(View.GONE);
			tvGiftName.setVisibility(View.GONE);

			giftNumView.setVisibility(View.GONE);
			tvOperator.setVisibility(View.GONE);
			ivGift.setVisibility(View.GONE);
			ivGfEffect.setVisibility(View.GONE);
			ivSpecialEffect.setVisibility(View.GONE);

		}
	}
	
	public View getContentRootView() {
		return contentRootView;
	}
	
	public ImageView getGiftBg() {
		return giftBg;
	}
	
	/**
	 * Wraps the caller's listener for one count animation; a new instance is made per animation,
	 * so its cancelled flag covers only that run.
	 */
	private class GiftAnimatorListener extends AnimatorListenerAdapter {
		
		private int effectType;
		private Animator.AnimatorListener listener;
		private boolean cancelled;
		
		public GiftAnimatorListener(int effectType, Animator.AnimatorListener listener) {
			this.effectType = effectType;
			this.listener = listener;
		}
		
		@Override
		public void onAnimationCancel(Animator animation) {
			// Animator.cancel() calls onAnimationEnd after this, so the flag is what keeps a
			// cancelled count from playing the burst or notifying the caller.
			cancelled = true;
		}
		
		@Override
		public void onAnimationEnd(final Animator animation) {
			if (cancelled) {
				return;
			}
			// effectType -1 notifies at once; any other value plays the burst and notifies 950 ms
			// later.
			if (effectType == -1) {
				listener.onAnimationEnd(animation);
			} else {
				ivGfEffect.setVisibility(VISIBLE);
				
				// 设置新的位置
				ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) rlEffect.getLayoutParams();
				// Centers the effect container over the count: count left 100, width 60 and
				// container width 80 give leftMargin 100 + 30 - 40 = 90.
				lp.leftMargin = giftNumView.getLeft() + giftNumView.getWidth() / 2 - rlEffect.getWidth() / 2;
				rlEffect.setLayoutParams(lp);
				
				AnimationDrawable drawable = (AnimationDrawable) ivGfEffect.getDrawable();
				// One-shot so the burst plays its frames once and stops instead of looping.
				drawable.setOneShot(true);
				drawable.start();

				if (effectType == 1) {
					ivSpecialEffect.setVisibility(VISIBLE);
					// Starts at zero scale so the overlay grows from nothing after a 100 ms delay,
					// over 400 ms, ending at full size.
					ivSpecialEffect.setScaleX(0f);
					ivSpecialEffect.setScaleY(0f);

					Animator xAnimator = ObjectAnimator.ofFloat(ivSpecialEffect, "scaleX", 0f, 1f);
					Animator yAnimator = ObjectAnimator.ofFloat(ivSpecialEffect, "scaleY", 0f, 1f);
					AnimatorSet animatorSet = new AnimatorSet();
					animatorSet.setDuration(400);
					animatorSet.playTogether(xAnimator, yAnimator);
					animatorSet.setStartDelay(100);
					
					specialEffectAnimator = animatorSet;
					animatorSet.start();
				}

                // getHandler() returns null while the view is not attached; then the delayed
                // callback is not posted and the caller is never notified.
                Handler handler = getHandler();
                if (handler != null) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            listener.onAnimationEnd(animation);
                        }
                    }, 950);
                }
			}
		}
	}
}
