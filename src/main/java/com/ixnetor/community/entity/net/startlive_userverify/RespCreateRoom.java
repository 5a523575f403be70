/*
 * Room creation response with the push URL, IP and port, video id and living type; it is
 * Serializable so it can be passed whole.
 */
package com.ixnetor.community.entity.net.startlive_userverify;

import com.ixnetor.common.base.BaseBean;

import java.io.Serializable;

public class RespCreateRoom extends BaseBean implements Serializable {

    public String url;//rtmp 地址的地址
    public String ip;//PUSH IP的地址
    public String vdoid;//视频ID
    public int port;
    public int livingtype;//1是房间 2是私播 3是联播

    /**
     * Lists all five fields of this class but none inherited from BaseBean.
     */
    @Override
    public String toString() {
        return "RespCreateRoom{" +
                "url='" + url + '\'' +
                ", ip='" + ip + '\'' +
                ", vdoid='" + vdoid + '\'' +
                ", port=" + port +
                ", livingtype=" + livingtype +
                '}';
    }
}
