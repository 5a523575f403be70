package com.ixnetor.community.ui.biz.yzmsg.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentYzSystemMessageBinding;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * Base of the notice lists (red packets, official messages, system notices): a title bar and a
 * list, oldest at the top. Pulling the list down asks for the next older page (refresh()), which
 * the subclass puts on top; new notices go to the bottom.
 */
public abstract class BaseYzSystemMessageFragment<B extends FragmentYzSystemMessageBinding, M extends BaseModel, P extends BasePresenter>
        extends YzBaseFragment<B, M, P> {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_yz_system_message;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        super.initView(savedInstance);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(getAdapter());
        binding.tkRefresh.setEnableLoadmore(false);
        binding.tkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                refresh();
            }
        });
        binding.yzTitleBar.setOnTitlebarClickListener((view, clickId) -> {
            // 0 is the title bar's back button
            if (clickId == 0) {
                finish();
            }
        });
    }

    /**
     * The list's adapter; called once when the view is made.
     */
    protected abstract RecyclerView.Adapter getAdapter();

    /**
     * Loads the next older page (pull down).
     */
    protected abstract void refresh();

    /**
     * Shows the newest notice (the last row).
     */
    protected void scrollToNewest() {
        RecyclerView.Adapter adapter = binding.recyclerView.getAdapter();
        if (adapter != null && adapter.getItemCount() > 0) {
            binding.recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }
}
