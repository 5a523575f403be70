/*
 * Builds a report form from the zone_report_reasons array, one radio button for each reason with
 * its index in the tag. On submit it composes the text in reason() and sends it with the user id
 * through HttpUtils.reportUser. A loading indicator stays up until onComplete, and the page closes
 * only on success.
 */
package com.ixnetor.community.ui.biz.zone.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentZoneReportBinding;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.util.YzToastUtils;

/**
 * Reports a user (extras "title" and "user_id"): one of the listed reasons, or the text written
 * under "other", goes to the server; on success the page closes.
 */
public class ReportFragment extends YzBaseFragment<FragmentZoneReportBinding, NullModel, NullPresenter> {

    /**
     * Taken from the arguments; null when they are missing, and sent as it is.
     */
    private String userId;
    /**
     * Loaded in initView; each radio button's tag indexes into it.
     */
    private String[] reasons;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zone_report;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        super.initView(savedInstance);
        Bundle args = getArguments();
        // Missing arguments give a null user id and the default title.
        userId = args == null ? null : args.getString("user_id");
        String title = args == null ? null : args.getString("title");
        binding.titleBar.setTitleText(StringUtils.isEmpty(title) ? getString(R.string.report) : title);
        reasons = getResources().getStringArray(R.array.zone_report_reasons);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        for (int i = 0; i < reasons.length; i++) {
            RadioButton button = (RadioButton) inflater.inflate(R.layout.item_zone_report_reason, binding.rgReportReason, false);
            // A generated unique id lets the RadioGroup track the checked button; the tag keeps
            // the index into reasons.
            button.setId(View.generateViewId());
            button.setTag(i);
            button.setText(reasons[i]);
            binding.rgReportReason.addView(button);
        }
        binding.tvReportSubmit.setOnClickListener(v -> submit());
    }

    /**
     * The checked reason, with the written text appended; the written text alone when no reason
     * is checked; null when there is neither.
     */
    private String reason() {
        String written = binding.etReportOther.getText().toString().trim();
        // With nothing checked the id is View.NO_ID, and findViewById then returns null.
        View checked = binding.rgReportReason.findViewById(binding.rgReportReason.getCheckedRadioButtonId());
        if (checked == null) {
            return written.isEmpty() ? null : written;
        }
        // For example, reason "Spam" with the written text "ads" gives "Spam: ads".
        String reason = reasons[(Integer) checked.getTag()];
        return written.isEmpty() ? reason : reason + ": " + written;
    }

    private void submit() {
        String reason = reason();
        // With neither a checked reason nor written text, a toast asks for one and no request is
        // sent.
        if (reason == null) {
            YzToastUtils.show(R.string.zone_report_choose_reason);
            return;
        }
        // Loading is shown before the request and hidden in onComplete.
        showLoading();
        manage.add(HttpUtils.reportUser(userId, reason).subscribeUiHttpRequest(new RxCallbackSubscriber<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result) {
                YzToastUtils.show(R.string.zone_report_success);
                // The page closes only after a successful report.
                finish();
            }

            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                YzToastUtils.showFailed(code, msg);
            }

            @Override
            public void onException(Throwable e) {
                super.onException(e);
                YzToastUtils.showNetWorkError();
            }

            @Override
            public void onComplete() {
                // The loading indicator is hidden here rather than in each outcome.
                super.onComplete();
                hideLoading();
            }
        }));
    }
}
