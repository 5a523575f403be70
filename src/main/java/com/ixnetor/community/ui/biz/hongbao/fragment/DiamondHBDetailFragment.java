/*
 * Shows who got what from a room red packet. The caller passes the detail list as a JSON string
 * through a FragmentIntent; initExtra parses it back and initView hands it to
 * HongbaoGetDetailAdapter in a vertical RecyclerView. initExtra must run before initView for the
 * adapter to receive the parsed detail.
 */
package com.ixnetor.community.ui.biz.hongbao.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.util.JsonUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentDiamondHbDetailBinding;
import com.ixnetor.community.entity.net.room.RespHongbaoDetailList;
import com.ixnetor.community.ui.biz.live.adapter.HongbaoGetDetailAdapter;

/**
 * Who got what from a room red packet: the packet (sender, what the user got, the sum) then each
 * grab.
 */
public class DiamondHBDetailFragment extends YzBaseFragment<FragmentDiamondHbDetailBinding, BaseModel, BasePresenter> {

    private static final String KEY_DETAIL = "detail";

    private RespHongbaoDetailList detail;

    /**
     * The detail is passed as JSON because it travels in the FragmentIntent as a string under
     * KEY_DETAIL.
     */
    public static void startFragment(BaseView from, RespHongbaoDetailList detail) {
        FragmentIntent intent = new FragmentIntent(DiamondHBDetailFragment.class);
        intent.putString(KEY_DETAIL, JsonUtils.formatToJson(detail));
        from.startFragment(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_diamond_hb_detail;
    }

    @Override
    protected void initExtra(FragmentIntent intent) {
        super.initExtra(intent);
        if (intent != null) {
            // If there is no intent, detail stays null and the adapter receives null.
            detail = JsonUtils.getBean(RespHongbaoDetailList.class, intent.getString(KEY_DETAIL));
        }
    }

    @Override
    protected void initView(Bundle savedInstance) {
        super.initView(savedInstance);
        binding.ivBack.setOnClickListener(v -> finish());
        binding.rvHongbaoDetail.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvHongbaoDetail.setAdapter(new HongbaoGetDetailAdapter(getContext(), detail));
    }
}
