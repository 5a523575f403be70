/*
 * Builds one row per recommended anchor from the fragment arguments, with name, face and a
 * checkbox, and keeps the anchors and their checkboxes in two lists of the same order. The follow
 * button collects the uids whose boxes are ticked and sends them in one request. On success the
 * registered RefreshCareAnchorLayoutListener is told to reload. Only one follow request runs at a
 * time, and it is cancelled when the view is destroyed.
 */
package com.ixnetor.community.ui.biz.other.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import com.ixnetor.common.ui.widget.YzImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.ToastUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.HomePageRoomDataBean;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.util.UiTool;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * Shown by the care list when the user follows no one: the recommended anchors (argument "data_key",
 * an ArrayList of HomePageRoomDataBean.RecommendEntity), each ticked, and a button that follows the
 * ticked ones at once and then has the care list reload.
 */
public class AnchorRecommendFragment extends Fragment {

    /**
     * Index i of mAnchors and of mChecks refers to the same anchor: both are filled together in
     * onCreateView, and followChecked relies on that pairing.
     */
    private final List<HomePageRoomDataBean.RecommendEntity> mAnchors = new ArrayList<>();
    private final List<CheckBox> mChecks = new ArrayList<>();
    private RefreshCareAnchorLayoutListener mRefreshListener;
    private Subscription mFollowSubscription;

    public void setRefreshCareAnchorLayoutListener(RefreshCareAnchorLayoutListener listener) {
        mRefreshListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_anchor_recommend, container, false);
        // Both lists are cleared because onCreateView can run again on the same fragment when its
        // view is recreated; without this, rows would repeat and the indexes would stop matching.
        mAnchors.clear();
        mChecks.clear();
        if (getArguments() != null) {
            List<HomePageRoomDataBean.RecommendEntity> anchors = getArguments().getParcelableArrayList("data_key");
            if (anchors != null) {
                mAnchors.addAll(anchors);
            }
        }
        LinearLayout list = (LinearLayout) view.findViewById(R.id.anchor_recommend_list);
        int faceSize = DensityUtil.dip2px(getContext(), 44);
        for (HomePageRoomDataBean.RecommendEntity anchor : mAnchors) {
            View row = inflater.inflate(R.layout.item_anchor_recommend, list, false);
            ((TextView) row.findViewById(R.id.anchor_recommend_name)).setText(anchor.getNickname());
            // The same size is passed as width and height, so each face is requested square.
            ImageLoaderHelper.getInstance().showFixImage(UiTool.getSrcPic(anchor.getFace()),
                    (YzImageView) row.findViewById(R.id.anchor_recommend_face), faceSize, faceSize, -1, null);
            final CheckBox check = (CheckBox) row.findViewById(R.id.anchor_recommend_check);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The whole row toggles its checkbox, so a tap anywhere on the row ticks or
                    // unticks that anchor.
                    check.toggle();
                }
            });
            mChecks.add(check);
            list.addView(row);
        }
        view.findViewById(R.id.anchor_recommend_follow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                followChecked();
            }
        });
        return view;
    }

    private void followChecked() {
        List<String> uids = new ArrayList<>();
        for (int i = 0; i < mAnchors.size(); i++) {
            if (mChecks.get(i).isChecked()) {
                uids.add(String.valueOf(mAnchors.get(i).getUid()));
            }
        }
        // Nothing is sent when no box is ticked, or while an earlier follow request is still
        // subscribed, so repeated taps do not send duplicates.
        if (uids.isEmpty() || (mFollowSubscription != null && !mFollowSubscription.isUnsubscribed())) {
            return;
        }
        // The uids go as one comma-joined string; for example, ticked uids 12 and 34 give "12,34".
        mFollowSubscription = HttpUtils.careAnchors(TextUtils.join(",", uids)).subscribeUiHttpRequest(new RxCallbackSubscriber<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                // Without a listener the follow still happens, but the care list is not told to
                // reload.
                if (mRefreshListener != null) {
                    mRefreshListener.refreshCareAnchorData();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                toastDetail(code, msg);
            }

            @Override
            public void onException(Throwable e) {
                ToastUtils.show(ResourceUtils.getString(R.string.net_not_connected));
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling here keeps the reply from reaching the listener or raising toasts after the
        // view is gone.
        if (mFollowSubscription != null) {
            mFollowSubscription.unsubscribe();
        }
    }

    /**
     * This listener is set through setRefreshCareAnchorLayoutListener and is the only way the
     * fragment reports a successful follow.
     */
    public interface RefreshCareAnchorLayoutListener {
        /**
         * The followed anchors changed: the care list reloads.
         */
        void refreshCareAnchorData();
    }
}
