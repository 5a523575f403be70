package com.ixnetor.community.ui.biz.yzmsg.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BaseRecyclerAdapter;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentYzSystemMessageBinding;
import com.ixnetor.community.ui.widget.YZTitleBar;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.List;

/**
 * Base of the notice lists (red packets, official messages, system notices): a title bar and a
 * list, oldest at the top. Pulling the list down asks for the next older page (refresh()), which
 * the subclass puts on top; new notices go to the bottom.
 */
public abstract class BaseYzSystemMessageFragment<B extends FragmentYzSystemMessageBinding, M extends BaseModel, P extends BasePresenter>
        extends YzBaseFragment<B, M, P> {

    private boolean firstPage = true;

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
            if (clickId == YZTitleBar.CLICK_LEFT) {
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
     * A loaded page of older notices goes on top; the first page shows the newest notice.
     */
    protected <T> void addOlderPage(BaseRecyclerAdapter<T> adapter, boolean isSuccess, List<T> entitys) {
        binding.tkRefresh.finishRefreshing();
        if (isSuccess && !entitys.isEmpty()) {
            adapter.addData(0, entitys);
            adapter.notifyItemRangeInserted(0, entitys.size());
            if (firstPage) {
                scrollToNewest();
            }
        }
        firstPage = false;
    }

    /**
     * A notice that arrived while the list is open goes to the bottom, and is shown.
     */
    protected <T> void addNewest(BaseRecyclerAdapter<T> adapter, T message) {
        adapter.addData(message);
        adapter.notifyItemInserted(adapter.getItemCount() - 1);
        scrollToNewest();
    }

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
