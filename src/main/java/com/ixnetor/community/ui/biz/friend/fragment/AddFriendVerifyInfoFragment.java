/*
 * Builds the friend-application screen. start packs the target uid, apply way and gift amount into
 * a FragmentIntent, and initExtra reads them back under the same keys. initView pre-fills the
 * message from a template holding the current user's nickname, and the data-bound text callbacks
 * keep the shown count and the text within MAX_LENGTH. send posts the trimmed message through one
 * of two HttpUtils requests, and the sending flag blocks further sends until the request
 * completes.
 */
package com.ixnetor.community.ui.biz.friend.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.util.ToastUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentAddFriendVerifyInfoBinding;
import com.ixnetor.community.entity.net.RespSyncMe;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.widget.YZTitleBar;

/**
 * The verify message of a friend application: the user writes up to 30 characters and sends the
 * application (with the gift, when adding that user asks one).
 */
public class AddFriendVerifyInfoFragment extends YzBaseFragment<FragmentAddFriendVerifyInfoBinding, NullModel, NullPresenter> {

    /**
     * Apply-way codes sent with the request as applyWay; in the shown code ContactFragment passes
     * APPLY_WAY_CONTACTS and SearchFriendFragment passes APPLY_WAY_SEARCH.
     */
    public static final int APPLY_WAY_ZONE = 1;
    public static final int APPLY_WAY_ROOM = 2;
    public static final int APPLY_WAY_SEARCH = 3;
    public static final int APPLY_WAY_CONTACTS = 4;
    /**
     * One limit applied in three places: the pre-filled template, the shown count and the editable
     * itself.
     */
    private static final int MAX_LENGTH = 30;

    private String uid;
    private int applyWay;
    private int diamond;
    /**
     * Set at the start of send and cleared only in onComplete; while it is true, any further send
     * from the button or the title bar returns at once.
     */
    private boolean sending;

    /**
     * diamond: the gift the application carries (0: none).
     */
    public static void start(BaseView baseView, String uid, int applyWay, int diamond) {
        // The keys here must match the ones initExtra reads, or the fields stay at their defaults
        // (null uid, 0 way, 0 diamond).
        FragmentIntent intent = new FragmentIntent(AddFriendVerifyInfoFragment.class);
        intent.putString("uid", uid);
        intent.putInt("applyWay", applyWay);
        intent.putInt("diamond", diamond);
        baseView.startFragment(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_friend_verify_info;
    }

    @Override
    protected void initExtra(FragmentIntent intent) {
        uid = intent.getString("uid");
        applyWay = intent.getInt("applyWay");
        diamond = intent.getInt("diamond");
    }

    @Override
    protected void initView(Bundle savedInstance) {
        binding.setViewModel(this);
        RespSyncMe.UserEntity me = AccountInfoUtils.getCurrentUser();
        // With no current user the placeholder becomes an empty string; the result is cut before
        // it is set, so a 35-character template keeps only its first 30.
        String text = getResString(R.string.add_friend_verify_default).replace("#Name#", me == null ? "" : me.nickname);
        if (text.length() > MAX_LENGTH) {
            text = text.substring(0, MAX_LENGTH);
        }
        binding.verifyInfoInputEt.setText(text);
        // Puts the cursor after the pre-filled text so typing appends to it.
        binding.verifyInfoInputEt.setSelection(text.length());
        showCount(text.length());
        // The send button is found through the root view rather than a binding field, and it
        // shares send with the title bar's right button.
        binding.getRoot().findViewById(R.id.btn_verify_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    private void showCount(int length) {
        binding.infoCountTv.setText(getResString(R.string.add_friend_verify_count).replace("#Count#", String.valueOf(length)));
    }

    /**
     * 0 is the title bar's left (back) button, 3 its right button, which sends.
     */
    public void onTitleBarClick(int clickId) {
        if (clickId == YZTitleBar.CLICK_LEFT) {
            finish();
        } else if (clickId == YZTitleBar.CLICK_RIGHT) {
            send();
        }
    }

    /**
     * In TextWatcher order this runs before afterTextChanged trims the text, so the count is
     * capped here: a paste that makes 34 characters shows 30.
     */
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        showCount(Math.min(text.length(), MAX_LENGTH));
    }

    /**
     * Cuts the message to 30 characters.
     */
    public void afterTextChanged(Editable editable) {
        if (editable.length() > MAX_LENGTH) {
            // The deletion changes the text again and re-enters the callbacks with length 30,
            // where this check is false, so it stops after one pass.
            editable.delete(MAX_LENGTH, editable.length());
        }
    }

    private void send() {
        if (sending) {
            return;
        }
        sending = true;
        String reason = binding.verifyInfoInputEt.getText().toString().trim();
        // A positive diamond picks the gift request; 0 or less sends the plain request without it.
        ObservableWrapper<BaseBean> request = diamond > 0
                ? HttpUtils.sendFriendNeedGiftRequest(uid, reason, applyWay, diamond)
                : HttpUtils.sendFriendRequest(uid, reason, applyWay);
        manage.add(request.subscribeUiHttpRequest(new RxCallbackSubscriber<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                ToastUtils.show(getResString(R.string.add_friend_request_sent));
                // Only success closes the screen; failures leave the message in place for another
                // try.
                finish();
            }

            @Override
            public void onFailed(int code, String msg) {
                toastDetail(code, msg);
            }

            @Override
            public void onException(Throwable e) {
                ToastUtils.show(getResString(R.string.search_friend_fail));
            }

            @Override
            public void onComplete() {
                sending = false;
            }
        }));
    }
}
