// Stand-in for the com.allen.fragmentstack library (not served by Maven Central): only what this app calls.
package com.allen.fragmentstack;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Hosts a stack of {@link RootFragment}s in one container. The top fragment is shown, the ones
 * below are hidden (still added). Transactions run at once, so a started fragment is in the
 * fragment manager when startFragment returns.
 */
public class RootActivity extends FragmentActivity {
    private static final String KEY_CONTAINER = "fragmentstack:container";
    private static final String KEY_TAGS = "fragmentstack:tags";
    private static final String KEY_NEXT = "fragmentstack:next";

    private final ArrayList<RootFragment> stack = new ArrayList<>();
    private int containerId;
    private int nextTag;

    /**
     * The id of the view that holds the stack. Zero or less: the activity adds its own
     * full-screen FrameLayout over its content.
     */
    protected int getContainerId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The fragment manager has rebuilt the fragments; rebuild the stack order from their tags.
            containerId = savedInstanceState.getInt(KEY_CONTAINER);
            nextTag = savedInstanceState.getInt(KEY_NEXT);
            ArrayList<String> tags = savedInstanceState.getStringArrayList(KEY_TAGS);
            if (tags != null) {
                for (String tag : tags) {
                    Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
                    if (fragment instanceof RootFragment) stack.add((RootFragment) fragment);
                }
            }
        }
    }

    @Override
    protected void onStart() {
        // Restored fragments get their views when the activity starts, so their container must exist.
        if (containerId != 0) ensureContainer();
        super.onStart();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ArrayList<String> tags = new ArrayList<>();
        for (RootFragment fragment : stack) tags.add(fragment.getTag());
        outState.putStringArrayList(KEY_TAGS, tags);
        outState.putInt(KEY_CONTAINER, containerId);
        outState.putInt(KEY_NEXT, nextTag);
    }

    public void startFragment(Class<? extends RootFragment> fragmentClass) {
        startFragment(new FragmentIntent(fragmentClass));
    }

    public void startFragment(FragmentIntent intent) {
        start(intent, null, -1);
    }

    /** Started from the activity there is no fragment to hand the result to. */
    public void startFragmentForResult(FragmentIntent intent, int requestCode) {
        start(intent, null, requestCode);
    }

    /** Back key: the top fragment may consume it; otherwise it is popped (the last one finishes the activity). */
    @Override
    public void onBackPressed() {
        RootFragment top = top();
        if (top == null) {
            super.onBackPressed();
        } else if (!top.onBackPressed()) {
            finishFragment(top);
        }
    }

    /** Hands the intent's action and extras to the top fragment. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        RootFragment top = top();
        if (top != null) {
            FragmentIntent fragmentIntent = top.getIntent();
            if (fragmentIntent == null) {
                fragmentIntent = new FragmentIntent(top.getClass(), new Bundle());
                top.intent = fragmentIntent;
            }
            fragmentIntent.update(intent.getAction(), intent.getExtras(), false);
            top.onNewIntent(fragmentIntent.getArguments());
        }
    }

    void start(FragmentIntent intent, RootFragment requester, int requestCode) {
        int flag = intent.getLaunchFlag();
        if (flag == FragmentIntent.FLAG_SINGLE_TOP || flag == FragmentIntent.FLAG_CLEAR_TOP) {
            int index = stack.size() - 1;
            if (flag == FragmentIntent.FLAG_SINGLE_TOP) {
                if (index >= 0 && stack.get(index).getClass() != intent.getFragmentClass()) index = -1;
            } else {
                while (index >= 0 && stack.get(index).getClass() != intent.getFragmentClass()) index--;
            }
            if (index >= 0) {
                RootFragment reused = stack.get(index);
                reused.getIntent().update(intent.getAction(), intent.getArguments(), true);
                reused.onNewIntent(reused.getArguments());
                if (index < stack.size() - 1) {
                    pop(new ArrayList<>(stack.subList(index + 1, stack.size())), reused, true);
                }
                return;
            }
        }

        RootFragment fragment = (RootFragment) Fragment.instantiate(this,
                intent.getFragmentClass().getName(), intent.getArguments());
        fragment.intent = intent;
        fragment.requester = requester;
        fragment.requestCode = requestCode;

        RootFragment below = top();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .add(ensureContainer(), fragment, "fragmentstack:" + (nextTag++));
        if (below != null) transaction.hide(below);
        transaction.commitNowAllowingStateLoss();
        stack.add(fragment);
        if (below != null) {
            below.onPauseInMyTask();
            below.onExit();
        }
        fragment.onEnter();
    }

    /** Pops the given fragment, or the stack page a child fragment belongs to; the last one finishes the activity. */
    void finishFragment(RootFragment fragment) {
        Fragment page = fragment;
        while (page != null && !stack.contains(page)) page = page.getParentFragment();
        if (page == null) return;
        List<RootFragment> popped = Collections.singletonList((RootFragment) page);
        if (stack.size() == 1) {
            // Left in place: finishing the activity takes it down.
            pop(popped, null, false);
            finish();
            return;
        }
        int index = stack.indexOf(page);
        pop(popped, index == stack.size() - 1 ? stack.get(index - 1) : null, true);
    }

    /**
     * Takes the fragments out of the stack (and out of the fragment manager when {@code remove})
     * and shows {@code toShow} (null when the top does not change). Each requester gets its result
     * after the removal.
     */
    private void pop(List<RootFragment> popped, RootFragment toShow, boolean remove) {
        RootFragment top = top();
        for (int i = popped.size() - 1; i >= 0; i--) {
            RootFragment fragment = popped.get(i);
            if (fragment == top) fragment.onPopExit();
            fragment.onDestroyInMyTask();
        }
        stack.removeAll(popped);
        if (remove) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (RootFragment fragment : popped) transaction.remove(fragment);
            if (toShow != null) transaction.show(toShow);
            transaction.commitNowAllowingStateLoss();
        }
        for (int i = popped.size() - 1; i >= 0; i--) {
            RootFragment fragment = popped.get(i);
            RootFragment requester = fragment.requester;
            if (requester != null && requester.isAdded() && fragment.requestCode >= 0) {
                requester.onFragmentResult(fragment.requestCode, fragment.resultCode, fragment.resultData);
            }
        }
        if (toShow != null) {
            toShow.onPopEnter();
            toShow.onResumeInMyTask();
        }
    }

    private RootFragment top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    private int ensureContainer() {
        if (getContainerId() > 0) {
            containerId = getContainerId();
        } else {
            if (containerId == 0) containerId = View.generateViewId();
            if (findViewById(containerId) == null) {
                FrameLayout container = new FrameLayout(this);
                container.setId(containerId);
                addContentView(container, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        return containerId;
    }
}
