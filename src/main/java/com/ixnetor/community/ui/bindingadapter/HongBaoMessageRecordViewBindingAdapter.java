/*
 * Hands all four bound values, unchanged, to the record view in a single setMessage call.
 */
package com.ixnetor.community.ui.bindingadapter;

import com.ixnetor.community.ui.widget.HongBaoMessageRecordView;

public class HongBaoMessageRecordViewBindingAdapter {

    public static void setMessage(HongBaoMessageRecordView view, int type, String content, int state, boolean mine) {
        view.setMessage(type, content, state, mine);
    }
}
