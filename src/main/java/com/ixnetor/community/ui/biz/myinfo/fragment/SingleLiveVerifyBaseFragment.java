/*
 * Runs the shared flow of applying for private-live anchor verification: the apply button calls
 * the subclass's applyCheck, and the presenter answers through applyCheckSuc or one of the
 * applyCheckFail methods. Success greys and disables the button. A failure with code -3002 builds
 * a numbered list of unfinished steps from getNotifyContentArray and shows a dialog whose confirm
 * button opens the first missing step. Subclasses must assign mApplyBtn and register this fragment
 * as its click listener.
 */
package com.ixnetor.community.ui.biz.myinfo.fragment;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.constant.DialogID;
import com.ixnetor.community.entity.net.RespOfficialVerifyBean;
import com.ixnetor.community.ui.biz.myinfo.contract.SingleLiveVerifyContract;
import com.ixnetor.community.ui.biz.verify.fragment.PersonVerifyFragment;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.ui.widget.dialog.CustomDialog;
import com.ixnetor.community.util.BusinessHelper;
import com.ixnetor.community.util.CustomDialogUtils;
import com.ixnetor.community.util.YzToastUtils;

/**
 * 私播认证基类fragment
 */

public abstract class SingleLiveVerifyBaseFragment<T extends ViewDataBinding, M extends SingleLiveVerifyContract.Model, P extends SingleLiveVerifyContract.Presenter> extends YzBaseFragment<T, M, P> implements View.OnClickListener ,SingleLiveVerifyContract.View{
    /**
     * Assigned by subclasses in initView; applyCheckSuc changes it directly.
     */
    protected YzTextView mApplyBtn;
    /**
     * Refilled from getNotifyContentArray each time the steps dialog is built; index 0 is read for
     * phone, 1 for identity and 2 for upload.
     */
    protected String[] contentStr;
    protected CustomDialog mCustomDialog;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.apply_btn:
                applyCheck();
                break;
            default:
                break;
        }
    }

    /**
     * 申请
     */

    protected abstract void applyCheck();

    protected abstract String[] getNotifyContentArray();

    @Override
    public void applyCheckSuc(RespOfficialVerifyBean result) {
        // The button is disabled afterward so the same application is not sent again.
        YzToastUtils.show(getString(R.string.apply_suc));
        //申请成功不可重复点击
        mApplyBtn.setBackgroundResource(R.drawable.shape_round_coner_rect_gray);
        mApplyBtn.setText(R.string.is_applied);
        mApplyBtn.setEnabled(false);
    }

    public void showStepsDialog(RespOfficialVerifyBean result){
        // The right button sends a missing phone or identity to PersonVerifyFragment, and
        // otherwise a missing upload to the user's zone; with all three done it only dismisses.
        View.OnClickListener leftButtonTask = v -> {
            mCustomDialog.dismiss();
        };
        View.OnClickListener rightButtonTask = v -> {
            mCustomDialog.dismiss();
            if (result.getResult().getIsPhone() == 0 || result.getResult().getIsIdentity() == 0) {
                startFragment(PersonVerifyFragment.class);
            } else if (result.getResult().getIsUpload() == 0) {
                BusinessHelper.getInstance().goMyZone(this);
            }
        };
        // Only missing items are numbered, e.g. phone done but identity and upload missing gives
        // "1、" identity line then "2、" upload line.
        int count = 1;
        String content = "";
        contentStr = getNotifyContentArray();
        // No dialog is shown if the array is null or has fewer than two entries.
        if (contentStr != null && contentStr.length >= 2) {
            if (result.getResult().getIsPhone() == 0) {
                content = content + count + "、" + contentStr[0] + "\n";
                count++;
            }
            if (result.getResult().getIsIdentity() == 0) {
                content = content + count + "、" + contentStr[1] + "\n";
                count++;
            }

            if (result.getResult().getIsUpload() == 0) {
                content = content + count + "、" + contentStr[2] + "\n";
            }
            mCustomDialog = CustomDialogUtils.showTwoButtonDialog(getActivity(), getString(R.string
                    .un_finished_reqeust), content , getString(R.string.cancel), getString(R.string.go_setting),
                    leftButtonTask, rightButtonTask, getResources().getColor(R.color.hot_color_blue),
                    getResColor(R.color.orange_text_color));
            // The dialog is shown under the SINGLE_LIVE_VERIFY_APPLY id.
            showDialog(mCustomDialog, DialogID.SINGLE_LIVE_VERIFY_APPLY);
        }
    }

    @Override
    public void applyCheckFail(String msg) {
        YzToastUtils.show(msg);
    }

    @Override
    public void applyCheckFail(RespOfficialVerifyBean result) {
        // Code -3002 takes the steps-dialog path; any other code shows the response's own detail
        // message.
        if (result.getCode() == -3002) {
            showStepsDialog(result);
        }else {
            result.toastDetail();
        }
    }
}
