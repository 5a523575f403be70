/*
 * Wraps the local media scan in an ObservableWrapper for a presenter to subscribe to. Work starts
 * only on subscription: a LocalAlbumHelper is built from the type, GIF flag and activity, and its
 * load callback passes the folder list to the subscriber.
 */
package com.ixnetor.community.ui.biz.album.model;

import android.app.Activity;

import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.biz.LocalAlbumFolderEntity;
import com.ixnetor.community.helper.LocalAlbumHelper;
import com.ixnetor.community.ui.biz.album.contract.AlbumSelectContract;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class AlbumSelectModel implements AlbumSelectContract.Model {
	@Override
	public ObservableWrapper<List<LocalAlbumFolderEntity>> getAllAlbums(
			Activity activity, int type, boolean isGif) {
		return ObservableWrapper.create(new Observable.OnSubscribe<List<LocalAlbumFolderEntity>>() {
			@Override
			public void call(Subscriber<? super List<LocalAlbumFolderEntity>> subscriber) {
				// A new helper is made for each subscription, so each subscriber triggers its own
				// scan.
				LocalAlbumHelper localAlbumHelper = new LocalAlbumHelper(type, isGif, activity);
				localAlbumHelper.loadAllMedia( new LocalAlbumHelper.LocalAlbumLoadListener() {
					@Override
					public void loadComplete(List<LocalAlbumFolderEntity> folders) {

						subscriber.onNext(folders);
					}
				});
			}
		});
	}
}
