/*
 * Stand-in for the Baidu location SDK's BDLocation (not served by any registry reachable here):
 * one location fix, made by the stand-in LocationClient from the device's own fix (Android's
 * LocationManager) and, when asked for, the address Android's Geocoder finds for it.
 */
package com.baidu.location;

import java.util.List;

public class BDLocation {

    private final double latitude;
    private final double longitude;
    private final float radius;
    private final float direction;
    private String city;
    private String addrStr;
    private List<Poi> poiList;

    public BDLocation(double latitude, double longitude, float radius, float direction) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.direction = direction;
    }

    void setAddress(String addrStr, String city) {
        this.addrStr = addrStr;
        this.city = city;
    }

    void setPoiList(List<Poi> poiList) {
        this.poiList = poiList;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Accuracy in metres. */
    public float getRadius() {
        return radius;
    }

    /** Heading in degrees. */
    public float getDerect() {
        return direction;
    }

    public String getCity() {
        return city;
    }

    public boolean hasAddr() {
        return addrStr != null;
    }

    public String getAddrStr() {
        return addrStr;
    }

    /** Places near the fix; null when none are known. */
    public List<Poi> getPoiList() {
        return poiList;
    }
}
