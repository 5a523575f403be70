/*
 * Drives the photo picker screen. On creation it reads the selection limit from the arguments and
 * starts two independent loads through the model: all albums, and the recent-photos album. Each
 * load runs on the io scheduler and is delivered on the main thread. It reports to the view
 * through a success flag plus a list, and its subscription is registered with manage, so the two
 * results may reach the view in either order.
 */
package com.ixnetor.community.ui.biz.photo.presenter;

import android.os.Bundle;

import com.ixnetor.common.rx.RxSchedulers;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.biz.AlbumEntity;
import com.ixnetor.community.entity.biz.PhotoEntity;
import com.ixnetor.community.ui.biz.photo.contract.ChoosePhotosContract;

import java.util.List;

import rx.Subscriber;

public class ChoosePhotosPresenter extends ChoosePhotosContract.Presenter {

    public int maxCount;
    public String maxTips;

    @Override
    public void onCreate(Bundle args, Bundle savedInstance) {
        super.onCreate(args, savedInstance);
        // args must be non-null; Bundle.getInt yields 0 and getString yields null when the extra
        // is absent.
        maxCount = args.getInt("extra_max_count");
        maxTips = args.getString("extra_max_tips");
        loadAllAlbums();
        // Starts with the recent-photos album, named by the same string resource the model
        // compares against.
        loadAlbumPhotos(ResourceUtils.getString(R.string.recent_album_photo));
    }

    /**
     * Can be called again for another album; each call adds another subscription to manage, so
     * several loads can be in flight at once.
     */
    public void loadAlbumPhotos(String albumName) {
        manage.add(model.getAlbumPhotos(albumName)
                .compose(RxSchedulers.<List<PhotoEntity>>io_main())
                .subscribe(new Subscriber<List<PhotoEntity>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the view receives false with a null list, so it must not read
                        // the list in that case.
                        view.onLoadAlbumPhotosResult(false,null);
                    }

                    @Override
                    public void onNext(List<PhotoEntity> photoEntities) {
                        view.onLoadAlbumPhotosResult(true,photoEntities);
                    }
                }));
    }

    public void loadAllAlbums() {
        manage.add(model.getAllAlbums()
                .compose(RxSchedulers.<List<AlbumEntity>>io_main())
                .subscribe(new Subscriber<List<AlbumEntity>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onLoadAllAlbumsResult(false,null);
                    }

                    @Override
                    public void onNext(List<AlbumEntity> albumEntities) {
                        view.onLoadAllAlbumsResult(true,albumEntities);
                    }
                }));
    }
}
