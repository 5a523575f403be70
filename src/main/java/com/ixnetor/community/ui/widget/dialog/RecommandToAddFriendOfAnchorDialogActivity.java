/*
 * Shows a dialog-style screen after a call that offers to send a friend request to the user uid.
 * start() launches it only when uid is not empty. onCreate wires Cancel to finish and Add to
 * addFriend, which keeps the pending call's Subscription in request so only one request runs at a
 * time. A success toasts and closes the screen, while a refusal or network failure clears request
 * so Add works again. onDestroy unsubscribes whatever is still pending.
 */
package com.ixnetor.community.ui.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.util.YzToastUtils;

import rx.Subscription;

/**
 * After a call with someone who is not my friend: offers to ask them to be my friend.
 */
public class RecommandToAddFriendOfAnchorDialogActivity extends Activity {
    public static final String EXTRA_UID = "uid";
    /** applyWay of the friend request: asked from the user's zone (where calls start). */
    private static final int APPLY_WAY_ZONE = 1;

    private String uid;
    private Subscription request;

    public static void start(Context context, String uid) {
        // An empty uid starts nothing, so the screen never opens without someone to ask.
        if (StringUtils.isEmpty(uid)) {
            return;
        }
        Intent intent = new Intent(context, RecommandToAddFriendOfAnchorDialogActivity.class);
        intent.putExtra(EXTRA_UID, uid);
        // context may not be an activity, and starting an activity from such a context needs a new
        // task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_recommand_add_friend);
        // Taps outside the dialog do not close it.
        setFinishOnTouchOutside(false);
        uid = getIntent().getStringExtra(EXTRA_UID);
        findViewById(R.id.tv_recommand_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_recommand_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addFriend();
            }
        });
    }

    private void addFriend() {
        // While a request is pending, or after one succeeded, further taps are ignored; request is
        // cleared only on refusal or failure.
        if (request != null) {
            return;
        }
        request = HttpUtils.sendFriendRequest(uid, getString(R.string.call_add_friend_reason), APPLY_WAY_ZONE)
                .subscribeUiHttpRequest(new HttpRxCallbackSubscriber<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        if (bean.httpRequestSuccess()) {
                            YzToastUtils.show(R.string.call_add_friend_sent);
                            finish();
                        } else {
                            // Clearing request lets the user tap Add again after the server
                            // refuses.
                            request = null;
                            bean.toastDetail();
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        super.onFailed(e);
                        request = null;
                        YzToastUtils.showNetWorkError();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes a pending request so its callbacks do not run on a destroyed activity.
        if (request != null) {
            request.unsubscribe();
        }
        super.onDestroy();
    }
}
