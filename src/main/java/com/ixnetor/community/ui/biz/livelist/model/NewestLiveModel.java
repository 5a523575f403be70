package com.ixnetor.community.ui.biz.livelist.model;

import com.ixnetor.community.ui.biz.livelist.contract.NewestLiveContract;

/**
 * Model of the newest list page.
 */
public class NewestLiveModel extends LiveCommonModel implements NewestLiveContract.Model {
}
