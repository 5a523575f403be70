/*
 * Supplies album and photo lists as observables that query AlbumController only when subscribed,
 * emitting one list and then completing. The model picks no threads, so each query runs on
 * whatever scheduler the subscriber applies.
 */
package com.ixnetor.community.ui.biz.photo.model;

import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.biz.AlbumEntity;
import com.ixnetor.community.entity.biz.PhotoEntity;
import com.ixnetor.community.helper.AlbumController;
import com.ixnetor.community.ui.biz.photo.contract.ChoosePhotosContract;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class ChoosePhotosModel implements ChoosePhotosContract.Model {

    @Override
    public ObservableWrapper<List<PhotoEntity>> getAlbumPhotos(final String albumName) {
        return ObservableWrapper.create(new Observable.OnSubscribe<List<PhotoEntity>>() {
            @Override
            public void call(Subscriber<? super List<PhotoEntity>> subscriber) {
                List<PhotoEntity> photoEntities;
                // albumName must be non-null because equals is called on it. The recent-photos
                // album is recognised by its localized string resource, so any album whose name
                // equals that text takes the recent branch.
                if(albumName.equals(ResourceUtils.getString(R.string.recent_album_photo))) {
                    photoEntities = AlbumController.getRecentAlbumPhotos();
                } else {
                    photoEntities = AlbumController.getAssignedAlbumPhotos(albumName);
                }
                // Exactly one list is emitted before completion, so a subscriber gets the whole
                // result in a single onNext.
                subscriber.onNext(photoEntities);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public ObservableWrapper<List<AlbumEntity>> getAllAlbums() {
        return ObservableWrapper.create(new Observable.OnSubscribe<List<AlbumEntity>>() {
            @Override
            public void call(Subscriber<? super List<AlbumEntity>> subscriber) {
                List<AlbumEntity> albumEntities = AlbumController.getAllAlbum();
                subscriber.onNext(albumEntities);
                subscriber.onCompleted();
            }
        });
    }
}
