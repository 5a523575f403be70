/*
 * Response model for a friend search: a list of DataBean results plus one static keyword shared by
 * every instance. Callers set the keyword with setKeyword, and each DataBean reads it in
 * getUidProcessColor to build its coloured ID label. The keyword must therefore be set before the
 * results are rendered, and it applies to every result at once.
 */
package com.ixnetor.community.entity.biz;

import android.text.SpannableString;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;

import java.util.List;

public class SearchFriendListBean extends BaseBean {

    private List<DataBean> data;


    public List<DataBean> getData() {
        return data;
    }

    public static void setKeyword(String keyword) {
        SearchFriendListBean.keyword = keyword;
    }

    /**
     * Because this is static, a new search replaces the keyword for beans created by earlier
     * searches as well.
     */
    private static String keyword;

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int uid;
        private String nickname;
        private String faceimg;
        private int level;
        private int lev;

        public void setLev(int lev) {
            this.lev = lev;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getFaceimg() {
            return faceimg;
        }

        public void setFaceimg(String faceimg) {
            this.faceimg = faceimg;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        /**
         * Two hits are equal when uid matches, even if nickname, avatar or level differ, so sets
         * and contains checks treat a refreshed copy of a user as a duplicate. Comparing getClass
         * means a subclass instance never equals a plain DataBean.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            if (o == null || getClass() != o.getClass())
                return false;

            DataBean that = (DataBean) o;

            return uid == that.uid;

        }

        @Override
        public int hashCode() {
            // Returns uid itself as the hash, consistent with equals comparing uid alone.
            return uid;
        }

        /**
         * Appends the uid to the R.string.yabo_id_str text, for example that text followed by
         * 1024. The result goes to StringUtils.processColor together with the
         * add_friend_item_select_ya_hao_color colour and the shared keyword as a one-element
         * array.
         */
        public SpannableString getUidProcessColor() {
            String yahaoTitle = ResourceUtils.getString(R.string.yabo_id_str);
            SpannableString uidProcessColor = StringUtils.processColor(yahaoTitle + getUid(),
                    ResourceUtils.getColor(R.color.add_friend_item_select_ya_hao_color),
                    new String[]{SearchFriendListBean.keyword});
            return uidProcessColor;
        }

        @Override
        public String toString() {
            return "FamilyGroupBean{" +
                    "uid=" + uid +
                    ", nickname='" + nickname + '\'' +
                    ", faceimg='" + faceimg + '\'' +
                    ", level=" + level +
                    ", lev=" + lev +
                    '}';
        }
    }
}
