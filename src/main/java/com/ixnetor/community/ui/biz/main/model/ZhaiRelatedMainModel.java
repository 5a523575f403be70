/*
 * Empty model for the chats-and-friends tab; it declares no methods.
 */
package com.ixnetor.community.ui.biz.main.model;

import com.ixnetor.community.ui.biz.main.contract.ZhaiRelatedMainContract;

public class ZhaiRelatedMainModel implements ZhaiRelatedMainContract.Model {
}
