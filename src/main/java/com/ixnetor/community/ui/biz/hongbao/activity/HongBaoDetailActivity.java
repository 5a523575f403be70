/*
 * Shows one red packet's detail from a parcelable extra: the sender, the greeting, a summary of
 * grabbed against total shares, and a list with one row per member who grabbed. If the extra is
 * missing, the screen closes without binding anything. Rows are inflated lazily by an inline
 * ListBaseAdapter that reuses recycled views.
 */
package com.ixnetor.community.ui.biz.hongbao.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnetor.common.base.BaseActivity;
import com.ixnetor.common.base.ListBaseAdapter;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.R;
import com.ixnetor.community.databinding.ActivityHongbaoDetailBinding;
import com.ixnetor.community.entity.im.room.HongbaoDetail;
import com.ixnetor.community.util.UiTool;

import java.util.ArrayList;
import java.util.List;

/**
 * The detail of a red packet (extra "extra_hongbao_info"): its sender and greeting, how many of its
 * packets were grabbed, and by whom for how much.
 */
public class HongBaoDetailActivity extends BaseActivity<ActivityHongbaoDetailBinding, NullModel, NullPresenter> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hongbao_detail;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        // Nothing can be shown without the info, so a missing extra finishes the activity right
        // away.
        HongbaoDetail.HongbaoInfo info = getIntent().getParcelableExtra("extra_hongbao_info");
        if (info == null) {
            finish();
            return;
        }
        binding.ivBack.setOnClickListener(v -> finish());
        YzImageViewBindingAdapter.loadImage(binding.ivFace, UiTool.getSrcPic(info.face));
        binding.tvName.setText(getString(R.string.chat_hongbao_of, info.nickname));
        binding.tvMsg.setText(info.msg);
        // A null member list is replaced by an empty one, so the adapter always gets a list and
        // the screen shows just the header.
        final List<HongbaoDetail.HongbaoInfo.MemberEntity> members = info.list == null
                ? new ArrayList<HongbaoDetail.HongbaoInfo.MemberEntity>() : info.list;
        // Two numbers fill the summary text, grabnum first and num second; for example 3 and 5
        // would describe 3 of 5 grabbed.
        binding.tvSummary.setText(getString(R.string.chat_hongbao_summary, info.grabnum, info.num));
        binding.listView.setAdapter(new ListBaseAdapter<HongbaoDetail.HongbaoInfo.MemberEntity>(members) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row is reused as is; only a missing one is inflated, with
                // attachToRoot false as ListView requires.
                View item = convertView != null ? convertView
                        : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hongbao_detail_member, parent, false);
                HongbaoDetail.HongbaoInfo.MemberEntity member = getItem(position);
                // Each bind looks up the row's views again and fills face, name, grab time and
                // amount; the amount is cast to int, so any fraction is dropped (2.9 shows as 2).
                YzImageViewBindingAdapter.loadImage((YzImageView) item.findViewById(R.id.iv_face), UiTool.getSrcPic(member.face));
                ((TextView) item.findViewById(R.id.tv_name)).setText(member.nickname);
                ((TextView) item.findViewById(R.id.tv_time)).setText(member.grabtime);
                ((TextView) item.findViewById(R.id.tv_num)).setText(getString(R.string.chat_hongbao_diamonds, (int) member.num));
                return item;
            }
        });
    }
}
