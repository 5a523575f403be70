/*
 * Carries live streaming settings in one Serializable ConfigBean: target, max and min bitrate, an
 * auto-bitrate flag, fps, resolution, codec mode, and a beauty filter flag with its key.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

import java.io.Serializable;

public class RespLiveConfig extends BaseBean {


    /**
     * data : {"targetbitrate":600,"maxbitrate":800,"minbitrate":400,"autobitrate":1,"fps":15,"resolution":0,"codecmode":1}
     */

    public ConfigBean data;

    public static class ConfigBean implements Serializable {
        /**
         * targetbitrate : 600
         * maxbitrate : 800
         * minbitrate : 400
         * autobitrate : 1
         * fps : 15
         * resolution : 0
         * codecmode : 1
         */

        public int targetbitrate;
        /**
         * Nothing here checks that min ≤ target ≤ max. The sample values 400, 600 and 800 happen
         * to satisfy it.
         */
        public int maxbitrate;
        public int minbitrate;
        public int autobitrate;
        public int fps;
        public int resolution;
        public int codecmode;
        /**
         * The beauty filter flag and key are missing from the sample above. If never assigned,
         * they read 0 and null.
         */
        public int isbeautyfilter;
        public String beautyfilterkey;

    }
}
