/*
 * Carries a home page room listing: paging data, a city and its code, room entries and recommended
 * users. RecommendEntity implements Parcelable so recommended users can travel in a Parcel. Its
 * constructor and writeToParcel must handle the same eight fields in the same order.
 */
package com.ixnetor.community.entity.net;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

public class HomePageRoomDataBean extends BaseBean {

    private String dataKey;
    private int page;
    private int pageSize;
    private int cityCode;
    private List<RecommendEntity> recommend;
    private List<RoomEntity> rooms;
    private String city;

    public List<RoomEntity> getRooms() {
        return rooms;
    }

    /**
     * The printed label HomePageHouseDataBean and the key PAGE_SIZE differ from the class and
     * field names, and recommend is left out, so log searches must use the printed text.
     */
    @Override
    public String toString() {
        return "HomePageHouseDataBean{" +
                "dataKey='" + dataKey + '\'' +
                ", page=" + page +
                ", PAGE_SIZE=" + pageSize +
                ", cityCode=" + cityCode +
                ", rooms=" + rooms +
                ", city='" + city + '\'' +
                '}';
    }

    public List<RecommendEntity> getRecommend() {
        return recommend;
    }

    public static class RecommendEntity implements Parcelable {
        /**
         * age : 23
         * lev : 10
         * level : 45
         * sex : 1
         * uid : 55
         */

        private String addr;
        private int age;
        private String face;
        private int lev;
        private int level;
        private String nickname;
        private int sex;
        private int uid;

        /**
         * Reads the fields in exactly the order writeToParcel wrote them: addr, age, face, lev,
         * level, nickname, sex, uid. A new field must go at the same position in both methods, or
         * every later value is read from the wrong slot.
         */
        protected RecommendEntity(Parcel in) {
            addr = in.readString();
            age = in.readInt();
            face = in.readString();
            lev = in.readInt();
            level = in.readInt();
            nickname = in.readString();
            sex = in.readInt();
            uid = in.readInt();
        }

        /**
         * Required by Parcelable. Android uses it to rebuild single instances and typed arrays
         * from a Parcel.
         */
        public static final Creator<RecommendEntity> CREATOR = new Creator<RecommendEntity>() {
            @Override
            public RecommendEntity createFromParcel(Parcel in) {
                return new RecommendEntity(in);
            }

            @Override
            public RecommendEntity[] newArray(int size) {
                return new RecommendEntity[size];
            }
        };

        public String getFace() {
            return face;
        }

        public int getLevel() {
            return level;
        }

        public String getNickname() {
            return nickname;
        }

        public int getUid() {
            return uid;
        }

        /**
         * Returns 0 because only strings and ints are written and no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order must mirror the Parcel constructor. flags is unused since every field is
         * a plain string or int.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(addr);
            dest.writeInt(age);
            dest.writeString(face);
            dest.writeInt(lev);
            dest.writeInt(level);
            dest.writeString(nickname);
            dest.writeInt(sex);
            dest.writeInt(uid);
        }
    }

}
