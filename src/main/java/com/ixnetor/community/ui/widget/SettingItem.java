/*
 * Inflates a settings row (left label, right text, arrow, bottom divider) into this FrameLayout
 * and configures it once from XML attributes in init. Texts, colours and visibility flags are
 * applied only when attributes are given. An optional switch image can replace the right-hand
 * content. Callers later reach that content through getItemRightView or change the right text with
 * setItemRightText.
 */
package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.community.R;

public class SettingItem extends FrameLayout {
    private LinearLayout layout_right_content;//这是右侧内容，也可以添加一个SWITCH
    private ImageView iv_right_arrow;//右侧的箭头
    private TextView tv_item_left_text;//左侧的文字
    private TextView tv_item_right_text;//右侧文字
    /**
     * Stays null unless the show-switch attribute is true at construction.
     */
    private ImageView iv_right_switch;//可以添加一个SWITCH

    public SettingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SettingItem(Context context) {
        this(context, null);
    }


    private void init(Context context, AttributeSet attrs) {
        // Inflating with this as the root attaches the layout's views directly, so the
        // findViewById calls below search the row's own children.
        LayoutInflater.from(context).inflate(R.layout.view_setting_item, this);
        View bottomLine = findViewById(R.id.view_bottom_line);//下面那个下划线
        iv_right_arrow = (ImageView) findViewById(R.id.iv_right_arrow);
        tv_item_left_text = (TextView) findViewById(R.id.tv_item_left_text);
        tv_item_right_text = (TextView) findViewById(R.id.tv_item_right_text);
        layout_right_content = (LinearLayout) findViewById(R.id.layout_right_content);

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SettingItem);
            // Indices follow the SettingItem styleable order; the defaults leave the divider and
            // arrow visible, the switch hidden and the right text black.
            boolean isVisibleBottomLine = ta.getBoolean(1, true);
            boolean isVisibleRightArrow = ta.getBoolean(2, true);
            boolean isShowRightSwitch = ta.getBoolean(5, false);
            String itemLeftText = ta.getString(3);
            String itemRightText = ta.getString(4);
            int itemRightTextColor = ta.getColor(0, Color.BLACK);
            if (!isVisibleBottomLine) {
                bottomLine.setVisibility(View.GONE);
            }
            if (!isVisibleRightArrow) {
                // With the arrow gone, the right text's margins are zeroed so it sits flush; the
                // cast requires its layout params to be LinearLayout.LayoutParams.
                iv_right_arrow.setVisibility(View.GONE);
                ((LinearLayout.LayoutParams)tv_item_right_text.getLayoutParams()).setMargins(0,0,0,0);
            }
            tv_item_left_text.setText(itemLeftText);
            tv_item_right_text.setText(itemRightText);
            tv_item_right_text.setTextColor(itemRightTextColor);
            if(isShowRightSwitch){
                iv_right_switch = new ImageView(context);
                // Existing children of the right container are cleared so the switch becomes its
                // only child, child 0.
                layout_right_content.removeAllViews();
                iv_right_switch.setImageResource(R.drawable.selector_switch_btn_orange);
                layout_right_content.addView(iv_right_switch);
            }
            // Once recycle returns the TypedArray for reuse, it must not be read again.
            ta.recycle();
        }
    }


    public void setItemRightText(String rightText) {
        tv_item_right_text.setText(rightText);
    }

    public View getItemRightView(){
        // Returns the switch image when one was added, otherwise whatever view the layout placed
        // first in the right container, or null if that container is empty.
        return layout_right_content.getChildCount()>0?layout_right_content.getChildAt(0):null;
    }

}
