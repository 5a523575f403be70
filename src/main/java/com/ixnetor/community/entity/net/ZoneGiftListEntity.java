/*
 * BaseBean response whose data list holds gift entries, each with a count and an icon string.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

public class ZoneGiftListEntity extends BaseBean {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * One gift row, read only: num and icon have getters but no setters.
     */
    public static class DataEntity {
        /**
         * num : 1
         */

        private int num;
        private String icon;

        public int getNum() {
            return num;
        }

        public String getIcon() {
            return icon;
        }

    }
}
