/*
 * Lists a gift's combo counts as tappable rows in a popup shown above a button. setGiftNumbers
 * rebuilds the rows and has to run before showAbove, which measures them to place the popup. A tap
 * on a row dismisses the popup and passes the row's text to the callback.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.community.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The counts a combo gift can be sent in, as a list above the count button. style 1 is the live
 * room's look.
 */
public class SendGiftNumPopupWindow extends PopupWindow {

    public interface GiftNumCallback {
        void showInputGiftNumView();

        void setGiftNumber(String number);
    }

    private final Context context;
    private final LinearLayout list;
    private final List<String> numbers = new ArrayList<>();
    private GiftNumCallback callback;

    public SendGiftNumPopupWindow(Context context, int style) {
        super(context);
        this.context = context;
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        // Only style 1 gets the dark background; any other value gets the white one.
        list.setBackgroundResource(style == 1 ? R.drawable.shape_gift_num_popup_bg : R.drawable.shape_share_dialog_white_bg);
        setContentView(list);
        setWidth(DensityUtil.dip2px(context, 90));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable so that a touch elsewhere dismisses the popup; the
        // transparent background lets the list's own background show.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setCallback(GiftNumCallback callback) {
        this.callback = callback;
    }

    /**
     * The counts offered, plus 1; false (nothing to offer) when the gift has no combo.
     */
    public boolean setGiftNumbers(List<String> combo) {
        // Old rows are removed even when the new list is empty, so a gift without combo leaves an
        // empty list.
        numbers.clear();
        list.removeAllViews();
        if (combo == null || combo.isEmpty()) {
            return false;
        }
        List<String> all = new ArrayList<>();
        // Reversed so that a combo list given in ascending order shows its largest count first:
        // [10, 66, 99] becomes 99, 66, 10, and then 1 is appended.
        for (int i = combo.size() - 1; i >= 0; i--) {
            all.add(combo.get(i));
        }
        // 1 is added at the bottom only when it is absent, so it never appears twice.
        if (!all.contains("1")) {
            all.add("1");
        }
        for (final String number : all) {
            numbers.add(number);
            TextView item = new TextView(context);
            item.setText(number);
            item.setGravity(Gravity.CENTER);
            item.setTextColor(context.getResources().getColor(R.color.white));
            item.setTextSize(14);
            item.setOnClickListener(v -> {
                dismiss();
                if (callback != null) {
                    callback.setGiftNumber(number);
                }
            });
            list.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 36)));
        }
        return true;
    }

    /**
     * Shows the list above the anchor view, offsetPx higher.
     */
    public void showAbove(View anchor, int offsetPx) {
        // The popup is not laid out yet, so the list is measured at the popup's exact width with
        // unlimited height to learn how tall it will be.
        list.measure(View.MeasureSpec.makeMeasureSpec(getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        int height = list.getMeasuredHeight();
        // showAsDropDown places the popup below the anchor; moving it up by the anchor's height,
        // the list's height and offsetPx puts its bottom offsetPx above the anchor's top. An
        // anchor of 40 px, a list of 288 px and an offset of 10 give y -338.
        showAsDropDown(anchor, 0, -(anchor.getHeight() + height + offsetPx));
    }
}
