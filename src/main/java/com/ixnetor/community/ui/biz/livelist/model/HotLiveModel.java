package com.ixnetor.community.ui.biz.livelist.model;

import com.ixnetor.community.ui.biz.livelist.contract.HotLiveContract;

/**
 * Model of the hot list page.
 */
public class HotLiveModel extends LiveCommonModel implements HotLiveContract.Model {
}
