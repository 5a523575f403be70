/*
 * Implements every BaseView method as a no-op, so code can call into a view when no real screen is
 * attached. Each call is ignored, and each getter returns null or 0.
 */
package com.ixnetor.common.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.allen.fragmentstack.FragmentIntent;
import com.allen.fragmentstack.RootFragment;

import rx.Subscription;

public class NullView implements BaseView{
    @Override
    public void showLoading(String text) {

    }

    @Override
    public void showLoading(Subscription subscription) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError() {

    }

    @Override
    public void finish() {

    }

    @Override
    public String getResString(int id) {
        // Null rather than a string, so callers that use the result directly must check it first.
        return null;
    }

    @Override
    public int getResColor(int id) {
        // As an ARGB colour, 0 means alpha 0, which is fully transparent.
        return 0;
    }

    @Override
    public void showDialog(Dialog dialog, int eventTag) {

    }

    @Override
    public void cancelDialog(int eventTag) {

    }

    @Override
    public void startFragment(Class<? extends RootFragment> fragmentClazz) {

    }

    @Override
    public void startFragment(FragmentIntent intent) {

    }

    @Override
    public void startFragmentForResult(FragmentIntent intent, int requestCode) {

    }

    @Override
    public void startActivity(Intent intent) {

    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {

    }

    @Override
    public void dismissBtnDialog() {

    }

    @Override
    public void showBtnLoading(TextView textView) {

    }

    @Override
    public void showBtnLoading() {

    }

    @Override
    public Context getContext() {
        // Null, so chained calls on the returned context, activity or presenter throw a
        // NullPointerException.
        return null;
    }

    @Override
    public BaseActivity getBaseActivity() {
        return null;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void showDialog(Dialog Dialog, int tag, Subscription subscription) {

    }

    @Override
    public void cancelAllDialogs() {

    }
}
