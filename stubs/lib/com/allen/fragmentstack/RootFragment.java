// Stand-in for the com.allen.fragmentstack library (not served by Maven Central): only what this app calls.
package com.allen.fragmentstack;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * A page of the fragment stack hosted by a {@link RootActivity}. Navigation calls go to the host;
 * the hooks below are called by the host as pages are pushed and popped.
 */
public class RootFragment extends Fragment {
    /** The host activity, set in onAttach. */
    protected FragmentActivity activity;

    // Set by RootActivity when it pushes this fragment.
    FragmentIntent intent;
    RootFragment requester;
    int requestCode = -1;
    // Handed to the requester when this fragment is popped.
    int resultCode = Activity.RESULT_CANCELED;
    FragmentIntent resultData;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    /**
     * The intent this fragment was started with. A fragment rebuilt by the system gets one made
     * from its arguments; a fragment with no arguments that the stack did not start has none.
     */
    public FragmentIntent getIntent() {
        if (intent == null && getArguments() != null) {
            intent = new FragmentIntent(getClass(), getArguments());
        }
        return intent;
    }

    public void startFragment(Class<? extends RootFragment> fragmentClass) {
        startFragment(new FragmentIntent(fragmentClass));
    }

    public void startFragment(FragmentIntent intent) {
        RootActivity host = host();
        if (host != null) host.start(intent, null, -1);
    }

    /** When the started fragment is popped, this fragment gets onFragmentResult(requestCode, ...). */
    public void startFragmentForResult(FragmentIntent intent, int requestCode) {
        RootActivity host = host();
        if (host != null) host.start(intent, this, requestCode);
    }

    /** The result the requester gets when this fragment is popped. */
    public void setResult(int resultCode, FragmentIntent data) {
        this.resultCode = resultCode;
        this.resultData = data;
    }

    /** Pops this page (or the stack page this child fragment belongs to). */
    public void finish() {
        RootActivity host = host();
        if (host != null) host.finishFragment(this);
    }

    /** Back key while this is the top page; true when consumed, false to let the stack pop it. */
    public boolean onBackPressed() {
        return false;
    }

    /** The host's new intent (or a reused page's new FragmentIntent) was merged into getIntent(). */
    public void onNewIntent(Bundle args) {
    }

    /** A fragment started with startFragmentForResult by this one was popped. */
    public void onFragmentResult(int requestCode, int resultCode, FragmentIntent data) {
    }

    /** This fragment was pushed onto the stack. */
    protected void onEnter() {
    }

    /** Another fragment was pushed over this one. */
    protected void onExit() {
    }

    /** This fragment is on top again after the one over it was popped. */
    protected void onPopEnter() {
    }

    /** This top fragment is being popped. */
    protected void onPopExit() {
    }

    /** Covered by a fragment pushed over it. */
    public void onPauseInMyTask() {
    }

    /** On top again after the fragments over it were popped. */
    public void onResumeInMyTask() {
    }

    /** Popped from the stack (called while its view still exists). */
    public void onDestroyInMyTask() {
    }

    private RootActivity host() {
        Activity host = getActivity();
        return host instanceof RootActivity ? (RootActivity) host : null;
    }
}
