package com.ixnetor.community.entity.biz;

import com.ixnetor.common.base.BaseBean;

/**
  * 文件描述：接口文档中无内容的数据结构
  *
 */

public class UnBindingThirdEntity extends BaseBean {
}
