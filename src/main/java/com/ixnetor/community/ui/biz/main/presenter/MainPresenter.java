/*
 * Remembers the current tab index and forwards a tab change to the view only when the index
 * differs. It also carries the index across state save and restore.
 */
package com.ixnetor.community.ui.biz.main.presenter;

import android.os.Bundle;

import com.ixnetor.community.ui.biz.main.contract.MainContract;

public class MainPresenter extends MainContract.Presenter {
    private int mIndex;

    @Override
    public void onCreate(Bundle args, Bundle savedInstance) {

    }

    public void verifyBottomChangeIcon() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("MainPresenter_index", mIndex);
    }

    @Override
    public void onRestoreInstance(Bundle savedInstanceState) {
        super.onRestoreInstance(savedInstanceState);
        // A missing key yields -1, which skips the switch; a saved index is passed straight to the
        // view without the equality check.
        mIndex = savedInstanceState.getInt("MainPresenter_index",-1);
        if(mIndex != -1){
            view.switchTab(mIndex);
        }
    }

    public void switchTab(int index) {
        // mIndex starts at 0, so switchTab(0) does nothing until the index has been changed at
        // least once.
        if(index != mIndex){
            mIndex = index;
            view.switchTab(index);
        }
    }

}
