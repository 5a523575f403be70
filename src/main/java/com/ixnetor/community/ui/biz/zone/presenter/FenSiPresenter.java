/*
 * Keeps the loaded users, the last page that arrived and a loading flag. refresh and loadMore both
 * go through load, which asks the view on every call whether to fetch follows or fans. Each answer
 * is merged into users, and then the whole list, the empty state and the load-more state are
 * pushed to the view. Failures reset the flag and report through failed. The user id is set in
 * onCreate, so onCreate must run before any load.
 */
package com.ixnetor.community.ui.biz.zone.presenter;

import android.os.Bundle;
import android.view.View;

import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.util.CollectionsUtils;
import com.ixnetor.community.entity.net.UserEntity;
import com.ixnetor.community.entity.net.ZoneGetFenSiListEntity;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.ui.biz.zone.contract.FenSiContract;
import com.ixnetor.community.util.BusinessHelper;
import com.ixnetor.community.util.LevelManagerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through a user's fans or follows (the view says which), PAGE_SIZE users a page; a short
 * page is the last one. A row click opens that user's zone.
 */
public class FenSiPresenter extends BasePresenter<FenSiContract.Model, FenSiContract.View> implements FenSiContract.Presenter {

    public static final int PAGE_SIZE = 20;

    /**
     * Holds every loaded page in order; the row positions in onClick index into this list.
     */
    private final List<UserEntity> users = new ArrayList<>();
    private String userId;
    /**
     * This is the last page that brought rows. An empty page leaves it unchanged, so the next
     * loadMore asks for the same page again.
     */
    private int loadedPage;
    /**
     * A load call is dropped while another is in flight, so a refresh during a load-more, or the
     * reverse, is ignored rather than queued.
     */
    private boolean loading;

    @Override
    public void onCreate(Bundle args, Bundle savedInstance) {
        super.onCreate(args, savedInstance);
        if (args != null) {
            userId = args.getString("user_id");
        }
        // With no arguments or no "user_id" entry, the list shown is the current user's own.
        if (userId == null) {
            userId = AccountInfoUtils.getCurrentUid();
        }
    }

    /**
     * Loads page 1 again and replaces the rows.
     */
    public void refresh() {
        load(1);
    }

    public void loadMore() {
        load(loadedPage + 1);
    }

    private void load(final int page) {
        if (loading) {
            return;
        }
        loading = true;
        ObservableWrapper<ZoneGetFenSiListEntity> request = view.isFollowList()
                ? model.getFollowList(userId, page) : model.getFansList(userId, page);
        manage.add(request.subscribeUiHttpRequest(new RxCallbackSubscriber<ZoneGetFenSiListEntity>() {
            @Override
            public void onSuccess(ZoneGetFenSiListEntity result) {
                loading = false;
                List<UserEntity> data = result.getData();
                // Page 1 replaces the rows and later pages append. Clearing here rather than in
                // refresh keeps the old rows on screen until the new page arrives.
                if (page == 1) {
                    users.clear();
                }
                if (!CollectionsUtils.isEmpty(data)) {
                    users.addAll(data);
                    loadedPage = page;
                }
                view.showUsers(users);
                view.showEmpty(users.isEmpty());
                // A page shorter than PAGE_SIZE ends paging: 20 rows leave more to load, while 7
                // rows or a null list mark the end.
                view.loadMoreFinish(true, data == null || data.size() < PAGE_SIZE);
            }

            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                failed(msg);
            }

            @Override
            public void onException(Throwable e) {
                super.onException(e);
                failed(null);
            }
        }));
    }

    private void failed(String msg) {
        loading = false;
        // A failure leaves users and loadedPage as they were, so a later loadMore retries the same
        // page.
        view.loadMoreFinish(false, false);
        view.loadFail(msg);
    }

    @Override
    public int getNickNameTextColor(int level) {
        return LevelManagerUtils.getInstance().getColorByLevel(level, true);
    }

    /**
     * Opens the clicked user's zone (the own zone for the current user).
     */
    @Override
    public void onClick(View v, Integer position) {
        // Clicks with no position, or a position outside the loaded rows, are ignored. An example
        // is a stale position after a refresh shortened the list.
        if (position == null || position < 0 || position >= users.size()) {
            return;
        }
        String uid = String.valueOf(users.get(position).getUid());
        if (uid.equals(AccountInfoUtils.getCurrentUid())) {
            BusinessHelper.getInstance().goMyZone(view);
        } else {
            BusinessHelper.getInstance().goOtherZone(view, uid);
        }
    }
}
