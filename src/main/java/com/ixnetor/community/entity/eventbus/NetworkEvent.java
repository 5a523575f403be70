/*
 * Carries an int network type code, set once by its constructor.
 */
package com.ixnetor.community.entity.eventbus;

/**
 * 网络监听
 * 
 */
public class NetworkEvent {
	public int networkType;

	public NetworkEvent(int networkType) {
		this.networkType = networkType;
	}
}
