// Stand-in for the app's footer view inside the TwinklingRefreshLayout fork (not served by Maven Central): only what this app calls.
package com.lcodecore.tkrefreshlayout.Footer;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The load-more footer: one line of text for "loading", "no more data" or "load failed". It works
 * as the bottom view of a TwinklingRefreshLayout and also as a plain view placed anywhere.
 */
public class YzFooterView extends FrameLayout {

    /** How a load-more ended, as passed to TwinklingRefreshLayout.finishLoadmore(flag). */
    public enum LOAD_MORE_FLAG {
        NO_MORE_DATA, LOAD_SUCCESS, LOAD_FAIL
    }

    private final TextView textView;
    private String gettingDataText = "正在加载...";
    private String noMoreText = "没有更多了";
    private String failText = "加载失败";

    public YzFooterView(Context context) {
        super(context);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(0xff999999);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, getFooterHeight()));
        showGettingData();
    }

    /**
     * Height the footer takes, which is also the pull-up distance that starts a load-more.
     */
    public int getFooterHeight() {
        return (int) (50 * getResources().getDisplayMetrics().density);
    }

    public void setFooterText(String gettingDataText, String noMoreText) {
        setGettingDataText(gettingDataText);
        setNoMoreText(noMoreText);
    }

    public void setGettingDataText(String text) {
        // Shown at once if the footer is in the loading state.
        boolean showing = textView.getText().toString().equals(gettingDataText);
        gettingDataText = text;
        if (showing) {
            textView.setText(text);
        }
    }

    public void setNoMoreText(String text) {
        boolean showing = textView.getText().toString().equals(noMoreText);
        noMoreText = text;
        if (showing) {
            textView.setText(text);
        }
    }

    public void showGettingData() {
        textView.setText(gettingDataText);
    }

    public void showNoMore() {
        textView.setText(noMoreText);
    }

    public void showGetDataFail() {
        textView.setText(failText);
    }

    /**
     * Shows the text for how a load-more ended; LOAD_SUCCESS goes back to the loading text.
     */
    public void showFlag(LOAD_MORE_FLAG flag) {
        if (flag == LOAD_MORE_FLAG.NO_MORE_DATA) {
            showNoMore();
        } else if (flag == LOAD_MORE_FLAG.LOAD_FAIL) {
            showGetDataFail();
        } else {
            showGettingData();
        }
    }

    public CharSequence getText() {
        return textView.getText();
    }
}
