/*
 * Runs a lazily created singleton that owns at most one daemon thread. Each loop sleeps a minute
 * and then, if a uid is logged in, blocks on the broadcast request and passes the answer to
 * broadcast. Broadcast posts the entries in order of priority and waits out each one's pause on
 * the same thread, so the next fetch starts only a minute after the last pause ends. An interrupt
 * ends the thread; runtime failures are logged and the loop goes on.
 */
package com.ixnetor.community.helper;

import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.util.CollectionsUtils;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.entity.im.msgpush.LoopBroadcastBean;
import com.ixnetor.community.net.HttpUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The looping broadcast: a background thread fetches the server's broadcast entries once a minute
 * (while an account is logged in) and posts them on the event bus one after the other, the higher
 * priority first, each followed by its pause ("inter" seconds).
 */
public class LoopBroadcastHelper {

    private static final long FETCH_INTERVAL_MS = 60 * 1000;

    private static LoopBroadcastHelper instance;

    private Thread thread;

    public static synchronized LoopBroadcastHelper getInstance() {
        if (instance == null) {
            instance = new LoopBroadcastHelper();
        }
        return instance;
    }

    public synchronized void startLoopBroadcastThread() {
        if (thread != null) {
            return;
        }
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        // Sleeping before fetching means the first fetch comes a full minute after
                        // the thread starts.
                        Thread.sleep(FETCH_INTERVAL_MS);
                        if (StringUtils.isNotEmpty(AccountInfoUtils.getCurrentUid())) {
                            // toBlocking().first() waits on this thread for the response, and an
                            // error of the request is rethrown here as a RuntimeException, which
                            // is logged below.
                            broadcast(HttpUtils.getLoopBroadcast().observable().toBlocking().first());
                        }
                    } catch (InterruptedException e) {
                        // An interrupt during this sleep or during a pause inside broadcast ends
                        // the thread.
                        return;
                    } catch (RuntimeException e) {
                        LogUtils.e("loop broadcast failed", e);
                    }
                }
            }
        }, "loop-broadcast");
        // As a daemon, the thread does not keep the process alive.
        thread.setDaemon(true);
        thread.start();
    }

    private void broadcast(LoopBroadcastBean bean) throws InterruptedException {
        // A failed request or an empty list posts nothing, and the next fetch follows a minute
        // later.
        if (!bean.httpRequestSuccess() || CollectionsUtils.isEmpty(bean.radio)) {
            return;
        }
        // The copy lets the sort run without reordering bean.radio.
        List<LoopBroadcastBean.RadioEntity> radios = new ArrayList<>(bean.radio);
        Collections.sort(radios, new Comparator<LoopBroadcastBean.RadioEntity>() {
            @Override
            public int compare(LoopBroadcastBean.RadioEntity a, LoopBroadcastBean.RadioEntity b) {
                // b minus a sorts descending, so priorities 1, 5, 3 are posted as 5, 3, 1. The
                // sort is stable, so equal priorities keep the server's order.
                return b.priority - a.priority;
            }
        });
        for (LoopBroadcastBean.RadioEntity radio : radios) {
            EventBus.get().post(radio);
            // inter is in seconds: an inter of 10 waits 10 000 ms before the next entry is posted.
            Thread.sleep(radio.inter * 1000L);
        }
    }
}
