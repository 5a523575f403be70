/*
 * Holds five public flags, one for each hot data kind: level, expression, giftcount, motoring and
 * banner.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

public class HotDataChecking extends BaseBean {

  public boolean level;
    public boolean expression;
    public boolean giftcount;
    public boolean motoring;

    public boolean banner;
}
