/*
 * Lists video and voice media items returned for a zone. Each video item is Parcelable, so one can
 * be handed between Android components. Its constructor and writeToParcel must keep the same field
 * order. Voice items are plain holders read through getters. Neither list has a setter, so both
 * are filled only by deserialization.
 */
package com.ixnetor.community.entity.net.zone;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

public class RespVideoAudioEntity extends BaseBean {

    private List<VideosBean> videos;
    private List<VoicesBean> voices;

    public List<VoicesBean> getVoices() {
        return voices;
    }

    public List<VideosBean> getVideos() {
        return videos;
    }

    public static class VideosBean implements Parcelable {
        /**
         * coverImgUrl :
         * createTime : 2017-03-16 16:20:05
         * mediaSize : 0
         * mediaType : 2
         * mediaUrl : 127.0.0.1/101/2017/04/beiquan-h264-3-1490526739362_75d1df32-7f36-4c24-a2df-0340aba43a0b.mp4
         * mid : 59
         * status : 1
         * uid : 124
         */

        private String coverImgUrl;
        private String createTime;
        private int mediaSize;
        private int mediaType;
        private String mediaUrl;
        private int mid;
        private int status;
        private int uid;

        /**
         * Reads fields in exactly the order writeToParcel writes them: two strings, two ints, a
         * string, then three ints. A new field must go at the same position on both sides;
         * otherwise every later value is read from the wrong slot, for example mid would receive
         * status.
         */
        protected VideosBean(Parcel in) {
            coverImgUrl = in.readString();
            createTime = in.readString();
            mediaSize = in.readInt();
            mediaType = in.readInt();
            mediaUrl = in.readString();
            mid = in.readInt();
            status = in.readInt();
            uid = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Parcel.writeString accepts null and readString gives it back as null, so an empty
            // coverImgUrl slot survives the round trip as null.
            dest.writeString(coverImgUrl);
            dest.writeString(createTime);
            dest.writeInt(mediaSize);
            dest.writeInt(mediaType);
            dest.writeString(mediaUrl);
            dest.writeInt(mid);
            dest.writeInt(status);
            dest.writeInt(uid);
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no special content flags are reported.
            return 0;
        }

        /**
         * The Parcelable contract needs this static CREATOR field, which Android looks up by name
         * to rebuild VideosBean instances and arrays.
         */
        public static final Creator<VideosBean> CREATOR = new Creator<VideosBean>() {
            @Override
            public VideosBean createFromParcel(Parcel in) {
                return new VideosBean(in);
            }

            @Override
            public VideosBean[] newArray(int size) {
                return new VideosBean[size];
            }
        };

        public String getCoverImgUrl() {
            return coverImgUrl;
        }

        public String getMediaUrl() {
            return mediaUrl;
        }

        public int getMid() {
            return mid;
        }

        public int getStatus() {
            return status;
        }
    }

    /**
     * Unlike VideosBean this is not Parcelable, so a voice item cannot be put into an Intent or
     * Bundle directly.
     */
    public static class VoicesBean {
        /**
         * createTime : 2017-03-25 19:50:36
         * mediaSize : 0
         * mediaUrl : 127.0.0.1/101/2017/04/0acac6a3-799a-4e2e-8afa-d61a11db7463-voice_85aa3e51-d596-4f9b-993b-4e80621016b9.mp3
         * mid : 61
         * uid : 123
         */

        private int mediaSize;
        private String mediaUrl;
        private int mid;

        public int getMediaSize() {
            return mediaSize;
        }

        public String getMediaUrl() {
            return mediaUrl;
        }

        public int getMid() {
            return mid;
        }
    }
}
