/*
 * Shows the newest video-live rooms as a two-column vertical grid on a white background. The cells
 * are separated by a GridDecoration built from the gray divider drawable. The list is padded by
 * half a divider width on every side. An empty result shows a notice whose tip opens
 * SingleLiveSetFragment.
 */
package com.ixnetor.community.ui.biz.singlelive.videolive.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ixnetor.community.R;
import com.ixnetor.community.databinding.FragmentSingleLiveBaseLayoutBinding;
import com.ixnetor.community.ui.biz.livelist.adapter.GridDecoration;
import com.ixnetor.community.ui.biz.myinfo.fragment.SingleLiveSetFragment;
import com.ixnetor.community.ui.biz.singlelive.base.contract.SingleLiveContract;
import com.ixnetor.community.ui.biz.singlelive.videolive.adapter.NewestVideoLiveAdapter;
import com.ixnetor.community.ui.biz.singlelive.videolive.contract.NewestVideoLiveContract;
import com.ixnetor.community.ui.biz.singlelive.videolive.model.NewestVideoLiveModel;
import com.ixnetor.community.ui.biz.singlelive.videolive.presenter.NewestVideoLivePresenter;
import com.ixnetor.community.ui.widget.CommonEmptyView;

public class NewestVideoLiveFragment extends VideoLiveBaseFragment<FragmentSingleLiveBaseLayoutBinding,NewestVideoLiveModel,NewestVideoLivePresenter> implements NewestVideoLiveContract.View{


    @Override
    protected void initView(Bundle savedInstance) {
        super.initView(savedInstance);
        layoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The column count of 2 here matches the span count given to the GridLayoutManager above.
        RecyclerView.ItemDecoration itemDecoration = new GridDecoration(2, getContext(), R.drawable.item_voice_live_recyclerview_divider_gray, true);
        recyclerView.addItemDecoration(itemDecoration);
        mAdapter = new NewestVideoLiveAdapter((SingleLiveContract.Presenter) presenter, mDataList);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setBackgroundColor(getResColor(R.color.white));
        // Each side is padded by half the divider width: 12 gives 6, and an odd width such as 13
        // also gives 6 through integer division.
        int decorationSize = getResources().getDrawable(R.drawable.item_voice_live_recyclerview_divider_gray).getIntrinsicWidth();
        recyclerView.setPadding(decorationSize / 2, decorationSize / 2, decorationSize / 2, decorationSize / 2);
    }

    @Override
    protected void initEmptyView(CommonEmptyView commonEmptyView) {
        // The null check lets the notice setup be skipped when no empty view is supplied.
        if (commonEmptyView != null) {
            commonEmptyView.setlinkTextClick(getString(R.string.video_singlelive_newest_empty_notice), 12, 14);
            commonEmptyView.setOnTipsClickListener(this);
        }
    }

    @Override
    public void onTipClick() {
        startFragment(SingleLiveSetFragment.class);
    }
}
