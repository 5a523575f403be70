/*
 * Shows the push's recommended anchors as plain text in the simple page layout. The JSON argument
 * is parsed into NotifyReconmmendAnchorEntity, and each anchor becomes a line with its nickname
 * and ID. When there are no anchors, a fixed no-anchors text is shown instead. The back button
 * closes the page.
 */
package com.ixnetor.community.ui.biz.other.fragment;

import android.os.Bundle;

import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.util.JsonUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentSimplePageBinding;
import com.ixnetor.community.entity.net.HomePageRoomDataBean;
import com.ixnetor.community.entity.net.NotifyReconmmendAnchorEntity;

import java.util.List;

/**
 * The anchors the server recommends in a push (string extra "json_key": the push's JSON), one
 * line each.
 */
public class NotifyRecommendAnchorFragmentContainer extends YzBaseFragment<FragmentSimplePageBinding, NullModel, NullPresenter> {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_simple_page;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        binding.tvTitle.setText(R.string.recommend_anchor_title);
        binding.ivBack.setOnClickListener(v -> finish());
        // Each step yields null when its input is missing, so no arguments, no JSON string, a null
        // parse result or a null list all end in the no-anchors text; an empty list does too.
        String json = getArguments() == null ? null : getArguments().getString("json_key");
        NotifyReconmmendAnchorEntity entity = json == null ? null : JsonUtils.getBean(NotifyReconmmendAnchorEntity.class, json);
        List<HomePageRoomDataBean.RecommendEntity> anchors = entity == null ? null : entity.getAnchorList();
        StringBuilder text = new StringBuilder();
        if (anchors != null) {
            for (HomePageRoomDataBean.RecommendEntity anchor : anchors) {
                // The newline goes before every line but the first, so two anchors give "A
                // ID:1\nB  ID:2" with no trailing break.
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(anchor.getNickname()).append("  ID:").append(anchor.getUid());
            }
        }
        binding.tvContent.setText(text.length() > 0 ? text.toString() : getString(R.string.recommend_anchor_none));
    }
}
