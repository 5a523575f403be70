/*
 * Area filter entries for rank lists. Each entry is a province with a pid and a selection flag
 * that decides its text color.
 */
package com.ixnetor.community.entity.ranklist;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.community.R;

import java.util.List;

public class RankListAreaBean extends BaseBean {

    public List<RankListEntity> list;

    /**
     * Inside this class this nested type shadows the top-level RankListEntity of the same package.
     */
    public static class RankListEntity {
        public String province;
        public boolean Selected;
        public int pid;


        /**
         * Resolves the color through ContextCompat: orange_text_color when Selected is true, black
         * otherwise.
         */
        public int getColor(Context context) {
            return ContextCompat.getColor(context, Selected ? R.color.orange_text_color : R.color.black);
        }

        public RankListEntity(String province, boolean Selected, int pid) {
            this.province = province;
            this.Selected = Selected;
            this.pid = pid;
        }
    }
}
