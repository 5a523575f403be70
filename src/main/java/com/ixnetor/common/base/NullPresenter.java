package com.ixnetor.common.base;

/**
 * Presenter of the screens that have none; it only receives the base lifecycle.
 */
public class NullPresenter extends BasePresenter<NullModel, BaseView> {
}
