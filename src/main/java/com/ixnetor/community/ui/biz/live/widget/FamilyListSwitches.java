package com.ixnetor.community.ui.biz.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.community.R;

/**
 * The switch that opens the room's family list: the family's name, how many are in it and an
 * arrow that turns when the list is open.
 */
public class FamilyListSwitches extends LinearLayout {

    private final TextView tvName;
    private final ImageView ivArrow;

    public FamilyListSwitches(Context context) {
        this(context, null);
    }

    public FamilyListSwitches(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.view_family_list_switches, this, true);
        tvName = (TextView) findViewById(R.id.tv_family_switch_name);
        ivArrow = (ImageView) findViewById(R.id.iv_family_switch_arrow);
    }

    /**
     * display: the list is closed (the switch offers to open it).
     */
    public void switchIcon(boolean display) {
        ivArrow.setRotation(display ? 0 : 180);
        setVisibility(display ? VISIBLE : INVISIBLE);
    }

    public void initData(String familyName, int count) {
        tvName.setText(getResources().getString(R.string.family_switch_format, familyName, count));
    }

    public CharSequence getText() {
        return tvName.getText();
    }
}
