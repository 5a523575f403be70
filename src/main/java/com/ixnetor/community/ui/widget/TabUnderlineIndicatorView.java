/*
 * A horizontal row of text tabs with an image underline that slides to the tapped tab. Tab labels
 * come from one XML text attribute split on "-". refreshLayout builds one TextView per label
 * inside a LinearLayout, tags each with its index, and places the indicator image below the row. A
 * pre-draw pass moves the indicator under the start tab once positions are known. After that,
 * onClick (also reached through selectTab) animates the indicator from startX to the new tab and
 * pulses the tab's scale. When a slide finishes without being cancelled, the tab is recoloured as
 * selected and its index is reported to OnTabClickListener.
 */
package com.ixnetor.community.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.community.R;

import java.util.ArrayList;
import java.util.List;

public class TabUnderlineIndicatorView extends RelativeLayout implements View.OnClickListener {
    private LinearLayout mLinearLayout;
    private TextView selectedTextView;
    private TextView leftTextView;
    /**
     * The tab whose label equals NIGHT_SHOW; it is built hidden and skipped when colours are
     * reset.
     */
    private TextView mNightShowIndicator;

    private LinearLayout.LayoutParams params;
    private RelativeLayout.LayoutParams arrowParam;
    private RelativeLayout.LayoutParams textParam;

    private List<TextView> textViewList = new ArrayList<>();
    /**
     * The whole label list as one string, so "A-B-C" gives three tabs; it is null when the
     * attribute is absent, and then no tabs are built.
     */
    private CharSequence textArr;
    private TranslateAnimation translateAnimation;
    private ObjectAnimator moveAnimator;
    /**
     * The indicator's current translationX target in pixels, used as the start point of the next
     * slide.
     */
    private int startX;
    private OnTabClickListener onTabClickListener;
    private Context context;
    private ImageView ivIndicator;
    private Handler delayHandler;
    protected YzImageView yivRedPoint;
    private int leftPadding;
    private int rightPadding;
    private int topPadding;
    private int bottomPadding;
    private int textSize;
    private int normalColor;
    private int selectedColor;
    private int indicatorResourse;
    private int indicatorLeftMargin;
    private int animDuration;
    private int startIndex;
    /**
     * Any tab whose label equals this text is created GONE.
     */
    private String NIGHT_SHOW = "福利";

    /**
     * Completion handler for a view Animation: it colours the current tab as selected and reports
     * its tag as the index.
     */
    private Animation.AnimationListener animationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            selectedTextView.setTextColor(selectedColor);
            if (onTabClickListener != null) {
                onTabClickListener.onTabClick((Integer) selectedTextView.getTag());
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };

    public TabUnderlineIndicatorView(Context context) {
        this(context, null);
    }

