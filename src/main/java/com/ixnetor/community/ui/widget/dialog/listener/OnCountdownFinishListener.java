package com.ixnetor.community.ui.widget.dialog.listener;

/**
 * Told when a countdown reaches zero.
 */
public interface OnCountdownFinishListener {
    void countdownFinished();
}
