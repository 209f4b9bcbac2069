package com.amap.api.location;

import android.location.Location;

/**
 * Stand-in for the AMap positioning SDK (a device service that would call outside servers): a
 * location fix.
 */
public class AMapLocation extends Location {

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
    }
}
