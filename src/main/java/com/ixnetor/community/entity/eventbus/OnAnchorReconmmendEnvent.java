package com.ixnetor.community.entity.eventbus;

/**
 * Posted by PushHelper when the server recommends an anchor; dataJson is the push's JSON, which the
 * recommendation page reads.
 */
public class OnAnchorReconmmendEnvent {
    public final String dataJson;

    public OnAnchorReconmmendEnvent(String dataJson) {
        this.dataJson = dataJson;
    }
}
