/*
 * Shows Hongbao notices in a list and opens a room when one is tapped. initView and refresh ask
 * the presenter for data, and the answers come back through the View callbacks: loaded batches go
 * to the top of the adapter, live messages go to the bottom, and the config supplies two times.
 * Those times are kept in fields and read later by the tips dialog. Tapping an item whose key is
 * "-1000" also marks up to three new-user push items as clicked, then asks the presenter to
 * update.
 */
package com.ixnetor.community.ui.biz.yzmsg.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.base.BaseRecyclerAdapter;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.constant.DialogID;
import com.ixnetor.community.databinding.FragmentYzSystemMessageBinding;
import com.ixnetor.community.entity.im.msgpush.YbHongbaoNoticeMessage;
import com.ixnetor.community.entity.net.RoomLiveEntity;
import com.ixnetor.community.entity.net.room.RespHongbaoConfig;
import com.ixnetor.community.ui.biz.yzmsg.adapter.YbHongbaoNoticeAdapter;
import com.ixnetor.community.ui.biz.yzmsg.contract.YbHongbaoNoticeContract;
import com.ixnetor.community.ui.biz.yzmsg.model.YbHongbaoNoticeModel;
import com.ixnetor.community.ui.biz.yzmsg.presenter.YbHongbaoNoticePresenter;
import com.ixnetor.community.util.BusinessHelper;
import com.ixnetor.community.util.CustomDialogUtils;

import java.util.List;

public class YbHongBaoNoticeFragment extends BaseYzSystemMessageFragment<FragmentYzSystemMessageBinding, YbHongbaoNoticeModel, YbHongbaoNoticePresenter> implements YbHongbaoNoticeContract.View {

    private YbHongbaoNoticeAdapter adapter;
    /**
     * waitTime and validTime are set only by setHongbaoConfig; until the config arrives both stay
     * 0, so the tips dialog is not shown.
     */
    private int waitTime;
    private int validTime;

    @Override
    protected void initView(Bundle savedInstance) {
        super.initView(savedInstance);
        // Both requests go out together, and their results can arrive in either order through
        // onLoadDataResult and setHongbaoConfig.
        presenter.loadData();
        presenter.getHongbaoTime();
        binding.yzTitleBar.setTitleText(getResString(R.string.yabo_hongbao));
        binding.yzivHongbaoSetting.setVisibility(View.VISIBLE);
        initEvent();
    }

    private void initEvent() {
        binding.yzivHongbaoSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startFragment(new FragmentIntent(YbHongBaoNoticeSettingFragment.class));
            }
        });
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        // The adapter is created once and reused; the item click listener is attached only when it
        // is created.
        if (adapter == null) {
            adapter = new YbHongbaoNoticeAdapter(getContext());
            adapter.setOnItemClickListener(new YbHongBaoOnItemClickListener());
        }
        adapter.setTipsOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog appears when at least one time is positive, for example waitTime 0
                // and validTime 30.
                if (waitTime > 0 || validTime > 0) {
                    String showStr = ResourceUtils.getString(R.string.yabo_hongbao_list_item_tips);
                    // Plain text replacement, so the tokens must match the resource string
                    // exactly, spelling included; with waitTime 5 and validTime 30 the string gets
                    // "5" and "30".
                    showStr = showStr.replace("#WaitTime", waitTime + "").replace("#ValidTiem", validTime + "");
                    View.OnClickListener clickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The button closes the dialog by the same DialogID that showDialog
                            // registers it under.
                            cancelDialog(DialogID.ZHAIXIN_HONGBAO_LIST_ITEM_TIPS);
                        }
                    };
                    dialog = CustomDialogUtils.showLongTextSingleButtonDialog(getContext(), null, showStr,
                            14, 14, Gravity.CENTER, ResourceUtils.getString(R.string.yabo_hongbao_list_item_tips_know),
                            ResourceUtils.getColor(R.color.blue_text_color),
                            ResourceUtils.getColor(R.color.black_text_color),
                            clickListener);
                    showDialog(dialog, DialogID.ZHAIXIN_HONGBAO_LIST_ITEM_TIPS);
                }
            }
        });
        return adapter;
    }

    @Override
    protected void refresh() {
        // Pull-to-refresh reuses the initial load, so its results are also added at position 0.
        presenter.loadData();
    }

    @Override
    public void onLoadDataResult(boolean isSuccess, List<YbHongbaoNoticeMessage> entitys) {
        if (isSuccess) {
            // The batch goes in above the existing rows. With 10 rows shown and 5 loaded, the new
            // rows take 0 to 4 and the old ones shift to 5 to 14, which matches the range that is
            // notified.
            adapter.addData(0, entitys);
            adapter.notifyItemRangeInserted(0, entitys.size());
            binding.tkRefresh.finishRefreshing();
        }
    }

    @Override
    public void onReceivedMsg(YbHongbaoNoticeMessage message) {
        // A live message is appended, and the list scrolls to the new last row.
        adapter.addData(message);
        adapter.notifyItemInserted(adapter.getItemCount() - 1);
        binding.recyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }

    @Override
    public void setHongbaoConfig(RespHongbaoConfig result) {
        // result.config is read without a null check.
        waitTime = result.config.waittime;
        validTime = result.config.time;
    }

    public class YbHongBaoOnItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {
        @Override
        public void onItemClick(View view, int position) {
            YbHongbaoNoticeMessage entity = adapter.getItem(position);
            // The key is compared by calling equals on it, so it must be non-null; roomid must
            // parse as an integer or Integer.valueOf throws.
            if (entity.key.equals("-1000")) {
                BusinessHelper.getInstance().goNormalRoom(getBaseActivity(), new RoomLiveEntity.Builder()
                        .roomId(Integer.valueOf(entity.roomid)).build(),
                        "", null, null,
                        -1, false, 0);
                // The scan starts at row 0, and with count starting at 1 the break stops it after
                // three updates. For new-user rows at 0, 2, 4 and 5, only rows 0, 2 and 4 are
                // marked.
                int count = 1;
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    entity = adapter.getItem(i);
                    //把所有之前防空单的消息全部变为点击过的.最多只点击3条消息.
                    if (entity.isNewUserHongbaoPushMsg()) {
                        if (count > 3)
                            break;
                        adapter.updateItem(i, entity.setNewUserClickedHongbaoMsg());
                        count++;
                    }
                }
                // Called after the adapter rows are changed, so the presenter sees the updated
                // items.
                presenter.updateData();
            } else {
                // Other items only open the room, passing 0 where the first branch passes -1, and
                // mark nothing.
                BusinessHelper.getInstance().goNormalRoom(getBaseActivity(), new RoomLiveEntity.Builder()
                                .roomId(Integer.valueOf(entity.roomid)).build(),
                        "", null, null, 0, false, 0);
            }
        }
    }
}
