/*
 * An immutable value that AddressSearchActivity.confirm builds from both trimmed address texts and
 * the fix's coordinates, then posts on EventBus.
 */
package com.veldato.module.common.Model;

/**
 * An address chosen on the address screen, with its coordinates.
 */
public class LocationModel {
    private final String bigAddress;
    /**
     * May be empty, because the address screen requires only the area text.
     */
    private final String smallAddress;
    private final double latitude;
    private final double longitude;

    public LocationModel(String bigAddress, String smallAddress, double latitude, double longitude) {
        this.bigAddress = bigAddress;
        this.smallAddress = smallAddress;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getBigAddress() { return bigAddress; }
    public String getSmallAddress() { return smallAddress; }
    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
}
