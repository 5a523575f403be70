/*
 * One dialog shows either of two contents: the result of grabbing a room red packet, or the list
 * of packets that can be grabbed. setGetHongbaoData fills in the sender and a result text chosen
 * by state, and keeps key so the detail link can fetch who got what. setHongbaoListData clears
 * key, hides the detail link and builds one clickable row per packet. showDetail fetches the
 * details through a subscription handed to the presenter and, on success, closes the dialog and
 * opens the detail fragment.
 */
package com.ixnetor.community.ui.widget.diamondhongbao;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.RespHongbaoList;
import com.ixnetor.community.entity.net.room.RespHongbaoDetailList;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.hongbao.fragment.DiamondHBDetailFragment;
import com.ixnetor.community.ui.biz.live.contract.BaseLiveContract;
import com.ixnetor.community.ui.widget.dialog.CustomDialog;
import com.ixnetor.community.util.UiTool;
import com.ixnetor.community.util.YzToastUtils;

/**
 * A room red packet: either what grabbing one gave (state -1: got num diamonds; 1: expired; 4 or
 * 2: all taken; -10: for new users only) with the way to who got what, or the packets to grab in
 * the room, one line each.
 */
public class DiamondHongbaoDialog extends CustomDialog {

    /**
     * Values of state in setGetHongbaoData; ALL_TAKEN, TOO_LATE and any other value not handled by
     * name all show the all-taken text.
     */
    public static final int STATE_GOT = -1;
    public static final int STATE_EXPIRED = 1;
    public static final int STATE_ALL_TAKEN = 2;
    public static final int STATE_TOO_LATE = 4;
    public static final int STATE_NEW_USER_ONLY = -10;

    /**
     * view supplies the context and hosts the detail fragment; present grabs packets and keeps the
     * detail request's subscription.
     */
    private final BaseLiveContract.BaseLiveView view;
    private final BaseLiveContract.BaseLivePresent present;
    private final YzImageView ivFace;
    private final TextView tvFrom;
    private final TextView tvResult;
    private final TextView tvDetail;
    private final LinearLayout llList;
    /**
     * Key of the packet whose result is shown; null while the list is shown, which makes
     * showDetail do nothing.
     */
    private String key;
    private int state;

    public DiamondHongbaoDialog(BaseLiveContract.BaseLiveView view, BaseLiveContract.BaseLivePresent present) {
        super(R.layout.dialog_diamond_hongbao, view.getContext(), R.style.style_common_dialog);
        this.view = view;
        this.present = present;
        ivFace = (YzImageView) findViewById(R.id.iv_hongbao_face);
        tvFrom = (TextView) findViewById(R.id.tv_hongbao_from);
        tvResult = (TextView) findViewById(R.id.tv_hongbao_result);
        tvDetail = (TextView) findViewById(R.id.tv_hongbao_detail);
        llList = (LinearLayout) findViewById(R.id.ll_hongbao_list);
        findViewById(R.id.iv_hongbao_close).setOnClickListener(v -> dismiss());
        tvDetail.setOnClickListener(v -> showDetail());
    }

    /**
     * What grabbing the packet key (sent by nickname) gave.
     */
    public void setGetHongbaoData(String nickname, String face, int num, String key, int state) {
        this.key = key;
        this.state = state;
        // The same instance can switch between the two contents, so the list from an earlier call
        // is hidden here.
        llList.setVisibility(View.GONE);
        ImageLoaderHelper.getInstance().showSmallImage(UiTool.getSrcPic(face), ivFace, R.mipmap.default_place_holder_circle);
        // The nickname fills the #nickname placeholder; a null nickname becomes empty text because
        // String.replace does not accept null.
        tvFrom.setText(ResourceUtils.getString(R.string.nicknameroom_hongbao_from_who_text).replace("#nickname", nickname == null ? "" : nickname));
        switch (state) {
            case STATE_GOT:
                // The count fills #count, e.g. num 5 gives the string with 5 in place of #count.
                tvResult.setText(ResourceUtils.getString(R.string.room_hongbao_get_diamond_text).replace("#count", String.valueOf(num)));
                break;
            case STATE_EXPIRED:
                tvResult.setText(R.string.room_hongbao_lost_by_expire);
                break;
            case STATE_NEW_USER_ONLY:
                tvResult.setText(R.string.room_hongbao_new_user_only);
                break;
            // STATE_ALL_TAKEN, STATE_TOO_LATE and any unknown state land here.
            default:
                tvResult.setText(R.string.room_hongbao_lost_by_all_have_been_get);
                break;
        }
        // The detail link shows for any other key; a null key or "-1000" hides it.
        tvDetail.setVisibility(key == null || "-1000".equals(key) ? View.GONE : View.VISIBLE);
    }

    /**
     * The packets that can be grabbed in the room.
     */
    public void setHongbaoListData(RespHongbaoList list) {
        // With key null, showDetail does nothing while the list is shown.
        key = null;
        tvDetail.setVisibility(View.GONE);
        tvFrom.setText(R.string.room_hongbao_list_title);
        tvResult.setText("");
        llList.setVisibility(View.VISIBLE);
        // Rows from an earlier call are removed first so repeated calls do not stack rows.
        llList.removeAllViews();
        // A null response or null list leaves the title above an empty list.
        if (list == null || list.list == null) {
            return;
        }
        for (final RespHongbaoList.ListBean bean : list.list) {
            TextView row = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_hongbao_list, llList, false);
            row.setText(ResourceUtils.getString(R.string.nicknameroom_hongbao_from_who_text).replace("#nickname",
                    bean.nickname == null ? "" : bean.nickname));
            // Tapping a row closes this dialog and hands the packet to the presenter; the boolean
            // tells it whether the packet's room is the room open now.
            row.setOnClickListener(v -> {
                dismiss();
                present.toGetHongbao(bean.room == present.getRoomId(), bean.transToPushHongbao());
            });
            llList.addView(row);
        }
    }

    public int getState() {
        return state;
    }

    /**
     * Who got what from the packet.
     */
    public void showDetail() {
        // Nothing to look up while the list is shown.
        if (key == null) {
            return;
        }
        // The subscription is passed to the presenter through addSubscriptionInRoom rather than
        // kept by this dialog.
        present.addSubscriptionInRoom(HttpUtils.getRedPacketDetail(key).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespHongbaoDetailList>() {
            @Override
            public void onSuccess(RespHongbaoDetailList bean) {
                if (bean.httpRequestSuccess()) {
                    // The dialog closes only once the details arrive; on a server error it stays
                    // open and the error is toasted.
                    dismiss();
                    DiamondHBDetailFragment.startFragment(view, bean);
                } else {
                    bean.toastDetail();
                }
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
                YzToastUtils.showNetWorkError();
            }
        }));
    }
}
