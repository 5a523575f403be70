package com.ixnetor.community.ui.biz.main.activity;

import android.databinding.ViewDataBinding;
import android.os.Bundle;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.base.BaseActivity;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.community.helper.AccountManager;
import com.ixnetor.community.ui.biz.login.fragment.UserGuideFragment;
import com.ixnetor.community.ui.biz.main.fragment.MainFragment;

/**
 * The launcher. Its only content is the fragment stack: the main screen when an account is logged
 * in, else the login guide. Back goes to the top fragment and a new intent's action and extras go
 * to it too (both through RootActivity); launched singleTask, so a new intent reaches this one.
 */
public class MainActivity extends BaseActivity<ViewDataBinding, NullModel, NullPresenter> {

    /** Boolean extra: false keeps the main screen from asking to bind a phone. */
    public static final String EXTRA_IS_SHOW_BINDING_DIALOG = "extra_is_show_binding_dialog";

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        super.initView(savedInstance);
        if (savedInstance != null) {
            // The fragment manager restores the stack.
            return;
        }
        if (AccountManager.getInstance().getCurrentAccount() != null || AccountManager.getInstance().initLogin()) {
            FragmentIntent intent = new FragmentIntent(MainFragment.class);
            if (getIntent().hasExtra(EXTRA_IS_SHOW_BINDING_DIALOG)) {
                intent.putBoolean(EXTRA_IS_SHOW_BINDING_DIALOG, getIntent().getBooleanExtra(EXTRA_IS_SHOW_BINDING_DIALOG, true));
            }
            startFragment(intent);
        } else {
            startFragment(UserGuideFragment.class);
        }
    }
}
