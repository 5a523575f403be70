/*
 * Defines the photo chooser's MVP contract. The Model returns an ObservableWrapper for one album's
 * photos, looked up by name, and one for all albums. The abstract Presenter ties Model to View,
 * and the View receives each result with a success flag.
 */
package com.ixnetor.community.ui.biz.photo.contract;

import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.biz.AlbumEntity;
import com.ixnetor.community.entity.biz.PhotoEntity;

import java.util.List;

/**
 * The photo chooser: albums, and the photos of the chosen album.
 */
public interface ChoosePhotosContract {

    interface View extends BaseView {
        void onLoadAlbumPhotosResult(boolean success, List<PhotoEntity> photos);

        void onLoadAllAlbumsResult(boolean success, List<AlbumEntity> albums);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
    }

    interface Model extends BaseModel {
        ObservableWrapper<List<PhotoEntity>> getAlbumPhotos(String albumName);

        ObservableWrapper<List<AlbumEntity>> getAllAlbums();
    }
}
