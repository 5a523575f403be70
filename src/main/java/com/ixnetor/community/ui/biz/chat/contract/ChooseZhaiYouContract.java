/*
 * Declares the view, presenter and model roles for choosing from a friend list: the model's
 * loadAllSetFriends yields a plain rx Observable of Friend lists, and the view receives a success
 * flag together with those friends.
 */
package com.ixnetor.community.ui.biz.chat.contract;

import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.community.entity.biz.Friend;

import java.util.List;

import rx.Observable;

public interface ChooseZhaiYouContract {
        interface View extends BaseView {
            void onLoadAllSetFriendsResult(boolean success, List<Friend> friends);
        }

        abstract class Presenter extends BasePresenter<Model, View> {
        }

        interface Model extends BaseModel {

            Observable<List<Friend>> loadAllSetFriends();

        }
    }
