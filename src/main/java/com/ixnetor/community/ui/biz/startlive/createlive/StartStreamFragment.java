package com.ixnetor.community.ui.biz.startlive.createlive;

import android.os.Bundle;
import android.view.View;

import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentSimplePageBinding;
import com.ixnetor.community.util.YzToastUtils;

/**
 * The page before going live. Only the page itself is here: the live-room issue adds the camera
 * preview, the room settings and the start of the stream.
 */
public class StartStreamFragment extends YzBaseFragment<FragmentSimplePageBinding, NullModel, NullPresenter> {

    /**
     * Opens the page from any screen (the main screen's live button, the lists, the family
     * panel).
     */
    public static void startNormalStreaming(BaseView from) {
        if (from != null) {
            from.startFragment(StartStreamFragment.class);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_simple_page;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        binding.tvTitle.setText(R.string.start_live_title);
        binding.tvContent.setText(R.string.start_live_tips);
        binding.ivBack.setOnClickListener(v -> finish());
        binding.btnAction.setVisibility(View.VISIBLE);
        binding.btnAction.setText(R.string.start_live_title);
        binding.btnAction.setOnClickListener(v -> YzToastUtils.show(ResourceUtils.getString(R.string.start_live_unavailable)));
    }
}
