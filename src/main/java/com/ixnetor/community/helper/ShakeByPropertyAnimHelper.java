package com.ixnetor.community.helper;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import com.ixnetor.community.R;

/**
 * Shakes a view (a small back-and-forth rotation) to draw the eye, e.g. to the chats tab when a
 * message arrives.
 */
public class ShakeByPropertyAnimHelper {

    private static ShakeByPropertyAnimHelper instance;

    public static synchronized ShakeByPropertyAnimHelper getInstance() {
        if (instance == null) {
            instance = new ShakeByPropertyAnimHelper();
        }
        return instance;
    }

    /**
     * One shake lasting durationMs; a shake already running on the view is restarted.
     */
    public void startZhaixinBtnShakeByPropertyAnim(View view, int durationMs) {
        if (view == null) {
            return;
        }
        stopShakeByPropertyAnim(view);
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 0f, -15f, 15f, -10f, 10f, -5f, 5f, 0f);
        animator.setDuration(durationMs);
        view.setTag(R.id.tag_shake_animator, animator);
        animator.start();
    }

    public void stopShakeByPropertyAnim(View view) {
        if (view == null) {
            return;
        }
        Object running = view.getTag(R.id.tag_shake_animator);
        if (running instanceof Animator) {
            ((Animator) running).cancel();
        }
        view.setTag(R.id.tag_shake_animator, null);
        view.setRotation(0f);
    }
}
