/*
 * Declares the view, presenter and model of the album picker. The model loads the local folders as
 * an observable, filtered by media type and the gif flag, and the view receives success and the
 * folder list.
 */
package com.ixnetor.community.ui.biz.album.contract;

import android.app.Activity;

import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.biz.LocalAlbumFolderEntity;

import java.util.List;

/**
 * The local album picker.
 */
public interface AlbumSelectContract {

    interface View extends BaseView {
        void onLoadAllAlbumsResult(boolean success, List<LocalAlbumFolderEntity> folders);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
    }

    interface Model extends BaseModel {
        ObservableWrapper<List<LocalAlbumFolderEntity>> getAllAlbums(Activity activity, int type, boolean isGif);
    }
}
