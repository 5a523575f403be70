/*
 * Builds a full-width bottom popup from an inflated layout with a voice row, a video row and a
 * cancel button, and reports the chosen row to a listener. The caller sets both price texts and
 * the listener, then calls showPopupWindow. Each row tap closes the window first and then calls
 * the listener, so the listener always runs with the popup already gone.
 */
package com.ixnetor.community.ui.widget.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixnetor.community.R;

/**
 * Lets a visitor of a zone choose between a paid voice call and a paid video call with its owner;
 * each row shows the price per minute, or "free".
 */
public class OtherZoneSingleLivePopupWindow {

    public interface SingleLiveChooseLisenter {
        void chooseVoiceLive();

        void chooseVideoLive();
    }

    private final Context context;
    private final PopupWindow popupWindow;
    private final TextView voicePrice;
    private final TextView videoPrice;
    private SingleLiveChooseLisenter lisenter;

    public OtherZoneSingleLivePopupWindow(Context context) {
        this.context = context;
        View content = LayoutInflater.from(context).inflate(R.layout.popup_other_zone_single_live, null, false);
        voicePrice = (TextView) content.findViewById(R.id.tv_single_live_voice_price);
        videoPrice = (TextView) content.findViewById(R.id.tv_single_live_video_price);
        content.findViewById(R.id.ll_single_live_voice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing before the callback means a listener that opens another screen or window
                // does so over nothing. With no listener set, a tap only closes the popup.
                dismissPopupWindow();
                if (lisenter != null) {
                    lisenter.chooseVoiceLive();
                }
            }
        });
        content.findViewById(R.id.ll_single_live_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
                if (lisenter != null) {
                    lisenter.chooseVideoLive();
                }
            }
        });
        // Cancel only closes the window and never reaches the listener.
        content.findViewById(R.id.tv_single_live_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });
        // Focusable true lets the popup take the back key and input focus. The width spans the
        // screen and the height follows the layout.
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A fully transparent background set together with outside-touchable lets a touch outside
        // the content close the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
    }

    public void setVideoLivePrice(int price, boolean isFree) {
        videoPrice.setText(priceText(price, isFree));
    }

    public void setVoiceLivePrice(int price, boolean isFree) {
        voicePrice.setText(priceText(price, isFree));
    }

    /**
     * isFree wins over price: (30, true) shows the free text and ignores 30, while (30, false)
     * formats 30 into the per-minute string.
     */
    private String priceText(int price, boolean isFree) {
        return isFree ? context.getString(R.string.single_live_free)
                : context.getString(R.string.single_live_price_per_minute, price);
    }

    public void setSingleLiveChooseLisenter(SingleLiveChooseLisenter lisenter) {
        this.lisenter = lisenter;
    }

    /**
     * Shows at the bottom of the activity's window; nothing happens without an activity.
     */
    public void showPopupWindow() {
        // A context that is not an Activity, or an activity already finishing, has no usable
        // window to attach to, so the call is skipped without notice.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            View anchor = ((Activity) context).getWindow().getDecorView();
            popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * The isShowing check makes repeat calls harmless, e.g. from a row tap and then again from the
     * caller.
     */
    public void dismissPopupWindow() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
