package com.ixnetor.community.ui.widget.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixnetor.community.R;

/**
 * A video moving to or from the server: a text and a progress bar in percent. The progress may be
 * set from any thread.
 */
public class UpLoadVideoDialog extends CustomDialog {

    private final ProgressBar progressBar;
    private final TextView percentView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile long maxProgress;

    private UpLoadVideoDialog(Context context) {
        super(R.layout.dialog_upload_video, context, R.style.style_common_loading_dialog);
        progressBar = (ProgressBar) findViewById(R.id.pb_upload_video);
        percentView = (TextView) findViewById(R.id.tv_upload_video_percent);
        progressBar.setMax(100);
        setCanceledOnTouchOutside(false);
    }

    public static UpLoadVideoDialog newInstance(Context context, String text) {
        UpLoadVideoDialog dialog = new UpLoadVideoDialog(context);
        ((TextView) dialog.findViewById(R.id.tv_upload_video_text)).setText(text);
        return dialog;
    }

    /**
     * The size the progress counts up to; 0 or less while unknown (the bar then runs without a
     * percentage).
     */
    public void setMaxProgress(long max) {
        maxProgress = max;
    }

    public void setCurrentProgressNotInUiThread(final long current) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                setCurrentProgress(current);
            }
        });
    }

    public void setCurrentProgress(long current) {
        long max = maxProgress;
        if (max <= 0) {
            progressBar.setIndeterminate(true);
            percentView.setText("");
            return;
        }
        progressBar.setIndeterminate(false);
        int percent = (int) Math.min(100, current * 100 / max);
        progressBar.setProgress(percent);
        percentView.setText(percent + "%");
    }
}
