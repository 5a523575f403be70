package com.ixnetor.community.ui.biz.livelist.model;

import com.ixnetor.community.ui.biz.livelist.contract.NightLiveContract;

/**
 * Model of the new show list page.
 */
public class NightLiveModel extends LiveCommonModel implements NightLiveContract.Model {
}
