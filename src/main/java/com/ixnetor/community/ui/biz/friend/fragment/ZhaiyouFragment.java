/*
 * Shows the user's friends in a pull-to-refresh expandable list, with groups as list groups and
 * friends as children. It also opens the remark, delete and group-change actions from swiped rows
 * and keeps an unread badge on the apply-message entry. initView builds the list and adapter,
 * wires listeners and the remark popup, then asks the presenter to load. The presenter answers
 * through the ZhaiyouContract.View callbacks below, which feed the adapter or close dialogs. The
 * adapter's focused child id is shared state: it is reset to -1 on group collapse and on every
 * reload, and set by a centre swipe.
 */
package com.ixnetor.community.ui.biz.friend.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.ixnetor.common.ui.widget.dialog.ButtonLoadingDialog;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ScreenUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.common.util.SystemTool;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.constant.DialogID;
import com.ixnetor.community.databinding.FragmentZhaiyouBinding;
import com.ixnetor.community.db.manager.RecentChatManager;
import com.ixnetor.community.entity.biz.Friend;
import com.ixnetor.community.entity.biz.SetFriend;
import com.ixnetor.community.entity.eventbus.RecentEvent;
import com.ixnetor.community.ui.biz.friend.adapter.ZhaiyouExpandableListAdapter;
import com.ixnetor.community.ui.biz.friend.contract.ZhaiyouContract;
import com.ixnetor.community.ui.biz.friend.model.ZhaiyouModel;
import com.ixnetor.community.ui.biz.friend.presenter.ZhaiyouPresenter;
import com.ixnetor.community.ui.widget.BadgeView;
import com.ixnetor.community.ui.widget.StickyExpandableListView;
import com.ixnetor.community.ui.widget.popupwindow.RemarkPopupWindow;
import com.ixnetor.community.util.CustomDialogUtils;
import com.ixnetor.community.util.UiTool;

import java.util.List;

/**
 * 好友列表：group 为分组，child 为好友
 */
