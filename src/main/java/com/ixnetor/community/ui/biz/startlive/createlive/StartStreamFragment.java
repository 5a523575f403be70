package com.ixnetor.community.ui.biz.startlive.createlive;

import android.os.Bundle;
import android.view.View;

import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.util.ToastUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentStartStreamBinding;
import com.ixnetor.community.entity.net.startlive_userverify.RespCreateRoom;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.live.fragment.AnchorFragment;
import com.ixnetor.community.ui.biz.live.presenter.BaseLivePresentImpl;
import com.ixnetor.community.ui.biz.verify.fragment.VerifyMobileFragment;

/**
 * The way into the anchor's room: asks the server whether the user may go live (a bound phone
 * and the real-name check); if so the anchor's room opens in its place, otherwise the reason shows
 * with the way to fix it.
 */
public class StartStreamFragment extends YzBaseFragment<FragmentStartStreamBinding, BaseModel, BasePresenter> {

    /** The server's answer when the phone is not bound. */
    public static final int CODE_NEED_BIND_PHONE = -70004;

    /**
     * The live button: starts a normal live (not while in a room, and only when logged in).
     */
    public static void startNormalStreaming(BaseView from) {
        if (BaseLivePresentImpl.getLiveState() != 0) {
            ToastUtils.show(R.string.start_stream_in_room);
            return;
        }
        if (AccountInfoUtils.getIntUid() == 0) {
            return;
        }
        from.startFragment(StartStreamFragment.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_start_stream;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        super.initView(savedInstance);
        manage.add(HttpUtils.checkLiveAuth().subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespCreateRoom>() {
            @Override
            public void onSuccess(RespCreateRoom bean) {
                if (bean.httpRequestSuccess()) {
                    AnchorFragment.start(StartStreamFragment.this);
                    finish();
                } else {
                    showRefused(bean.getDetail(), bean.getCode() == CODE_NEED_BIND_PHONE);
                }
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
                showRefused(getResString(R.string.net_no_available), false);
            }
        }));
    }

    private void showRefused(String message, boolean toBindPhone) {
        binding.tvStartStreamMessage.setText(message);
        binding.btnStartStreamAction.setVisibility(View.VISIBLE);
        binding.btnStartStreamAction.setText(toBindPhone ? R.string.go_binding : R.string.close);
        binding.btnStartStreamAction.setOnClickListener(v -> {
            if (toBindPhone) {
                startFragment(VerifyMobileFragment.class);
            }
            finish();
        });
    }
}
