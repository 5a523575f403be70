package com.ixnetor.community.ui.biz.live.fragment;

import com.allen.fragmentstack.RootFragment;

/**
 * The page that holds the live room being watched or broadcast. Other screens check for it on the
 * stack: a web link into a room must not open a second room over an open one.
 */
public class LiveManagerFragment extends RootFragment {
}
