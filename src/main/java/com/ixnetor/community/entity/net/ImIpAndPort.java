/*
 * Carries an IM server's ip, its integer port and a pwd string as public fields.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

public class ImIpAndPort extends BaseBean {

    /**
     * port : 25003
     * code : 0
     * msg :
     */

    public String ip;

    public int port;

    public String pwd;

}
