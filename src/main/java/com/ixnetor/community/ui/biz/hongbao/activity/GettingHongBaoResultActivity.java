/*
 * Shows the result screen for a red packet the user has opened, built from a serializable extra
 * that the caller fills in. The activity closes at once if that extra is missing. It shows the
 * sender's face, name and greeting, and picks one state line from the packet's state and whether
 * the sender is the current user. When the caller allows it, a detail link fetches the packet's
 * detail from the server and opens HongBaoDetailActivity with that response, converted to the
 * parcelable form it reads.
 */
package com.ixnetor.community.ui.biz.hongbao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixnetor.common.base.BaseActivity;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter;
import com.ixnetor.community.R;
import com.ixnetor.community.databinding.ActivityGettingHongbaoResultBinding;
import com.ixnetor.community.entity.net.RespGetHongbaoDetail;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.util.UiTool;
import com.ixnetor.community.util.YzToastUtils;

import java.io.Serializable;

/**
 * A red packet opened (extra "extra_getting_hongbao"): the sender, the greeting, and what became of
 * it; its detail when visibleDetail.
 */
public class GettingHongBaoResultActivity extends BaseActivity<ActivityGettingHongbaoResultBinding, NullModel, NullPresenter> {

    /**
     * Everything this screen shows comes from this object, which the caller fills in and passes as
     * an intent extra; it is Serializable so it can travel that way.
     */
    public static class GettingHongBaoExtra implements Serializable {
        /**
         * Decides whether the detail link is VISIBLE or GONE; the link's click listener is set
         * either way.
         */
        public boolean visibleDetail;
        /**
         * Packet id that showDetail sends to requestHongbaoDetail.
         */
        public String bId;
        /** 1: a chat packet. */
        public int from;
        /** The sender. */
        public long uid;
        /** 0 to grab, 1 grabbed (or mine, waiting), 2 expired. */
        public int state;
        public String face;
        public String msg;
        public String nickName;
        public int sex;
    }

    /**
     * Set once in initView; the detail listener is only attached after the null check there, so
     * showDetail always sees a non-null extra.
     */
    private GettingHongBaoExtra extra;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_getting_hongbao_result;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        // A missing or wrong-typed extra leaves no data to show, so the screen finishes before any
        // view is bound.
        extra = (GettingHongBaoExtra) getIntent().getSerializableExtra("extra_getting_hongbao");
        if (extra == null) {
            finish();
            return;
        }
        binding.ivClose.setOnClickListener(v -> finish());
        YzImageViewBindingAdapter.loadImage(binding.ivFace, UiTool.getSrcPic(extra.face));
        binding.tvName.setText(getString(R.string.chat_hongbao_of, extra.nickName));
        binding.tvMsg.setText(extra.msg);
        // The sender uid is compared as a string with the current uid; a mismatch or a missing
        // current uid makes mine false.
        boolean mine = String.valueOf(extra.uid).equals(AccountInfoUtils.getCurrentUid());
        // Checked in order: state 2 is expired whatever the sender; otherwise the sender sees
        // waiting; otherwise state 1 is grabbed and any other value is grab. For example, mine
        // with state 1 gives waiting, and not mine with state 0 gives grab.
        int state = extra.state == 2 ? R.string.chat_hongbao_expired
                : mine ? R.string.chat_hongbao_waiting : extra.state == 1 ? R.string.chat_hongbao_grabbed : R.string.chat_hongbao_grab;
        binding.tvState.setText(state);
        binding.tvDetail.setVisibility(extra.visibleDetail ? View.VISIBLE : View.GONE);
        binding.tvDetail.setOnClickListener(v -> showDetail());
    }

    private void showDetail() {
        // The detail screen is opened only after the server answers; a failure or network error
        // leaves the user here with a toast.
        HttpUtils.requestHongbaoDetail(extra.bId).subscribeUiHttpRequest(new RxCallbackSubscriber<RespGetHongbaoDetail>() {
            @Override
            public void onSuccess(RespGetHongbaoDetail bean) {
                Intent intent = new Intent(GettingHongBaoResultActivity.this, HongBaoDetailActivity.class);
                // The sender's name, uid, face and sex are taken from this screen's extra rather
                // than from the response, together with the current time.
                intent.putExtra("extra_hongbao_info", bean.toRoomRedPacketDetailInfo(false, extra.nickName, String.valueOf(extra.uid),
                        extra.face, 1, extra.sex, System.currentTimeMillis()));
                startActivity(intent);
            }

            @Override
            public void onFailed(int code, String msg) {
                // The server's code and message go to the failure toast unchanged.
                YzToastUtils.showFailed(code, msg);
            }

            @Override
            public void onException(Throwable e) {
                YzToastUtils.showNetWorkError();
            }
        });
    }
}
