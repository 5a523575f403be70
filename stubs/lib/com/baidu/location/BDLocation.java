// Stand-in for the Baidu location SDK (not served by Maven Central): only what this app calls.
package com.baidu.location;

/**
 * One location fix.
 */
public class BDLocation {

    /** A fix from the satellites. */
    public static final int TypeGpsLocation = 61;
    /** A fix from the network. */
    public static final int TypeNetWorkLocation = 161;
    /** No fix could be made. */
    public static final int TypeServerError = 167;

    private final int locType;
    private final double latitude;
    private final double longitude;
    private final String cityCode;
    private final String city;

    public BDLocation(int locType, double latitude, double longitude, String cityCode, String city) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.cityCode = cityCode;
        this.city = city;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCity() {
        return city;
    }
}
