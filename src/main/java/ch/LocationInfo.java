/*
 * A Serializable holder for a picked place: its name, administrative parts, address text and a
 * Baidu LatLng, each set one by one and null until set.
 */
package ch;

import com.baidu.mapapi.model.LatLng;

/**
 * A place picked on the map or from the address suggestions.
 */
public class LocationInfo implements java.io.Serializable {

    /**
     * The place's name, kept apart from the address text.
     */
    private String name;
    private String city;
    /**
     * Coordinates as the Baidu map SDK's LatLng; getLatLng and getLocation both return this same
     * object.
     */
    private LatLng location;
    private String address;
    private String province;
    private String district;
    private String street;
    private String streetNumber;

    public String getAddress() {
        return address;
    }

    /**
     * Returns the street value; there is no separate building field.
     */
    public String getBuilding() {
        return street;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public LatLng getLatLng() {
        return location;
    }

    public LatLng getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    public String getProvince() {
        return province;
    }

    /**
     * The full address text, stored apart from the province, city, district and street parts.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setLocation(LatLng location) {
        this.location = location;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setStreetNumber(String streetNumber) {
        this.streetNumber = streetNumber;
    }
}
