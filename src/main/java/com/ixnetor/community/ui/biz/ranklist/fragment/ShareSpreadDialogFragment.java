/*
 * Fetches the share-spread counts for the room id held in the arguments, then shows the total and
 * one text row per sharer in the order the server sends. The request starts in onCreateView and is
 * cancelled in onDestroyView. A host can hide and reshow the dialog without dismissing it through
 * manualSetDiaLogState. newInstance also stores a BaseView, which getBaseView hands back.
 */
package com.ixnetor.community.ui.biz.ranklist.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.ranklist.ShareSpreadDialogBean;
import com.ixnetor.community.net.HttpUtils;

import rx.Subscription;

/**
 * Who spread the room by sharing it, most shares first, and how often in all.
 */
public class ShareSpreadDialogFragment extends DialogFragment {

    private static final String KEY_ROOM_ID = "roomId";

    /**
     * Set only by newInstance and not saved in the arguments, so a fragment the system recreates
     * holds null here.
     */
    private BaseView baseView;
    private TextView tvTotal;
    private LinearLayout llSharers;
    /**
     * Kept so onDestroyView can cancel a reply that is still pending.
     */
    private Subscription request;
    /**
     * The last result is stored even when the views do not exist yet.
     */
    private ShareSpreadDialogBean data;

    public static ShareSpreadDialogFragment newInstance(String roomId, BaseView baseView) {
        ShareSpreadDialogFragment fragment = new ShareSpreadDialogFragment();
        Bundle args = new Bundle();
        args.putString(KEY_ROOM_ID, roomId);
        fragment.setArguments(args);
        fragment.baseView = baseView;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar; theme 0 keeps the default theme for this style.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_share_spread, container, false);
        tvTotal = (TextView) view.findViewById(R.id.tv_share_spread_total);
        llSharers = (LinearLayout) view.findViewById(R.id.ll_share_spreaders);
        view.findViewById(R.id.tv_share_spread_close).setOnClickListener(v -> dismiss());
        load();
        return view;
    }

    private void load() {
        // The room id travels as a string; missing arguments give null, parsed with 0 as the
        // fallback.
        int roomId = StringUtils.toInt(getArguments() == null ? null : getArguments().getString(KEY_ROOM_ID), 0);
        request = HttpUtils.getShareSpreadNum(roomId).subscribeUiHttpRequest(new RxCallbackSubscriber<ShareSpreadDialogBean>() {
            @Override
            public void onSuccess(ShareSpreadDialogBean result) {
                // A reply without data is reported through its own toastDetail, and nothing is
                // drawn.
                if (result.httpRequestHasData()) {
                    show(result);
                } else {
                    result.toastDetail();
                }
            }
        });
    }

    private void show(ShareSpreadDialogBean result) {
        data = result;
        // Without views only the data is kept.
        if (tvTotal == null) {
            return;
        }
        tvTotal.setText(getString(R.string.share_spread_total, result.num));
        // Rows are cleared first, so showing a second result does not duplicate sharers.
        llSharers.removeAllViews();
        if (result.list != null) {
            for (ShareSpreadDialogBean.Sharer sharer : result.list) {
                TextView row = new TextView(getContext());
                row.setText(getString(R.string.share_spread_row, sharer.nickname, sharer.num));
                // 12 pixels above and below each row.
                row.setPadding(0, 12, 0, 12);
                llSharers.addView(row);
            }
        }
    }

    /**
     * Shows or hides the dialog without closing it (the room is covered and uncovered).
     */
    public void manualSetDiaLogState(boolean visible) {
        // getDialog can be null, so the call is skipped then; hide keeps the dialog and fragment
        // alive, unlike dismiss.
        Dialog dialog = getDialog();
        if (dialog != null) {
            if (visible) {
                dialog.show();
            } else {
                dialog.hide();
            }
        }
    }

    public BaseView getBaseView() {
        return baseView;
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops a late reply from writing to views that are gone.
        if (request != null) {
            request.unsubscribe();
        }
        super.onDestroyView();
    }
}
