/*
 * Shows one of seven invitation lists on a single screen, chosen by an int type carried in the
 * fragment intent. start writes the type into the intent, and initExtra reads it back, falling
 * back to the all-invited list when there is no intent. initView sets up the list and title and
 * calls load, which picks the request for the type. Each branch turns its response into
 * AccountRecordAdapter rows (title, subtitle, value, source bean) and an optional header line,
 * then hands both to show. request adds every subscription to manage and forwards only successful
 * responses to the branch's callback.
 */
package com.ixnetor.community.ui.biz.treasure.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentAccountListBinding;
import com.ixnetor.community.entity.net.invite.IncomeUser;
import com.ixnetor.community.entity.net.invite.InviteDetialBean;
import com.ixnetor.community.entity.net.invite.InviteIncomeList;
import com.ixnetor.community.entity.net.invite.RespDirectInviteRankOneLevelBean;
import com.ixnetor.community.entity.net.invite.RespDirectInviteRankSecondLevelBean;
import com.ixnetor.community.entity.net.invite.RespInvitationIntegralRank;
import com.ixnetor.community.entity.net.invite.RespInviteIncomeBillBean;
import com.ixnetor.community.entity.net.invite.RespUserIncomeBean;
import com.ixnetor.community.entity.net.invite.RespUserInviteBean;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.net.ToastRxCallbackSubscriber;
import com.ixnetor.community.ui.biz.pay.adapter.AccountRecordAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The invitation lists of the treasure tab: income bill and detail, the users invited directly,
 * in the second line and as anchors, all invited users, and the invitation score rank.
 */
public class InviteListFragment extends YzBaseFragment<FragmentAccountListBinding, NullModel, NullPresenter> {

    /**
     * Key under which start stores the list type and initExtra reads it.
     */
    public static final String EXTRA_TYPE = "extra_type";
    /**
     * Type codes 1 to 7; titleOf and load both treat 6 and any unknown code, such as 0 or 8, as
     * the all-invited list.
     */
    public static final int TYPE_INCOME_BILL = 1;
    public static final int TYPE_INCOME_DETAIL = 2;
    public static final int TYPE_DIRECT_INVITE = 3;
    public static final int TYPE_SECOND_INVITE = 4;
    public static final int TYPE_ANCHOR_INVITE = 5;
    public static final int TYPE_INVITED = 6;
    public static final int TYPE_SCORE_RANK = 7;

    /**
     * One adapter per fragment; show replaces its rows with each result.
     */
    private final AccountRecordAdapter adapter = new AccountRecordAdapter();
    /**
     * Read by titleOf and load in initView; if it were still 0 there, both would fall back to the
     * all-invited list.
     */
    private int type;