    public TabUnderlineIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initAttrs must run first, because refreshLayout, called from initView, reads the
        // paddings, colours, size and indices that it fills in.
        initAttrs(context, attrs);
        initView(context);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TabArrowIndicatorView);
        textArr = a.getText(0);
        // The dimension defaults are raw pixel values, not dp; with no text size attribute, for
        // example, the tabs use 45 px.
        leftPadding = (int) a.getDimension(1, 2);
        rightPadding = (int) a.getDimension(2, 25);
        topPadding = (int) a.getDimension(3, 10);
        bottomPadding = (int) a.getDimension(4, 10);
        textSize = (int) a.getDimension(5, 45);
        normalColor = a.getColor(7, getResources().getColor(R.color.gray_white));
        selectedColor = a.getColor(8, getResources().getColor(R.color.white_text_color));
        // Slide duration in milliseconds; the scale pulse uses its own fixed 100 ms.
        animDuration = a.getInt(9, 100);
        startIndex = a.getInt(11, 0);
        indicatorResourse = a.getResourceId(10, R.mipmap.icon_indicator_underline);
        indicatorLeftMargin = (int) a.getDimension(12, 0);
        a.recycle();
    }

    private void initView(Context context) {
        this.context = context;
        if (textArr != null) {
            String[] splits = textArr.toString().split("-");
            refreshLayout(context, splits);
        }
    }

    private void refreshLayout(Context context, String[] headIndicatorText) {
        delayHandler = new Handler();
        // Fewer than two labels builds nothing and leaves any existing tabs in place.
        if (headIndicatorText != null && headIndicatorText.length > 1) {
            // The first build creates the container, its params and the indicator once; later
            // builds reuse them.
            if (mLinearLayout == null) {
                mLinearLayout = new LinearLayout(context);
                mLinearLayout.setId(R.id.tabArrowIndicatorView_llcontainer);
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                params.gravity = Gravity.CENTER_VERTICAL;
                textParam = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                textParam.addRule(RelativeLayout.CENTER_IN_PARENT);

                ivIndicator = new ImageView(getContext());
                ivIndicator.setImageResource(indicatorResourse);
                arrowParam = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                arrowParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // Aligning to the container's left edge makes a tab's getLeft, which is relative
                // to the container, usable directly as the indicator's translationX, on top of
                // indicatorLeftMargin.
                arrowParam.addRule(RelativeLayout.ALIGN_LEFT, mLinearLayout.getId());
                arrowParam.leftMargin = indicatorLeftMargin;
            } else {
                // A rebuild detaches everything from this view, including red dot views added
                // through addRedDotView, before the new tabs are added.
                removeAllViews();
                mLinearLayout.removeAllViews();
                textViewList.clear();
            }
            for (int i = 0; i < headIndicatorText.length; i++) {
                TextView tv = new TextView(getContext());
                if (headIndicatorText[i].equals(NIGHT_SHOW)) {
                    tv.setVisibility(GONE);
                    mNightShowIndicator = tv;
                } else {
                    tv.setVisibility(VISIBLE);
                }
                tv.setText(headIndicatorText[i]);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                // On the first build, startIndex must match one of the labels, since
                // selectedTextView is dereferenced once the loop ends.
                if (i == startIndex) {
                    selectedTextView = tv;
                    leftTextView = tv;
                    tv.setTextColor(selectedColor);
                } else {
                    tv.setTextColor(normalColor);
                }
                tv.setOnClickListener(this);
                // The tag is the tab's index, read back later as the value passed to onTabClick.
                tv.setTag(i);
                tv.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                mLinearLayout.addView(tv, params);
                textViewList.add(tv);
            }
            addView(mLinearLayout, textParam);
            addView(ivIndicator, arrowParam);
            //强制计算,移动箭头到指定位置
            selectedTextView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Runs once: the listener removes itself, then uses the laid-out left edge of
                    // the selected tab as the indicator's offset.
                    selectedTextView.getViewTreeObserver().removeOnPreDrawListener(this);
                    startX = selectedTextView.getLeft();
                    ObjectAnimator ivIndicatorAnimator = ObjectAnimator.ofFloat(
                            ivIndicator, "translationX",
                            0, selectedTextView.getLeft());
                    // A zero duration jumps the indicator into place without visible motion.
                    ivIndicatorAnimator.setDuration(0);
                    ivIndicatorAnimator.start();
                    // Returning false cancels this draw pass, so the frame with the indicator in
                    // its old place is skipped.
                    return false;
                }
            });
        }
    }

    public void setHeadIndicatorText(String[] headIndicatorText) {
        refreshLayout(context, headIndicatorText);
    }

    /**
     * 让指定下标的tab被点击
     *
     * @param tabIndex
     */
    public void selectTab(int tabIndex) {
        // An index at or past the tab count is ignored; a valid one goes through onClick, so it
        // animates and notifies just like a tap.
        if (textViewList.size() > tabIndex) {
            TextView tv = textViewList.get(tabIndex);
            onClick(tv);
        }
    }

    @Override
    public void onClick(View v) {
        // Tapping the current tab does nothing, so no duplicate callback is sent.
        if (v != selectedTextView) {
            selectedTextView = (TextView) v;
            for (TextView tv : textViewList) {
                // The hidden tab keeps its colour; all others, including the new tab, switch to
                // normalColor until the slide ends.
                if (tv == mNightShowIndicator && GONE == mNightShowIndicator.getVisibility()) {
                    continue;
                }
                tv.setTextColor(normalColor);
            }
                /*创建动画*/
            int endX = v.getLeft();
            // endX is the new tab's left edge within the container. startX is set to it right
            // away, so a tap during the slide starts the next slide from this target, not from
            // wherever the indicator is at that moment.
            playMoveAnimation(endX);
            startScaleAnimator(selectedTextView);
            //保存变换之后的位置
            startX = endX;
        }

    }

    private void playMoveAnimation(int endX) {
        // Cancelling the running slide marks it cancelled, so its end handler skips the recolour
        // and callback, and only the latest tap reports.
        if (moveAnimator != null) {
            moveAnimator.cancel();
        }
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(
                ivIndicator, "translationX",
                startX, endX);
        moveAnimator = objectAnimator;
        objectAnimator.setDuration(animDuration);
        objectAnimator.start();
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            // A per-animator flag, because a cancel is followed by an end callback that must not
            // act on a superseded slide.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                selectedTextView.setTextColor(selectedColor);
                if (onTabClickListener != null) {
                    onTabClickListener.onTabClick((Integer) selectedTextView.getTag());
                }
            }
        });
    }

    private void startScaleAnimator(View targetView) {
        // The pulse shrinks the tab to 90%, overshoots to 120% and settles at 100% on both axes.
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 1.f, 0.90f, 1.2f, 1.0f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 1.f, 0.90f, 1.2f, 1.0f);
        ObjectAnimator.ofPropertyValuesHolder(targetView, pvhX, pvhY).setDuration(100).start();
    }

    public void addRedDotView(View view) {
        // Does nothing before the tabs are built; the dot is 14dp square, vertically centred and
        // placed just right of the tab row.
        if (mLinearLayout != null) {
            RelativeLayout.LayoutParams redParams = new RelativeLayout.LayoutParams(DensityUtil.dip2px(getContext(), 14),DensityUtil.dip2px(getContext(), 14));
            redParams.addRule(RelativeLayout.CENTER_VERTICAL);
            redParams.addRule(RelativeLayout.RIGHT_OF, mLinearLayout.getId());
            addView(view, redParams);
        }


    }

    public View getLeftTextView() {
        // The tab at startIndex from the last build; it does not follow later selection.
        return leftTextView;
    }

    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
    }

    public interface OnTabClickListener {
        void onTabClick(int index);
    }

    /**
     * These match the index tags given to tabs in build order.
     */
    public static final int INDEX_FIRST_TAB = 0;
    public static final int INDEX_SECOND_TAB = 1;
    public static final int INDEX_THIRD_TAB = 2;
    public static final int INDEX_FOURTH_TAB = 3;
}
