package com.ixnetor.community.ui.biz.livelist.presenter;

import com.ixnetor.community.ui.biz.livelist.contract.LiveListContract;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Presenter of the live list container.
 */
public class LiveListPresenter extends LiveListContract.Presenter {

    /**
     * How long after the container starts its open-room icon is checked.
     */
    private static final long CHECK_DELAY_MILLIS = 1000;

    @Override
    public void delayCheck() {
        manage.add(Observable.timer(CHECK_DELAY_MILLIS, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> view.verifyChangeIcon()));
    }
}
