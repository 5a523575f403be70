package com.ixnetor.community.ui.biz.main.model;

import com.ixnetor.community.ui.biz.main.contract.MainContract;

/**
 * The main screen keeps no data of its own: the tabs load theirs.
 */
public class MainModel implements MainContract.Model {
}
