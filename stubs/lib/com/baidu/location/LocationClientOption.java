// Stand-in for the Baidu location SDK (not served by Maven Central): only what this app calls.
package com.baidu.location;

/**
 * How a LocationClient locates.
 */
public class LocationClientOption {

    boolean isNeedAddress;

    /** Whether fixes carry the city (name and code). */
    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }
}
