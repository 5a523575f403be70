/*
 * Plays a zone video from a local file when one exists, otherwise downloads it behind a progress
 * dialog and then hands the local path to the view. The file name is the MD5 string from
 * getMD5Str32byte of the video URL plus .mp4, looked up in both the public video folder and the
 * no-media folder. Downloads always write to the no-media folder on an io thread, and the result
 * comes back on the main thread through view.downLoadVideoSuc or view.downLoadVideoFail.
 */
package com.ixnetor.community.ui.biz.zone.presenter;

import android.support.v4.app.FragmentActivity;

import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.common.util.FileUtil;
import com.ixnetor.common.util.MD5Utils;
import com.ixnetor.community.R;
import com.ixnetor.community.constant.DialogID;
import com.ixnetor.community.net.HttpUrls;
import com.ixnetor.community.ui.biz.zone.contract.ZoneVideoPlayContract;
import com.ixnetor.community.ui.widget.dialog.UpLoadVideoDialog;
import com.ixnetor.community.util.FileDirManager;

import java.io.File;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 视频播放界面 presenter
 */
public class ZoneVideoPlayPresenter extends ZoneVideoPlayContract.ZoneVideoPlayPresenter {
    private ZoneVideoPlayContract.View view;
    private FragmentActivity activity;
    /**
     * Loading dialog of the current download; replaced on each download and dismissed by the
     * subscriber.
     */
    private UpLoadVideoDialog customDialog;

    /**
     * activity supplies the dialog's context and text; view receives the outcome of each play
     * request.
     */
    public ZoneVideoPlayPresenter(FragmentActivity activity, ZoneVideoPlayContract.View view) {
        this.view = view;
        this.activity = activity;
    }


    /**
     * 播放网络视频
     */
    public void playNetVideo(BaseView baseView, String videoUrl) {
        // The same hashed name is used in both folders, so a file downloaded earlier into the
        // no-media folder is found again on the next call with the same videoUrl.
        String tempVideoPath = FileDirManager.getPublicDir(FileDirManager.PubDirType.PUB_DIR_TYPE_VIDEO) + File.separator + MD5Utils.getMD5Str32byte(videoUrl) + ".mp4";
        String tempVideoPath_nomedia = FileDirManager.getPublicDir(FileDirManager.PubDirType.PUB_DIR_TYPE_VIDEO_NO_MEDIA) + File.separator + MD5Utils.getMD5Str32byte(videoUrl) + ".mp4";
        //判断本地有没存有视频
        File videoFile = new File(tempVideoPath);
        File videoFile_2 = new File(tempVideoPath_nomedia);
        if ((videoFile.isFile() && videoFile.exists()) || (videoFile_2.isFile() && videoFile_2.exists())) {
            String videoPath;
            // The public folder wins when both files exist.
            if (videoFile.exists()) {
                //公用目录
                videoPath = videoFile.getAbsolutePath();
            } else {
                //应用私有目录
                videoPath = videoFile_2.getAbsolutePath();
            }
            // The second argument is false here and true after a download, so the view can tell a
            // stored file from a fresh one.
            view.downLoadVideoSuc(videoPath, false);
        } else {
            //本地没有则从网络加载视频
            customDialog = UpLoadVideoDialog.newInstance(activity, activity.getString(R.string.video_is_loading));
            baseView.showDialog(customDialog, DialogID.LOADING_VIDEO_DIALOG);
            // The download is wrapped in an OnSubscribe so it starts only on subscription, on the
            // io scheduler chosen below; success emits the no-media file path and completes,
            // failure emits an error.
            Observable.OnSubscribe<String> onSubscribe = subscriber -> {
                // The URL is the server address constant followed by videoUrl, so videoUrl is
                // treated as a path appended to it.
                FileUtil.downloadFile(videoFile_2, HttpUrls.ALI_SERVER_ADDRESS + videoUrl, new FileUtil.FileDownloadListener() {
                    @Override
                    public void onProgressUpdate(long tatalSize, long downloadSize) {
                        // Progress arrives on the download thread, which is why the dialog's
                        // not-in-UI-thread setter is used for the current size.
                        customDialog.setMaxProgress(tatalSize);
                        customDialog.setCurrentProgressNotInUiThread(downloadSize);
                    }

                    @Override
                    public void success() {
                        subscriber.onNext(videoFile_2.getAbsolutePath());
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFail() {
                        subscriber.onError(new Exception("download file fail!!!"));
                        subscriber.onCompleted();
                    }
                });
            };
            Observable<String> observable = ObservableWrapper.create(onSubscribe).observable();
            // Each terminal callback closes the dialog: onNext after handing the path to the view,
            // onError before reporting failure, and onCompleted.
            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
                @Override
                public void onCompleted() {
                    customDialog.dismiss();
                }

                @Override
                public void onError(Throwable e) {
                    customDialog.dismiss();
                    view.downLoadVideoFail();
                }

                @Override
                public void onNext(String videoPath) {
                    view.downLoadVideoSuc(videoPath, true);
                    customDialog.dismiss();
                }
            });
        }
    }
}
