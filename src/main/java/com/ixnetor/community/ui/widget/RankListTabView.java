/*
 * Builds a horizontal row of equally weighted text tabs, either from a dash-separated textArr
 * attribute at inflation or later from a list passed to outsideInitTabText. The first tab starts
 * selected, and the first, middle and last tabs get different backgrounds; isShouYi picks the
 * alternate drawable set. Clicking a tab only reports its index to OnTabClickListener. The
 * highlighted tab changes only through selectTabChangeState, which tracks it in lastSelectTab and
 * swaps text color and selected state. tabTextViewList mirrors the child views in index order, and
 * index lookups rely on that.
 */
package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.common.util.CollectionsUtils;
import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;

import java.util.ArrayList;
import java.util.List;

public class RankListTabView extends LinearLayout implements View.OnClickListener {

    /**
     * Raw attribute text, with the tab labels joined by "-".
     */
    private String textArr = null;
    private int textSelectColor;
    private int textDefaultColor;
    private int divideVerticalColor;
    private int textSize;
    public static final int MAX_TAB_NUM = 4;
    public static final int DEFAULT_TAB_LIST_COUNT = 4;
    /**
     * Holds the tab TextViews in the same order as the child views; each view's tag equals its
     * position here.
     */
    private List<TextView> tabTextViewList = new ArrayList<>();
    private OnTabClickListener tabOnClickListener;
    /**
     * The currently highlighted tab, used to reset its state when another tab is selected and to
     * ignore clicks on it.
     */
    private TextView lastSelectTab;
    /**
     * Default tab count, used when textArr is missing or contains no dash.
     */
    private int tabCount = 4;
    private boolean isShouYi;

    public static final int INDEX_FIRST_TAB = 0;
    public static final int INDEX_SECOND_TAB = 1;
    public static final int INDEX_THIRD_TAB = 2;
    public static final int INDEX_FOURTH_TAB = 3;

    public RankListTabView(Context context) {
        this(context, null);
    }

