package com.amap.api.location;

/**
 * Stand-in for the AMap positioning SDK: the client's options. Only the one-shot flag changes
 * what the stand-in does; purpose, mode, address lookup and cache are kept for the caller.
 */
public class AMapLocationClientOption {
    public enum AMapLocationPurpose { SignIn }

    public enum AMapLocationMode { Hight_Accuracy }

    private boolean onceLocation;

    public void setLocationPurpose(AMapLocationPurpose purpose) {
    }

    public void setLocationMode(AMapLocationMode mode) {
    }

    public void setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
    }

    public boolean isOnceLocation() {
        return onceLocation;
    }

    public void setNeedAddress(boolean needAddress) {
    }

    public void setLocationCacheEnable(boolean enable) {
    }
}
