package com.amap.api.location;

/**
 * Stand-in for the AMap positioning SDK: receives fixes.
 */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
