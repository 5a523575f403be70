/*
 * Wraps a single UserEntity holding a constellation string and an integer age, both exposed by
 * getters only.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

public class EditInfoBean extends BaseBean {

    public UserEntity getUser() {
        return user;
    }

    private UserEntity user;

    public static class UserEntity {
        /**
         * constellation : 处女座
         * age : 25
         */

        private String constellation;
        /**
         * A primitive int, so an age that is never assigned reads as 0, not null.
         */
        private int age;

        public String getConstellation() {
            return constellation;
        }

        public int getAge() {
            return age;
        }
    }
}
