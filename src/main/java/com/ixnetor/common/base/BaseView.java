/*
 * Lists what a screen offers to the code driving it: loading indicators, dialogs kept under an int
 * tag, fragment and activity navigation, resource lookups, and access to its context, activity and
 * presenter. Several overloads take an RxJava Subscription alongside the indicator or dialog.
 */
package com.ixnetor.common.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.allen.fragmentstack.FragmentIntent;
import com.allen.fragmentstack.RootFragment;

import rx.Subscription;

public interface BaseView {
    void showLoading(String text);
    void showLoading(Subscription subscription);

    void showLoading();

    void hideLoading();

    void showError();
    void finish();
    String getResString(int id);
    int getResColor(int id);

    /**
     * The tag is the same int that cancelDialog takes.
     */
    void showDialog(Dialog Dialog,int tag);
    void showDialog(Dialog Dialog,int tag,Subscription subscription);
    void cancelDialog(int tag);
    void cancelAllDialogs();
    //启动Fragment
    void startFragment(Class<? extends RootFragment> fragmentClazz);
    void startFragment(FragmentIntent intent);
    void startFragmentForResult(FragmentIntent intent, int requestCode);
    void startActivity(Intent intent);
    void startActivityForResult(Intent intent, int requestCode);

    void dismissBtnDialog();
    void showBtnLoading(TextView textView);
    void showBtnLoading();
    Context getContext();

    BaseActivity getBaseActivity();

    BasePresenter getPresenter();
}
