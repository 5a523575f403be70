package com.ixnetor.community.ui.biz.chat.activity;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.WindowManager;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.base.BaseActivity;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.community.service.CallService;
import com.ixnetor.community.ui.biz.chat.fragment.SingleChatCallFragment;

/**
 * Hosts the call screen in its own window (CallService opens it, also while the app is in the
 * background): shown over the lock screen and kept awake; it ends with the call.
 */
public class SingleChatCallActivity extends BaseActivity<ViewDataBinding, NullModel, NullPresenter> {

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        super.initView(savedInstance);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        if (savedInstance != null) {
            return;
        }
        FragmentIntent intent = new FragmentIntent(SingleChatCallFragment.class);
        intent.putString(CallService.EXTRA_UID, getIntent().getStringExtra(CallService.EXTRA_UID));
        intent.putString(CallService.EXTRA_CALL_TYPE, getIntent().getStringExtra(CallService.EXTRA_CALL_TYPE));
        intent.putBoolean(CallService.EXTRA_IS_CALLER, getIntent().getBooleanExtra(CallService.EXTRA_IS_CALLER, false));
        startFragment(intent);
    }
}
