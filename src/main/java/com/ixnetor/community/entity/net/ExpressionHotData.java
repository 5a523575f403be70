/*
 * Adds one public expressionMd5 string to BaseHotDataBean for expression hot data.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.community.entity.base.BaseHotDataBean;

public class ExpressionHotData extends BaseHotDataBean {

    public String expressionMd5;
}
