// Stand-in for the Baidu location SDK (not served by Maven Central): only what this app calls.
package com.baidu.location;

/**
 * Receives the fixes of a started LocationClient, on the main thread.
 */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
