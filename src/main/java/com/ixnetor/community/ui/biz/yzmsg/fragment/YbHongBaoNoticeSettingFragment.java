/*
 * Shows the no-disturb switch for red packet notices, reading its state from SettingManager when
 * the view is built and writing each change back to it. Turning the switch on also opens a
 * one-button tips dialog, which its button closes by the same dialog ID it was shown under.
 */
package com.ixnetor.community.ui.biz.yzmsg.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;

import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.constant.DialogID;
import com.ixnetor.community.databinding.FragmentYbHongbaoNoticeSettingBinding;
import com.ixnetor.community.helper.SettingManager;
import com.ixnetor.community.ui.widget.YZTitleBar;
import com.ixnetor.community.util.CustomDialogUtils;

/**
 * The red packet notices' setting: no-disturb (new notices are still stored, but count no unread
 * message). Turning it on explains that in a dialog.
 */
public class YbHongBaoNoticeSettingFragment extends YzBaseFragment<FragmentYbHongbaoNoticeSettingBinding, NullModel, NullPresenter> {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_yb_hongbao_notice_setting;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        super.initView(savedInstance);
        binding.yzTitleBar.setTitleText(getResString(R.string.im_hongbao_setting_title));
        binding.yzTitleBar.setOnTitlebarClickListener((view, clickId) -> {
            if (clickId == YZTitleBar.CLICK_LEFT) {
                finish();
            }
        });
        // The saved state is set before the listener is attached, so restoring it neither writes
        // the setting back nor opens the tips dialog.
        binding.cbNoDisturb.setChecked(SettingManager.getInstance().isYbHongbaoNoDisturb());
        binding.cbNoDisturb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stored on each change, in either direction; only a change to on goes further and
                // shows the tips.
                SettingManager.getInstance().setYbHongbaoNoDisturb(isChecked);
                if (isChecked) {
                    showNoDisturbTips();
                }
            }
        });
    }

    private void showNoDisturbTips() {
        // The dialog is kept in the inherited dialog field and registered under
        // YB_HONGBAO_NOTICE_NO_DISTURBING_TIPS_DIALOG; the button's cancelDialog uses that same
        // ID, so both must change together.
        dialog = CustomDialogUtils.showLongTextSingleButtonDialog(getContext(), null,
                ResourceUtils.getString(R.string.im_hongbao_no_disturb_tips), 14, 14, Gravity.CENTER,
                ResourceUtils.getString(R.string.yabo_hongbao_list_item_tips_know),
                ResourceUtils.getColor(R.color.blue_text_color), ResourceUtils.getColor(R.color.black_text_color),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelDialog(DialogID.YB_HONGBAO_NOTICE_NO_DISTURBING_TIPS_DIALOG);
                    }
                });
        showDialog(dialog, DialogID.YB_HONGBAO_NOTICE_NO_DISTURBING_TIPS_DIALOG);
    }
}
