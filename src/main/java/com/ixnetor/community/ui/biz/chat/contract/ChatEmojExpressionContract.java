/*
 * Declares the three roles of the emoji panel: the model supplies an observable list of EmojiBean,
 * the view takes the loaded list in onLoadEmojis, and the presenter adds no members of its own.
 */
package com.ixnetor.community.ui.biz.chat.contract;

import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.ui.biz.chat.viewmodel.EmojiBean;

import java.util.List;

/**
 * The emoji panel of a chat.
 */
public interface ChatEmojExpressionContract {

    interface View extends BaseView {
        void onLoadEmojis(List<EmojiBean> emojis);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
    }

    interface Model extends BaseModel {
        ObservableWrapper<List<EmojiBean>> getExpressions();
    }
}
