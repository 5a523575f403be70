/*
 * A settings row in a RelativeLayout with left text, a bottom divider, and on the right either
 * text plus an arrow or a switch image. The constructor runs three steps in a fixed order:
 * initView inflates the layout and finds the children, initAttr styles them from XML, and
 * initEvent wires the switch. The order matters because initAttr needs the views, and initEvent
 * reads isSwitch, which only initAttr sets. Switch taps go to a SwitchOperator set by the host,
 * along with the requested new state and this row's id.
 */
package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;

public class SingleLiveSettingItem extends RelativeLayout {
    private YzTextView mLeftText;
    private YzTextView mRightText;
    private YzImageView mRightArrow;
    private YzImageView mRightSwitch;
    private View mBottomLine;
    private SwitchOperator switchOperator;
    /**
     * Set only from the XML attribute during construction; changing it later would not add or
     * remove the click listener.
     */
    private boolean isSwitch = false;

    public SingleLiveSettingItem(Context context) {
        this(context, null);
    }

    public SingleLiveSettingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        initAttr(context, attrs);
        initEvent();
    }

    private void initAttr(Context context, AttributeSet attributeSet) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.SingleLiveSettingItem);
        // length() counts only the attributes actually given in XML, and getIndex maps each one to
        // its styleable index, so attributes that are left out keep the layout's own values.
        int count = typedArray.length();
        for (int i = 0; i < count; i++) {
            int attr = typedArray.getIndex(i);
            switch (attr) {
                // Cases 0 to 2 style the left text (content, colour, size) and cases 3 to 5 do the
                // same for the right text.
                case 0:
                    String text = typedArray.getString(attr);
                    if (StringUtils.isNotEmpty(text)) {
                        mLeftText.setText(text);
                    }
                    break;
                case 1:
                    // If no colour can be read, the fallback is 0, which is fully transparent.
                    int color = typedArray.getColor(attr, 0);
                    mLeftText.setTextColor(color);
                    break;
                case 2:
                    // getDimension returns pixels, so the size is applied with COMPLEX_UNIT_PX;
                    // for example, 16sp at a text scale of 3 arrives as 48 and is set as 48 px,
                    // while a zero size leaves the layout's size in place.
                    float size = typedArray.getDimension(attr, 0);
                    if (0 != size) {
                        mLeftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
                    }
                    break;

                case 3:
                    String rightText = typedArray.getString(attr);
                    if (StringUtils.isNotEmpty(rightText)) {
                        mRightText.setText(rightText);
                    }
                    break;
                case 4:
                    int color2 = typedArray.getColor(attr, 0);
                    mRightText.setTextColor(color2);
                    break;
                case 5:
                    float size2 = typedArray.getDimension(attr, 0);
                    if (0 != size2) {
                        mRightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size2);
                    }
                    break;
                case 6:
                    // The switch mode and the text-plus-arrow mode are exclusive, and each branch
                    // sets all three views so the result does not depend on the layout's defaults.
                    isSwitch = typedArray.getBoolean(attr, false);
                    if (isSwitch) {//开关
                        mRightArrow.setVisibility(GONE);
                        mRightText.setVisibility(GONE);
                        mRightSwitch.setVisibility(VISIBLE);
                    } else {//箭头+文字等内容
                        mRightArrow.setVisibility(VISIBLE);
                        mRightText.setVisibility(VISIBLE);
                        mRightSwitch.setVisibility(GONE);
                    }
                    break;
                case 7:
                    boolean flag = typedArray.getBoolean(attr, true);
                    if (flag) {//显示下划线
                        mBottomLine.setVisibility(VISIBLE);
                    } else {//隐藏下划线
                        mBottomLine.setVisibility(GONE);
                    }
                    break;
                default:
                    break;
            }
        }
        typedArray.recycle();
    }

    public void setSwitchOperator(SwitchOperator switchOperator) {
        this.switchOperator = switchOperator;
    }

    private void initView(Context context) {
        // Inflated with attachToRoot true, so mRootView is this view itself and the lookups search
        // its children.
        View mRootView = LayoutInflater.from(context).inflate(R.layout.view_single_live_setting_layout, this, true);
        mLeftText = (YzTextView) mRootView.findViewById(R.id.left_text);
        mRightText = (YzTextView) mRootView.findViewById(R.id.right_text);
        mRightArrow = (YzImageView) mRootView.findViewById(R.id.icon_arrow);
        mRightSwitch = (YzImageView) mRootView.findViewById(R.id.right_switch);
        mBottomLine = mRootView.findViewById(R.id.bottom_line);
    }

    private void initEvent() {
        // Outside switch mode no listener is attached, so calling setSwitchOperator alone does not
        // make the switch respond.
        if (isSwitch) {
            mRightSwitch.setOnClickListener(v -> {
                if (null != mRightSwitch && null != switchOperator) {
                    // The click does not toggle the selected state; it reports the opposite of the
                    // current state as isOpen, so a selected switch reports false, and updating
                    // the image state is left to the operator or other code.
                    if (mRightSwitch.isSelected()) {
                        getId();
                        switchOperator.switchChange(mRightSwitch, false, getId());
                    } else {
                        // getId() is the id of this row, not of the switch, which lets one
                        // operator tell several rows apart.
                        switchOperator.switchChange(mRightSwitch, true, getId());
                    }
                }
            });
        }

    }

    public void setRightContent(String value) {
        // Empty input leaves the current right text unchanged rather than clearing it.
        if (StringUtils.isNotEmpty(value)) {
            mRightText.setText(value);
        }
    }

    public void setRightContentColor(int color) {
        if (null != mRightText) {
            mRightText.setTextColor(color);
        }
    }


    public void setRightArrow(boolean visible) {
        if (visible) {
            mRightArrow.setVisibility(VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the arrow's space in the layout.
            mRightArrow.setVisibility(INVISIBLE);
        }
    }


    public interface SwitchOperator {
        /**
         * isOpen is the state the tap asks for; id is the row's view id.
         */
        void switchChange(View v, boolean isOpen, int id);
    }
}
