package com.ixnetor.community.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.community.R;
import com.ixnetor.community.ui.biz.chat.activity.SingleChatCallActivity;

/**
 * The floating window of a call while its screen is away: tells whether it is a voice or video
 * call; a tap brings the call screen back.
 */
public class SingleChatFloatViewUtils {
    private static final int SIZE_DP = 72;
    private static SingleChatFloatViewUtils instance;

    public static synchronized SingleChatFloatViewUtils getInstance() {
        if (instance == null) {
            instance = new SingleChatFloatViewUtils();
        }
        return instance;
    }

    /**
     * Shows the window for a video (or voice) call; false when the app may not draw over others.
     */
    public boolean show(final Context context, boolean video) {
        Context app = context.getApplicationContext();
        TextView view = new TextView(app);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundResource(R.drawable.shape_call_float_bg);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), SingleChatCallActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                v.getContext().startActivity(intent);
            }
        });
        setText(view, video);
        int size = DensityUtil.dip2px(app, SIZE_DP);
        return WindowManagerUtil.addView(app, view, size, size);
    }

    /**
     * The call turned into a video (or voice) call: the window shown, if any, says so.
     */
    public void showVideoWindow(boolean video) {
        View view = WindowManagerUtil.getView();
        if (view instanceof TextView) {
            setText((TextView) view, video);
        }
    }

    public void hide() {
        WindowManagerUtil.removeView();
    }

    private void setText(TextView view, boolean video) {
        view.setText(video ? R.string.call_float_video : R.string.call_float_voice);
    }
}
