/*
 * Builds the title bar in code, with no layout inflated: two side buttons, each a TextView with an
 * optional leading icon, and a title centred on the whole bar. XML attributes override defaults
 * read from resources; with no attributes the bar shows the back arrow on the left and hides the
 * right button. Taps on all three children go through onClickPart, which hands them to the
 * listener when one is set. Otherwise only the left tap acts, calling onBackPressed on the
 * Activity found by unwrapping the context.
 */
package com.ixnetor.community.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.community.R;

/**
 * The screens' title bar: a back button on the left, the title in the middle and an optional
 * button (text and/or icon) on the right. Taps are reported to the OnTitlebarClickListener with a
 * click id: CLICK_LEFT (0), CLICK_TITLE (1) or CLICK_RIGHT (3). Without a listener the left button
 * acts as the back key.
 *
 * XML: ytb_titleText, ytb_leftText, ytb_leftIcon (default: the back arrow), ytb_showLeft (default
 * true), ytb_rightText, ytb_rightIcon (the right button shows only with one of them),
 * ytb_titleColor.
 */
public class YZTitleBar extends RelativeLayout {

    public static final int CLICK_LEFT = 0;
    public static final int CLICK_TITLE = 1;
    public static final int CLICK_RIGHT = 3;

    private final TextView leftView;
    private final TextView titleView;
    private final TextView rightView;
    private OnTitlebarClickListener onTitlebarClickListener;

    public YZTitleBar(Context context) {
        this(context, null);
    }

    public YZTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A background given in XML is kept; the default colour fills in only when there is none.
        if (getBackground() == null) {
            setBackgroundColor(getResources().getColor(R.color.yz_titlebar_bg));
        }
        // The children are MATCH_PARENT high, so they fill at least these 48dp.
        setMinimumHeight(DensityUtil.dip2px(context, 48));
        // Both side buttons get this padding on left and right, and a third of it (integer
        // division) between icon and text: 36 px at density 3 gives 12 px.
        int side = DensityUtil.dip2px(context, 12);

        String title = null;
        String leftText = null;
        String rightText = null;
        // A value of 0 stands for no icon; the right button starts with none.
        int leftIcon = R.mipmap.icon_titlebar_back;
        int rightIcon = 0;
        boolean showLeft = true;
        int titleColor = getResources().getColor(R.color.yz_titlebar_title);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.YZTitleBar);
            title = a.getString(R.styleable.YZTitleBar_ytb_titleText);
            leftText = a.getString(R.styleable.YZTitleBar_ytb_leftText);
            rightText = a.getString(R.styleable.YZTitleBar_ytb_rightText);
            // getResourceId returns the passed default when the attribute is absent, so the back
            // arrow stays unless ytb_leftIcon replaces it.
            leftIcon = a.getResourceId(R.styleable.YZTitleBar_ytb_leftIcon, leftIcon);
            rightIcon = a.getResourceId(R.styleable.YZTitleBar_ytb_rightIcon, 0);
            showLeft = a.getBoolean(R.styleable.YZTitleBar_ytb_showLeft, true);
            titleColor = a.getColor(R.styleable.YZTitleBar_ytb_titleColor, titleColor);
            a.recycle();
        }

        leftView = sideButton(context, leftText, leftIcon, side);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        // GONE rather than INVISIBLE, so a hidden left button takes no space.
        leftView.setVisibility(showLeft ? VISIBLE : GONE);
        addView(leftView, leftParams);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(titleColor);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        // The title stays on one line, is cut with an ellipsis past 220dp, and is centred on the
        // bar, not between the side buttons.
        titleView.setMaxWidth(DensityUtil.dip2px(context, 220));
        titleView.setGravity(Gravity.CENTER);
        titleView.setText(title);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleView, titleParams);

        rightView = sideButton(context, rightText, rightIcon, side);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        // The right button shows when either is set; any non-null text counts.
        rightView.setVisibility(rightText != null || rightIcon != 0 ? VISIBLE : GONE);
        addView(rightView, rightParams);

        // Each child passes its fixed click id, so one listener can tell the three taps apart.
        leftView.setOnClickListener(v -> onClickPart(v, CLICK_LEFT));
        titleView.setOnClickListener(v -> onClickPart(v, CLICK_TITLE));
        rightView.setOnClickListener(v -> onClickPart(v, CLICK_RIGHT));
    }

    /**
     * A non-zero icon is placed before the text as the left compound drawable at its intrinsic
     * size; text may be null, which leaves only the icon.
     */
    private TextView sideButton(Context context, String text, int icon, int padding) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setTextColor(getResources().getColor(R.color.yz_titlebar_side));
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setPadding(padding, 0, padding, 0);
        view.setCompoundDrawablePadding(padding / 3);
        view.setText(text);
        if (icon != 0) {
            Drawable drawable = getResources().getDrawable(icon);
            view.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
        return view;
    }

    /**
     * Once a listener is set it gets every tap, the left one included, and the back behaviour no
     * longer runs.
     */
    private void onClickPart(View v, int clickId) {
        if (onTitlebarClickListener != null) {
            onTitlebarClickListener.onTitlebarClick(v, clickId);
        } else if (clickId == CLICK_LEFT) {
            Activity activity = findActivity(getContext());
            if (activity != null) {
                activity.onBackPressed();
            }
        }
    }

    /**
     * A view's context may be a wrapper, such as a themed one, around the Activity, so the chain
     * of base contexts is followed; it returns null once a context is not a wrapper and no
     * Activity was met.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Passing null brings back the default back action for the left button.
     */
    public void setOnTitlebarClickListener(OnTitlebarClickListener listener) {
        this.onTitlebarClickListener = listener;
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    /**
     * The children are returned so callers can change their text, icon or visibility directly.
     */
    public View getLeftView() {
        return leftView;
    }

    public View getTitleView() {
        return titleView;
    }

    public View getRightView() {
        return rightView;
    }

    public interface OnTitlebarClickListener {
        void onTitlebarClick(View v, int clickId);
    }
}
