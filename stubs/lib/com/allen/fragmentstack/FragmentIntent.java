// Stand-in for the com.allen.fragmentstack library (not served by Maven Central): only what this app calls.
package com.allen.fragmentstack;

import android.os.Bundle;

/**
 * What a page of the fragment stack is started with: the fragment class, its extras (the same
 * Bundle becomes the fragment's arguments), an action and a launch flag.
 */
public class FragmentIntent {
    /** Reuse the top fragment when it is of the target class, instead of pushing a new one. */
    public static final int FLAG_SINGLE_TOP = 1;
    /**
     * Reuse the topmost fragment of the target class anywhere in the stack, popping every
     * fragment above it; push a new one when there is none.
     */
    public static final int FLAG_CLEAR_TOP = 2;

    private final Class<? extends RootFragment> fragmentClass;
    private final Bundle arguments;
    private String action;
    private int launchFlag;

    public FragmentIntent(Class<? extends RootFragment> fragmentClass) {
        this(fragmentClass, new Bundle());
    }

    FragmentIntent(Class<? extends RootFragment> fragmentClass, Bundle arguments) {
        this.fragmentClass = fragmentClass;
        this.arguments = arguments;
    }

    Class<? extends RootFragment> getFragmentClass() {
        return fragmentClass;
    }

    /** The extras; the started fragment gets this very Bundle as its arguments. */
    public Bundle getArguments() {
        return arguments;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    /** 0 (default: always push), {@link #FLAG_SINGLE_TOP} or {@link #FLAG_CLEAR_TOP}. */
    public void setLaunchFlag(int launchFlag) {
        this.launchFlag = launchFlag;
    }

    int getLaunchFlag() {
        return launchFlag;
    }

    public void putString(String key, String value) {
        arguments.putString(key, value);
    }

    public void putInt(String key, int value) {
        arguments.putInt(key, value);
    }

    public void putBoolean(String key, boolean value) {
        arguments.putBoolean(key, value);
    }

    public String getString(String key) {
        return arguments.getString(key);
    }

    public int getInt(String key) {
        return arguments.getInt(key);
    }

    public boolean getBoolean(String key) {
        return arguments.getBoolean(key);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return arguments.getBoolean(key, defaultValue);
    }

    /** Takes over another intent's action and extras (or only adds the extras when merging). */
    void update(String newAction, Bundle extras, boolean replace) {
        action = newAction;
        if (replace && extras != arguments) arguments.clear();
        if (extras != null && extras != arguments) arguments.putAll(extras);
    }
}
