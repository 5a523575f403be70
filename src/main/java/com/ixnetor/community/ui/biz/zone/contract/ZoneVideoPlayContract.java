package com.ixnetor.community.ui.biz.zone.contract;

/**
 * Playing a zone video: the file is taken from the download cache or downloaded first.
 */
public interface ZoneVideoPlayContract {

    interface View {

        /**
         * @param path          the local file to play
         * @param freshDownload true when the file was just downloaded, false when it came from the
         *                      cache
         */
        void downLoadVideoSuc(String path, boolean freshDownload);

        void downLoadVideoFail();
    }

    abstract class ZoneVideoPlayPresenter {
    }
}
