// Stand-in for the app's header view inside the TwinklingRefreshLayout fork (not served by Maven Central): only what this app calls.
package com.lcodecore.tkrefreshlayout.header;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The pull-to-refresh header: one line of text that follows the pull ("pull", "release",
 * "refreshing", then the result).
 */
public class YzHeaderView extends FrameLayout {

    static final String TEXT_PULL = "下拉刷新";
    static final String TEXT_RELEASE = "释放立即刷新";
    static final String TEXT_REFRESHING = "正在刷新...";
    static final String TEXT_SUCCESS = "刷新完成";
    static final String TEXT_FAIL = "刷新失败";

    private final TextView textView;

    public YzHeaderView(Context context) {
        super(context);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(0xff999999);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        reset();
    }

    /**
     * Height the layout gives this header, which is also the pull distance that starts a refresh.
     */
    public int getHeaderHeight() {
        return (int) (60 * getResources().getDisplayMetrics().density);
    }

    /**
     * @param fraction pulled distance over the header height; 1 or more means a release refreshes
     */
    public void onPullingDown(float fraction) {
        textView.setText(fraction >= 1f ? TEXT_RELEASE : TEXT_PULL);
    }

    public void startAnim() {
        textView.setText(TEXT_REFRESHING);
    }

    public void onFinish(boolean success) {
        textView.setText(success ? TEXT_SUCCESS : TEXT_FAIL);
    }

    public void reset() {
        textView.setText(TEXT_PULL);
    }

    public CharSequence getText() {
        return textView.getText();
    }
}
