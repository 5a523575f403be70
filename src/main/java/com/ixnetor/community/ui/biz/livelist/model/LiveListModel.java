package com.ixnetor.community.ui.biz.livelist.model;

import com.ixnetor.community.ui.biz.livelist.contract.LiveListContract;

/**
 * Model of the live list container; the pages load their own lists.
 */
public class LiveListModel implements LiveListContract.Model {
}
