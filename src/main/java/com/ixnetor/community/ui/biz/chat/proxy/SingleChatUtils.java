package com.ixnetor.community.ui.biz.chat.proxy;

import android.content.Context;

/**
 * Entry to the one-to-one chat and call engine.
 */
public class SingleChatUtils {

    private static SingleChatUtils instance;

    private Context context;

    public static synchronized SingleChatUtils instance() {
        if (instance == null) {
            instance = new SingleChatUtils();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }
}
