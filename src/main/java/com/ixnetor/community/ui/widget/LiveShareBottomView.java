/*
 * Shows a share summary strip. After the layout is inflated, a caller fills in the spread count,
 * level background and avatar through setData, toggles a loading animation, and can replace the
 * count with a network error message. setData and showNetworkErrorTip write to the same count text
 * view, so whichever runs last decides what is shown.
 */
package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.ranklist.ShareSpreadDialogBean;
import com.ixnetor.community.util.UiTool;

public class LiveShareBottomView extends FrameLayout {
    private RichBgWithIconView richBgWithIconView;
    private YzImageView yiv_user;
    private TextView tv_spread_degree;
    private TextView tv_tips;
    private ImageView iv_Progress;
    private String roomId;

    public LiveShareBottomView(Context context) {
        this(context, null);
    }

    public LiveShareBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    private void init() {
        // Inflating with this view as root attaches the layout's children directly, so the
        // findViewById lookups below must run after this call.
        inflate(getContext(), R.layout.view_live_share_bottom, this);
        richBgWithIconView = (RichBgWithIconView) findViewById(R.id.rich_bg_with_icon);
        tv_spread_degree = (TextView) findViewById(R.id.tv_spread_degree);
        yiv_user = (YzImageView) findViewById(R.id.yiv_user);
        tv_tips = (TextView) findViewById(R.id.tv_tips);
        iv_Progress = (ImageView) findViewById(R.id.iv_Progress);


        // StringUtils.processColor receives the tip string, the black color and a one-phrase
        // array, and tv_tips shows the span it returns.
        SpannableString ss = StringUtils.processColor(getResources().getString(R.string.share_bottom_tips), ContextCompat
            .getColor(getContext(), R.color.black), new String[]{"\u201c\u8fd4\u56de\u4e2b\u64ad\u201d"});
        tv_tips.setText(ss);
    }


    /**
     * A null bean is ignored, and the previous values stay on screen.
     */
    public void setData(ShareSpreadDialogBean shareSpreadDialogBean) {
        if (shareSpreadDialogBean != null) {
            // Concatenating with an empty string turns num into text; passing an int straight to
            // setText would be read as a string resource id.
            tv_spread_degree.setText("" + shareSpreadDialogBean.num);
            richBgWithIconView.setFaceBgAndLevelIconByLevel(shareSpreadDialogBean.level);
            ImageLoaderHelper.getInstance().showSmallImage(UiTool.getSrcPic(shareSpreadDialogBean.face), yiv_user,
                R.mipmap.default_place_holder_circle);
        }
    }


    public void showLoadingProgress(boolean isShow) {
        // INVISIBLE rather than GONE keeps the spinner's space, so the surrounding layout does not
        // shift.
        iv_Progress.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        // The cast assumes the image's drawable is an AnimationDrawable; if there is no drawable,
        // starting is skipped.
        if (isShow && iv_Progress.getDrawable() != null) {
            ((AnimationDrawable) iv_Progress.getDrawable()).start();
        }

    }

    public void showNetworkErrorTip() {
        // Overwrites the spread count text, so a later setData call puts the number back.
        tv_spread_degree.setText(getResources() == null ? "" : getResources().getString(R.string
            .share_bottom_network_error));
    }
}
