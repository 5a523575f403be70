/*
 * Forwards the call screen's model calls unchanged to HttpUtils and returns the wrapped observable
 * from each request. One call ends a call with its duration and end reasons, and the other follows
 * a user.
 */
package com.ixnetor.community.ui.biz.chat.model;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.chat.contract.CallContract;

/**
 * The call screen's server calls.
 */
public class CallModel implements CallContract.Model {

    @Override
    public ObservableWrapper<BaseBean> endCall(long callId, long costTime, int isCanPay, int customEndCallReason) {
        // Nothing is sent until the caller subscribes to the returned wrapper.
        return HttpUtils.endCall(callId, costTime, isCanPay, customEndCallReason);
    }

    /**
     * Follows the user uid.
     */
    @Override
    public ObservableWrapper<BaseBean> careAbout(int uid) {
        return HttpUtils.followRoom(uid);
    }
}