public class ZhaiyouFragment extends YzBaseFragment<FragmentZhaiyouBinding, ZhaiyouModel, ZhaiyouPresenter>
        implements View.OnClickListener, ZhaiyouContract.View {

    /**
     * The inner list taken out of the pull-to-refresh wrapper; all list setup and swipe handling
     * go through this reference.
     */
    private StickyExpandableListView mListView;
    private ZhaiyouExpandableListAdapter mAdapter;
    private List<SetFriend> mSetFriends;
    /**
     * Created once in initView and reused for every remark edit, so each show must overwrite its
     * uid and remark first.
     */
    private RemarkPopupWindow mRemarkPopup;
    /**
     * Built lazily by the first setZhaiXinUnread call; later calls only change the count.
     */
    private BadgeView mZhaiXinBadgeView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zhaiyou;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        // Registers with the event bus so onEventMainThread receives RecentEvent updates for the
        // unread badge.
        registerEventBus();
        binding.lvFriends.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView = binding.lvFriends.getRefreshableView();
        mListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mListView.setChildDivider(UiTool.getDividerBitmap(getContext(), getResources().getColor(R.color.line_color),
                -1, ScreenUtils.getScreenWidth(getContext()), 1, 72));
        mListView.setDividerHeight(1);
        mListView.setHeaderDividersEnabled(false);
        mListView.setFooterDividersEnabled(false);

        mAdapter = new ZhaiyouExpandableListAdapter(this, mListView);
        mListView.setAdapter(mAdapter);
        mListView.setHeaderViewDragable(false);

        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Must run after the adapter is created above, because it registers the child-click
        // listener on mAdapter.
        bindListeners();
        initRemarkPopupWindow();
        // The result comes back asynchronously in onLoadAllSetFriendsResult, which fills the
        // adapter.
        presenter.loadData();
        // Seeds the badge from the stored unread count; afterwards each RecentEvent refreshes it.
        setZhaiXinUnread(RecentChatManager.getInstance().getFriendApplicationUnreadCount());

        LogUtils.i("----------ZhaiyouFragment-----------");
    }

    private void bindListeners() {
        mListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                // -1L means no child is focused, the same value a reload sets.
                mAdapter.setFocusedId(-1L);
            }
        });
        mAdapter.setOnChildClickListener(new ZhaiyouExpandableListAdapter.OnChildClickListener() {
            @Override
            public void onSwipeLeftClick(final Friend friend) {
                showRemarkPopupWindow(friend.uid, friend.remarkName);
            }

            @Override
            public void onSwipeCentreClick(Long childId) {
                // Closes any open swipe menu before marking this child as focused in the adapter.
                mListView.hiddenRight();
                mAdapter.setFocusedId(childId);
            }

            @Override
            public void onSwipeRightClick(final Friend friend) {
                // Deleting needs a confirmation: both buttons close the dialog by the same
                // DialogID, and only the delete button reaches the presenter.
                View.OnClickListener deleteListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelDialog(DialogID.DELETE_FRIEND_AFFIRM_DIALOG);
                        mListView.hiddenRight();
                        presenter.deleteFriend(friend.uid);
                    }
                };
                View.OnClickListener cancelListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelDialog(DialogID.DELETE_FRIEND_AFFIRM_DIALOG);
                    }
                };

                // The message replaces #Name# with the remark name, or with the nickname when the
                // remark is empty; with remark "" and nickname "Tom", the content shows "Tom".
                showDialog(CustomDialogUtils.showTextTwoButtonDialog(getContext(),
                        getResString(R.string.friend_delete_title),
                        getResString(R.string.friend_delete_content).replace("#Name#", StringUtils.isNotEmpty(friend.remarkName) ? friend.remarkName : friend.nickname),
                        getResString(R.string.cancel), getResString(R.string.delete), cancelListener, deleteListener,
                        getResColor(R.color.blue_text_color), getResColor(R.color.blue_text_color), -1),
                        DialogID.DELETE_FRIEND_AFFIRM_DIALOG);
            }

            @Override
            public void onLayoutActionClick(String set, Friend friend) {
                // The adapter passes (set, friend) but the presenter takes (friend, set).
                presenter.changeFriendSet(friend, set);
            }
        });
        mListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
                    long id) {
                Friend friend = mAdapter.getChild(groupPosition, childPosition);
                presenter.goToSingleChat(friend.uid);
                // Returning true marks the click as handled after opening the single chat with
                // that friend's uid.
                return true;
            }
        });

        // 下拉刷新数据
        binding.lvFriends.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<StickyExpandableListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<StickyExpandableListView> refreshView) {
                // The spinner stops only when onLoadAllSetFriendsResult calls onRefreshComplete.
                presenter.refreshData();
            }
        });

        binding.zhaiyouAddFriend.setOnClickListener(this);
        binding.zhaiyouApplyMsg.setOnClickListener(this);
        binding.zhaiyouContacts.setOnClickListener(this);
    }

    /**
     * The badge is attached once to the apply-message entry at the top-right with fixed margins;
     * each call just sets the new count.
     */
    private void setZhaiXinUnread(int unread) {
        if (mZhaiXinBadgeView == null) {
            mZhaiXinBadgeView = new BadgeView(getContext());
            mZhaiXinBadgeView.setTargetView(binding.zhaiyouApplyMsg);
            mZhaiXinBadgeView.setBadgeGravity(Gravity.RIGHT | Gravity.TOP);
            mZhaiXinBadgeView.setBadgeMargin(0, 8, 34, 0);
        }
        mZhaiXinBadgeView.setBadgeCount(unread);
    }

    /**
     * RxBus calls this for each RecentEvent. The count is read again from RecentChatManager, so
     * the event's content is not used.
     */
    @Subscribe
    public void onEventMainThread(RecentEvent bus) {
        setZhaiXinUnread(RecentChatManager.getInstance().getFriendApplicationUnreadCount());
    }

    /**
     * 编辑备注
     */
    private void showRemarkPopupWindow(final String uid, String remark) {
        mRemarkPopup.setUid(uid);
        mRemarkPopup.setRemark(remark);
        mRemarkPopup.setRemarkSelection();
        // Drops from the top of the root view, offset by the status bar height so it sits below
        // the status bar.
        mRemarkPopup.showAtLocation(binding.getRoot(), Gravity.TOP, 0,
                SystemTool.getStatusBarHeight(activity));
    }

    private void initRemarkPopupWindow() {
        mRemarkPopup = new RemarkPopupWindow(activity);
        mRemarkPopup.setRemarkEventListener(new RemarkPopupWindow.RemarkEventListener() {
            @Override
            public void onSave(String uid, String remark) {
                // The popup stays open while the remark is sent; onChangeRemarkResult later
                // dismisses it and the loading dialog.
                mListView.hiddenRight();
                presenter.changeRemark(uid, remark);
            }
        });
    }

    @Override
    public void onLoadAllSetFriendsResult(boolean success, List<SetFriend> setFriends) {
        LogUtils.debug("onLoadAllSetFriendsResult..");
        // Runs on success and on failure alike, so the refresh spinner always stops and the
        // adapter takes whatever list was returned.
        binding.lvFriends.onRefreshComplete();
        this.mSetFriends = setFriends;
        mAdapter.setSetFriends(setFriends);
        // Clears focus so a row focused before the reload does not stay highlighted.
        mAdapter.setFocusedId(-1L);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onChangeFriendSetResult(boolean success) {
        // Both outcomes only log; this callback does not reload the list.
        if (success) {
            LogUtils.debug("切换分组成功");
        } else {
            LogUtils.debug("切换分组失败");
        }
    }

    @Override
    public void onChangeRemarkResult(boolean success) {
        if (success) {
            LogUtils.debug("修改备注成功");
        } else {
            LogUtils.debug("修改备注失败");
        }
        // The loading dialog and the popup close even when the save failed.
        dismissBtnDialog();
        mRemarkPopup.dismiss();
    }

    @Override
    public void showBtnLoading() {
        // The no-argument form always targets the remark popup's save button.
        showBtnLoading(mRemarkPopup.getSaveButton());
    }

    @Override
    public void showBtnLoading(TextView btnView) {
        // btnDialog and dialog come from the base class; each is created on first use and reused
        // afterwards.
        if (null == btnDialog) {
            btnDialog = new ButtonLoadingDialog(activity);
        }
        btnDialog.show(btnView);
    }

    @Override
    public void showLoading() {
        LogUtils.debug("showLoading");
        if (null == dialog) {
            dialog = new ProgressDialog(activity);
        }
        dialog.show();
    }

    @Override
    public void hideLoading() {
        LogUtils.debug("hideLoading");
        if (null != dialog) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Each header entry opens its own page; other view ids are ignored.
        switch (v.getId()) {
            case R.id.zhaiyou_add_friend:
                startFragment(AddFriendFragment.class);
                break;
            case R.id.zhaiyou_apply_msg:
                startFragment(ZhaiyouApplyFragment.class);
                break;
            case R.id.zhaiyou_contacts:
                startFragment(ContactFragment.class);
                break;

            default:
                break;
        }
    }

}
