/*
 * Describes one gift-sending push: the gift id and count, the sender and receiver, the giftmd5
 * string, and how the count was chosen.
 */
package com.ixnetor.community.entity.im.room;

public class PushSendGift extends RoomPacket {


      /*"gid": 4010,
             "num": 28,
             "fromuser": {
               "isnew": 0,
               "level": 2,
               "uid": "884"
             },
             "touser": {
               "isnew": 0,
               "level": 1,
               "uid": 3
             },
             "giftmd5": "14867e3a17b9e6493918aa70506b0df1"*/

      public int gid;
      public int num;
      public UserEntity fromuser;
      public UserEntity touser;
      public String giftmd5;

      public int sendtype; //0 = 一次性连发。1=下拉框选数并发

      public static int SEND_TYPE_NORMAL_SEND = 0;
      public static int SEND_TYPE_SELECT_NUM_SEND = 1;


      /**
       * uid is held as a String here, while the sample shows it both quoted and as a bare number.
       */
      public static class UserEntity {
            public int isnew;
            public int level;
            public String  face;
            public String nickname;
            public String uid;
      }
}
