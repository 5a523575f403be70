/*
 * Models a Hongbao detail response as an outer HongbaoDetail wrapping one HongbaoInfo. The
 * HongbaoInfo holds the sender's face, nickname and sex, the id, message, counts, type and use
 * time, plus a list of MemberEntity grab records. Each of the three levels is an Android
 * Parcelable. Parcelling the outer object writes the info as a nested Parcelable, and the info
 * writes its member list as a typed list. Every read constructor mirrors its writeToParcel field
 * by field, so the order must be kept at each level.
 */
package com.ixnetor.community.entity.im.room;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixnetor.community.entity.base.BaseRoomResponse;

import java.util.List;

public class HongbaoDetail extends BaseRoomResponse implements Parcelable {


    /**
     * info : {"count":1000,"face":"","grabCounttotal":3,"id":"","list":[{"face":"","grabtime":"","guid":"","id":32,"nickname":"","num":0.11}],"msg":"","moneyTotal":1000,"nickname":"","num":1,"sex":4,"type":0,"uid":4,"useTime":1480497014615}
     */

    public HongbaoInfo info;

    protected HongbaoDetail(Parcel in) {
        // Reads back null when writeParcelable was given a null info.
        info = in.readParcelable(HongbaoInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(info, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HongbaoDetail> CREATOR = new Creator<HongbaoDetail>() {
        @Override
        public HongbaoDetail createFromParcel(Parcel in) {
            return new HongbaoDetail(in);
        }

        @Override
        public HongbaoDetail[] newArray(int size) {
            return new HongbaoDetail[size];
        }
    };

    public static class HongbaoInfo implements Parcelable {
        /**
         * count : 1000
         * face :
         * grabCounttotal : 3
         * id :
         * list : [{"face":"","grabtime":"","guid":"","id":32,"nickname":"","num":0.11}]
         * msg :
         * moneyTotal : 1000
         * nickname :
         * num : 1
         * sex : 4
         * type : 0
         * uid : 4
         * useTime : 1480497014615
         */

        public String face;
        public int sex;
        public int grabnum;
        public String id;
        public String msg;
        public String nickname;
        public int num;
        public int from;
        public int type;
        public int uid;
        /**
         * useTime is a long and travels through writeLong and readLong, so values beyond the int
         * range survive the parcel.
         */
        public long useTime;
        public List<MemberEntity> list;

        protected HongbaoInfo(Parcel in) {
            face = in.readString();
            sex = in.readInt();
            grabnum = in.readInt();
            id = in.readString();
            msg = in.readString();
            nickname = in.readString();
            num = in.readInt();
            from = in.readInt();
            type = in.readInt();
            uid = in.readInt();
            useTime = in.readLong();
            // Pairs with writeTypedList below. A null list is written as a length of -1 and comes
            // back null, and each element is rebuilt through MemberEntity.CREATOR.
            list = in.createTypedArrayList(MemberEntity.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(face);
            dest.writeInt(sex);
            dest.writeInt(grabnum);
            dest.writeString(id);
            dest.writeString(msg);
            dest.writeString(nickname);
            dest.writeInt(num);
            dest.writeInt(from);
            dest.writeInt(type);
            dest.writeInt(uid);
            dest.writeLong(useTime);
            dest.writeTypedList(list);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The HongbaoDetail constructor passes this class's loader to readParcelable, which
         * locates this CREATOR to rebuild the nested object.
         */
        public static final Creator<HongbaoInfo> CREATOR = new Creator<HongbaoInfo>() {
            @Override
            public HongbaoInfo createFromParcel(Parcel in) {
                return new HongbaoInfo(in);
            }

            @Override
            public HongbaoInfo[] newArray(int size) {
                return new HongbaoInfo[size];
            }
        };

        /**
         * The no-arg constructors leave every field at its default, for code that builds the
         * objects directly.
         */
        public HongbaoInfo() {
        }

        /**
         * One grab record in the info list, holding who grabbed, when, and the amount, plus an
         * isLucky flag.
         */
        public static class MemberEntity implements Parcelable {
            /**
             * face :
             * sex: 1
             * grabtime :
             * guid :
             * id : 32
             * nickname :
             * num : 0.11
             */

            public String face;
            public int sex;
            public String grabtime;
            public String guid;
            public int id;
            public String nickname;
            /**
             * num is a float, so an amount such as 0.11 from the sample is kept through writeFloat
             * and readFloat at float precision.
             */
            public float num;
            public boolean isLucky;

            protected MemberEntity(Parcel in) {
                face = in.readString();
                sex = in.readInt();
                grabtime = in.readString();
                guid = in.readString();
                id = in.readInt();
                nickname = in.readString();
                num = in.readFloat();
                // isLucky has no entry in the sample above and travels as a single byte, with any
                // non-zero value reading as true.
                isLucky = in.readByte() != 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(face);
                dest.writeInt(sex);
                dest.writeString(grabtime);
                dest.writeString(guid);
                dest.writeInt(id);
                dest.writeString(nickname);
                dest.writeFloat(num);
                dest.writeByte((byte) (isLucky ? 1 : 0));
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<MemberEntity> CREATOR = new Creator<MemberEntity>() {
                @Override
                public MemberEntity createFromParcel(Parcel in) {
                    return new MemberEntity(in);
                }

                @Override
                public MemberEntity[] newArray(int size) {
                    return new MemberEntity[size];
                }
            };

            public MemberEntity() {
            }
        }
    }
}
