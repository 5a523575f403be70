package com.ixnetor.community.entity.biz;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.community.entity.net.AccountChangeBean;

/**
 * Answer to a room chat line or barrage: the sender's balances after the charge (a barrage costs
 * diamonds).
 */
public class RespSendText extends BaseBean {
    public AccountChangeBean.CvEntity cv;
}