    public static void start(BaseView from, int type) {
        FragmentIntent intent = new FragmentIntent(InviteListFragment.class);
        intent.putInt(EXTRA_TYPE, type);
        from.startFragment(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_account_list;
    }

    @Override
    protected void initExtra(FragmentIntent intent) {
        super.initExtra(intent);
        // With no intent the screen shows all invited users.
        type = intent == null ? TYPE_INVITED : intent.getInt(EXTRA_TYPE);
    }

    @Override
    protected void initView(Bundle savedInstance) {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        // The empty text is set once here; show only switches its visibility.
        binding.tvEmpty.setText(R.string.invite_list_empty);
        binding.yzTitleBar.setTitleText(getString(titleOf(type)));
        load();
    }

    /**
     * Maps a type to its title string, e.g. 4 gives invite_second, while 6 or an unknown code
     * gives invite_all.
     */
    private static int titleOf(int type) {
        switch (type) {
            case TYPE_INCOME_BILL:
                return R.string.invite_income_bill;
            case TYPE_INCOME_DETAIL:
                return R.string.invite_income_detail;
            case TYPE_DIRECT_INVITE:
                return R.string.invite_direct;
            case TYPE_SECOND_INVITE:
                return R.string.invite_second;
            case TYPE_ANCHOR_INVITE:
                return R.string.invite_anchor;
            case TYPE_SCORE_RANK:
                return R.string.invite_score_rank;
            default:
                return R.string.invite_all;
        }
    }

    /**
     * Runs once from initView. Failed requests never reach these callbacks, so the list keeps what
     * it already showed.
     */
    private void load() {
        switch (type) {
            case TYPE_INCOME_BILL:
                request(HttpUtils.getInviteIncomeBill(), bean -> {
                    List<AccountRecordAdapter.Row> rows = new ArrayList<>();
                    if (bean.getData() != null) {
                        for (RespInviteIncomeBillBean.DataBean day : bean.getData()) {
                            // Fills the #LIVE# and #PAY# placeholders; e.g. livetotal 30 and
                            // paytotal 12 give a subtitle with 30 and 12 and the value "42".
                            String sub = getString(R.string.invite_bill_sub).replace("#LIVE#", String.valueOf(day.getLivetotal()))
                                    .replace("#PAY#", String.valueOf(day.getPaytotal()));
                            // The row's value is the day's sum of live and pay income, with the
                            // day's log time as its title.
                            rows.add(new AccountRecordAdapter.Row(day.getLogtime(), sub, String.valueOf(day.getLivetotal() + day.getPaytotal()), day));
                        }
                    }
                    show(null, rows);
                });
                break;
            case TYPE_INCOME_DETAIL:
                // Only page 1 is requested; nothing here loads further pages.
                request(HttpUtils.getInviteIncomeDetail(1), bean -> {
                    List<AccountRecordAdapter.Row> rows = new ArrayList<>();
                    if (bean.getData() != null) {
                        for (RespUserIncomeBean.ResultBean income : bean.getData()) {
                            // Income is shown with a leading "+", e.g. 5 becomes "+5".
                            rows.add(new AccountRecordAdapter.Row(income.getNickname(), income.getLogtime(), "+" + income.getIncome(), income));
                        }
                    }
                    show(null, rows);
                });
                break;
            case TYPE_DIRECT_INVITE:
                request(HttpUtils.getDirectInviteRank(1), bean -> {
                    List<AccountRecordAdapter.Row> rows = new ArrayList<>();
                    String header = null;
                    if (bean.getData() != null) {
                        // The header exists only when data is present; with data null the header
                        // stays null and show hides it.
                        header = summary(bean.getData().getTotalperson(), bean.getData().getTotaldiamond());
                        if (bean.getData().getResult() != null) {
                            for (RespDirectInviteRankOneLevelBean.DataEntity.ResultEntity user : bean.getData().getResult()) {
                                rows.add(userRow(user.getNickname(), user.getUid(), user.getDiamonds(), user));
                            }
                        }
                    }
                    show(header, rows);
                });
                break;
            case TYPE_SECOND_INVITE:
                // This request takes the current user's id rather than a page number.
                request(HttpUtils.getSecondInviteRank(AccountInfoUtils.getCurrentUid()), bean -> {
                    List<AccountRecordAdapter.Row> rows = new ArrayList<>();
                    if (bean.getData() != null) {
                        for (RespDirectInviteRankSecondLevelBean.DataEntity user : bean.getData()) {
                            rows.add(userRow(user.getNickname(), user.getUid(), user.getDiamonds(), user));
                        }
                    }
                    show(null, rows);
                });
                break;
            case TYPE_ANCHOR_INVITE:
                request(HttpUtils.getAnchorInviteIncome(1), bean -> {
                    List<AccountRecordAdapter.Row> rows = new ArrayList<>();
                    // Reads the bean's data fields directly; a null data gives no header, while
                    // rows still come from the page data.
                    String header = bean.data == null ? null : summary(bean.data.totalperson, bean.data.totaldiamond);
                    if (bean.getPageData() != null) {
                        for (IncomeUser user : bean.getPageData()) {
                            rows.add(userRow(user.nickname, user.uid, user.diamonds, user));
                        }
                    }
                    show(header, rows);
                });
                break;
            case TYPE_SCORE_RANK:
                request(HttpUtils.getInviteIntegralRank(), bean -> {
                    List<AccountRecordAdapter.Row> rows = new ArrayList<>();
                    // Built even when the rank list is empty; e.g. myrank 3 and myscore 120 fill
                    // #RANK# with 3 and #SCORE# with 120.
                    String header = getString(R.string.invite_my_rank).replace("#RANK#", String.valueOf(bean.myrank))
                            .replace("#SCORE#", String.valueOf(bean.myscore));
                    if (bean.getPageData() != null) {
                        for (RespInvitationIntegralRank.RankListBean user : bean.getPageData()) {
                            // The title puts the rank before the nickname, e.g. "2. " followed by
                            // the name, with "ID " and the uid as subtitle.
                            rows.add(new AccountRecordAdapter.Row(user.rankId + ". " + user.nickname, "ID " + user.uid,
                                    String.valueOf(user.score), user));
                        }
                    }
                    show(header, rows);
                });
                break;
            default:
                request(HttpUtils.getInviteDetail(1), bean -> {
                    List<AccountRecordAdapter.Row> rows = new ArrayList<>();
                    if (bean.getPageData() != null) {
                        for (InviteDetialBean user : bean.getPageData()) {
                            rows.add(new AccountRecordAdapter.Row(user.getNickname(), user.getInvtime(),
                                    getString(user.isFlag() ? R.string.invite_valid : R.string.invite_expired), user));
                        }
                    }
                    show(null, rows);
                });
                break;
        }
    }

    /**
     * Fills #PERSON# and #DIAMOND#, e.g. 4 persons and 200 diamonds.
     */
    private String summary(int persons, int diamonds) {
        return getString(R.string.invite_summary).replace("#PERSON#", String.valueOf(persons))
                .replace("#DIAMOND#", String.valueOf(diamonds));
    }

    /**
     * Shared row shape for the user lists: nickname, "ID " plus uid (e.g. "ID 1001"), and the
     * diamonds as text.
     */
    private AccountRecordAdapter.Row userRow(String nickname, int uid, int diamonds, Object data) {
        return new AccountRecordAdapter.Row(nickname, "ID " + uid, String.valueOf(diamonds), data);
    }

    /**
     * A null header hides the header view, and an empty row list shows the empty text. A score
     * rank with no rows shows both the header and the empty text.
     */
    private void show(String header, List<AccountRecordAdapter.Row> rows) {
        binding.tvListHeader.setText(header);
        binding.tvListHeader.setVisibility(header == null ? View.GONE : View.VISIBLE);
        adapter.setRows(rows);
        binding.tvEmpty.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Callback that receives the bean of a successful response.
     */
    private interface OnLoaded<T> {
        void loaded(T bean);
    }

    /**
     * Only onSuccess is overridden, so errors are left to ToastRxCallbackSubscriber's own
     * handling. The subscription joins the others in manage.
     */
    private <T extends BaseBean> void request(ObservableWrapper<T> request, final OnLoaded<T> onLoaded) {
        manage.add(request.subscribeUiHttpRequest(new ToastRxCallbackSubscriber<T>() {
            @Override
            public void onSuccess(T bean) {
                onLoaded.loaded(bean);
            }
        }));
    }
}
