/*
 * Drives the album picker. On creation it reads the picker limits and media filters from the
 * launch extras, then asks the model for the device's album folders and forwards the result to the
 * view. Success passes true with the folder list; any error passes false with null.
 */
package com.ixnetor.community.ui.biz.album.presenter;

import android.os.Bundle;

import com.ixnetor.common.rx.RxSchedulers;
import com.ixnetor.community.entity.biz.LocalAlbumFolderEntity;
import com.ixnetor.community.ui.biz.album.contract.AlbumSelectContract;

import java.util.List;

import rx.Subscriber;

public class AlbumSelectPresenter extends AlbumSelectContract.Presenter {

	public int mType;
	public int maxCount;
	public String maxTips;
	public boolean isGif = false;
	public boolean isFromZone = false;

	@Override
	public void onCreate( Bundle extras, Bundle savedInstanceState) {
		super.onCreate( extras, savedInstanceState);
		// Missing keys fall back to Bundle defaults (0, null, false), so a launch without a type
		// loads type 0.
		maxCount = extras.getInt("extra_max_count");
		maxTips = extras.getString("extra_max_tips");
		mType = extras.getInt("extra_type");
		isGif = extras.getBoolean("extra_gif");
		isFromZone = extras.getBoolean("is_from_zone");
		loadAllAlbums(mType, isGif);
	}

	//加载所有手机的本地相册
	public void loadAllAlbums(int type, boolean isGif) {
		// The view's activity is passed through because the model's helper is built with it for
		// the scan.
		manage.add( model.getAllAlbums( view.getBaseActivity(), type, isGif )
				.compose( RxSchedulers.<List<LocalAlbumFolderEntity>, List<LocalAlbumFolderEntity>>main_main())
				.subscribe(new Subscriber<List<LocalAlbumFolderEntity>>() {
					@Override public void onCompleted() {}
					@Override public void onError(Throwable e) {
						view.onLoadAllAlbumsResult(false, null);
					}
					@Override public void onNext(List<LocalAlbumFolderEntity> localAlbumFolderEntities) {
						view.onLoadAllAlbumsResult(true,localAlbumFolderEntities);
					}
				}));
	}
}