    public RankListTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RankListTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        TypedArray typeArray = getContext().obtainStyledAttributes(attrs, R.styleable.RankListTabView);
        textArr = typeArray.getString(R.styleable.RankListTabView_textArr);
        textSelectColor = typeArray.getColor(R.styleable.RankListTabView_textSelectColor, getResources().getColor(R
            .color.black_text_color));
        textDefaultColor = typeArray.getColor(R.styleable.RankListTabView_textDefaultColor, getResources().getColor(R
            .color.gray777_color));
        divideVerticalColor = typeArray.getColor(R.styleable.RankListTabView_divideVerticalColor, getResources()
            .getColor(R.color.gray19_color));
        // Text size falls back to 40 and is applied later in pixel units, so the attribute is used
        // as a raw pixel dimension.
        textSize = (int) typeArray.getDimension(R.styleable.RankListTabView_textSize, 40);
        isShouYi = typeArray.getBoolean(R.styleable.RankListTabView_isShouYi, false);
        setGravity(Gravity.CENTER_VERTICAL);
        typeArray.recycle();
        // Replaces whatever layout params the parent assigned with wrap_content for both width and
        // height.
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams
            .WRAP_CONTENT));
        // Width 0 with weight 1 splits the row evenly; this one params object is shared by every
        // tab.
        LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        params.gravity = Gravity.CENTER_VERTICAL;
        String[] splits = null;
        // A label string without a dash is not split, so a single label yields the default four
        // empty tabs; "Day-Week-Month" gives three tabs.
        if(StringUtils.isNotEmpty(textArr) && textArr.contains("-")){
            splits = textArr.split("-");
        }
        if(splits != null && splits.length > 0){
            tabCount = splits.length;
        }

        // Each tab's tag is its index, and onClick reads it back as the value reported to the
        // listener.
        for(int i = 0; i < tabCount; i++){
            final TextView textView = new TextView(getContext());
            textView.setMaxLines(1);
            textView.setText("");
            textView.setPadding(DensityUtil.dip2px(5), DensityUtil.dip2px(5), DensityUtil.dip2px(5), DensityUtil.dip2px(5));
            textView.setOnClickListener(this);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            textView.setTag(i);
            textView.setTextColor(textDefaultColor);
            textView.setLayoutParams(params);
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            if(splits != null && splits.length > 0){
                textView.setText(splits[i]);
            }
            // Position decides the background: index 0 gets the first-tab drawable and starts
            // selected, index tabCount - 1 gets the last-tab drawable, and the rest get the middle
            // one. With a single tab, only the first-tab branch applies.
            if(i == INDEX_FIRST_TAB){
                textView.setTextColor(textSelectColor);
                if (isShouYi) {
                    textView.setBackgroundResource(R.drawable.select_rank_list_first_tab2);
                } else {
                    textView.setBackgroundResource(R.drawable.select_rank_list_first_tab);
                }
                textView.setSelected(true);
                lastSelectTab = textView;
            } else if(i == tabCount - 1){
                if (isShouYi) {
                    textView.setBackgroundResource(R.drawable.select_rank_list_last_tab2);
                } else {
                    textView.setBackgroundResource(R.drawable.select_rank_list_last_tab);
                }
            } else {
                if (isShouYi) {
                    textView.setBackgroundResource(R.drawable.select_rank_list_middle_tab2);
                } else {
                    textView.setBackgroundResource(R.drawable.select_rank_list_middle_tab);
                }
            }

            tabTextViewList.add(textView);

            this.addView(textView);

        }

        // A small inner padding lets the row's border background show around the tabs.
        setPadding(DensityUtil.dip2px(0.8f), DensityUtil.dip2px(0.8f), DensityUtil.dip2px(0.8f), DensityUtil.dip2px(0.8f));
        if (isShouYi) {
            setBackgroundResource(R.drawable.shape_white_border_oval);
        } else {
            setBackgroundResource(R.drawable.shape_white_border_oval2);
        }
    }

    public boolean isShouYi() {
        return isShouYi;
    }

    public void setOnTabClickListener(OnTabClickListener tabOnClickListener){
        this.tabOnClickListener = tabOnClickListener;
    }

    /**
     * Out-of-range indexes and the already selected tab are ignored. Otherwise the old tab goes
     * back to the default color and is unselected, and the new tab gets the selected color and
     * state.
     */
    public void selectTabChangeState(int selectTabIndex){
        if(selectTabIndex >= 0 && selectTabIndex < tabTextViewList.size()){
            TextView currentSelectTab = tabTextViewList.get(selectTabIndex);
            if(lastSelectTab != currentSelectTab){
                if(lastSelectTab != null){
                    lastSelectTab.setTextColor(textDefaultColor);
                    lastSelectTab.setSelected(false);
                }
                currentSelectTab.setTextColor(textSelectColor);
                currentSelectTab.setSelected(true);
                lastSelectTab = currentSelectTab;
                onClick(currentSelectTab);
            }
        }
    }

    @Override
    public void onClick(View clickView) {
        // Reports the tag index of any tab other than lastSelectTab; it does not change which tab
        // is highlighted.
        if(clickView instanceof TextView){
            if(lastSelectTab != clickView){
                int index = (Integer)clickView.getTag();
                if(tabOnClickListener != null){
                    tabOnClickListener.onTabClick(index);
                }
            }
        }
    }

    /**
     * 外部初始化tab显示文本
     */
    public void outsideInitTabText(List<String> data){
        // Null, empty, and longer-than-MAX_TAB_NUM lists hide the whole view instead of building
        // tabs.
        if(data == null || CollectionsUtils.isEmpty(data) || data.size() > MAX_TAB_NUM){
            setVisibility(View.GONE);
            return;
        }
        if(getVisibility() != View.VISIBLE){
            setVisibility(View.VISIBLE);
        }

        // When the count differs, all tabs are rebuilt and the first becomes selected again. With
        // the same count, only the labels change and the current selection is kept.
        if(data.size() != tabTextViewList.size()){
            // Same shared equal-weight params as in initView.
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
            params.gravity = Gravity.CENTER_VERTICAL;
            tabTextViewList.clear();
            removeAllViews();
            for(int i = 0; i < data.size(); i++){
                final TextView textView = new TextView(getContext());
                textView.setMaxLines(1);
                textView.setText("");
                textView.setPadding(DensityUtil.dip2px(5), DensityUtil.dip2px(5), DensityUtil.dip2px(5), DensityUtil.dip2px(5));
                textView.setOnClickListener(this);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                textView.setTag(i);
                textView.setTextColor(textDefaultColor);
                textView.setLayoutParams(params);
                textView.setGravity(Gravity.CENTER_HORIZONTAL);

                if(i == INDEX_FIRST_TAB){
                    textView.setTextColor(textSelectColor);
                    textView.setBackgroundResource(isShouYi ? R.drawable.select_rank_list_first_tab2 : R.drawable.select_rank_list_first_tab);
                    textView.setSelected(true);
                    lastSelectTab = textView;
                } else if(i == data.size() - 1){
                    textView.setBackgroundResource(isShouYi ? R.drawable.select_rank_list_last_tab2 : R.drawable.select_rank_list_last_tab);
                } else {
                    textView.setBackgroundResource(isShouYi ? R.drawable.select_rank_list_middle_tab2 : R.drawable.select_rank_list_middle_tab);
                }
                textView.setText(data.get(i));

                tabTextViewList.add(textView);
                this.addView(textView);
            }
        } else {
            for(int i = 0; i < tabTextViewList.size(); i++){
                TextView textView = tabTextViewList.get(i);
                textView.setText(data.get(i));
            }
        }
    }

    public interface OnTabClickListener{
        void onTabClick(int index);
    }
}
