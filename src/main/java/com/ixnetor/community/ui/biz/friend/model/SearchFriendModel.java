/*
 * Supplies friend search results in one shape, SearchFriendListBean. Remote search hands the
 * keyword, city code and page to HttpUtils. Local search reads matching friends from FriendManager
 * and copies each into a DataBean, so the presenter can treat both sources alike.
 */
package com.ixnetor.community.ui.biz.friend.model;

import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.db.manager.FriendManager;
import com.ixnetor.community.entity.biz.Friend;
import com.ixnetor.community.entity.biz.SearchFriendListBean;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.friend.contract.SearchFriendContract;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class SearchFriendModel implements SearchFriendContract.Model {
    @Override
    public ObservableWrapper<SearchFriendListBean> getWebSearchAddFriendList(String keyword, int cityCode, int
            currentPage) {
        return HttpUtils.requestHomeSearchAddFriend(keyword, cityCode, currentPage);
    }

    @Override
    public ObservableWrapper<SearchFriendListBean> getLocalSearchFriendList(final String keyword, final int
            position) {
        return ObservableWrapper.create(new Observable.OnSubscribe<SearchFriendListBean>() {
            @Override
            public void call(Subscriber<? super SearchFriendListBean> subscriber) {
                // The position argument is passed to FriendManager unchanged to pick the matching
                // mode.
                List<Friend> friends = FriendManager.getInstance().getMatchingByFriends(keyword, position);
                SearchFriendListBean friendListBean = new SearchFriendListBean();
                List<SearchFriendListBean.DataBean> datas = new ArrayList<>();
                for (Friend friend : friends) {
                    SearchFriendListBean.DataBean dataBean = new SearchFriendListBean.DataBean();
                    // Friend keeps uid as text, so it is parsed here; a uid that is not a decimal
                    // int makes Integer.valueOf throw NumberFormatException.
                    dataBean.setUid(Integer.valueOf(friend.uid));
                    dataBean.setFaceimg(friend.face);
                    dataBean.setLev(friend.lev);
                    dataBean.setLevel(friend.level);
                    dataBean.setNickname(friend.nickname);
                    datas.add(dataBean);
                }
                friendListBean.setData(datas);
                // Exactly one bean is emitted; no matches give a bean with an empty data list.
                subscriber.onNext(friendListBean);
            }
        });
    }
}
