package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixnetor.community.entity.ranklist.RankListEntity;

/**
 * Base of the item views (ranking rows, podiums, member cells): the constructor inflates the
 * subclass's layout into the view and then calls init(), so the subclass's views are bound by the
 * time its own constructor body runs. setData fills the view from an item.
 */
public abstract class BaseCommonItemView extends RelativeLayout implements View.OnClickListener {

    public BaseCommonItemView(Context context) {
        super(context);
        inflateAndInit(context);
    }

    public BaseCommonItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateAndInit(context);
    }

    private void inflateAndInit(Context context) {
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        init();
    }

    public abstract int getLayoutId();

    /**
     * Binds the views of the inflated layout.
     */
    public abstract void init();

    public abstract void setData(Object data, int position);

    /**
     * Taps on the whole item, once registerClick() was called; nothing by default.
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * Sends taps on the item to onClick.
     */
    public void registerClick() {
        setOnClickListener(this);
    }

    public String getResString(int resId) {
        return getResources().getString(resId);
    }

    public int getResColor(int resId) {
        return getResources().getColor(resId);
    }

    /**
     * The name colour of a ranking entry's level (on the dark ranking backgrounds).
     */
    public int getNameColor(RankListEntity entity) {
        return entity.getNameColor();
    }
}
