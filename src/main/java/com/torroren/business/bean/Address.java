/*
 * Holds one chosen location as public, mutable fields with matching accessors; nothing validates
 * or derives values, so each field is whatever the caller last set, and null until then.
 */
package com.torroren.business.bean;

import com.baidu.mapapi.model.LatLng;

/**
 * 选择的门店地址：名称、坐标，以及反向地理编码补全的省市区、街道和门牌号。
 */
public class Address {
    public String addressName;      // 地点名称
    public String addressDetail;    // 详细地址
    public String province;         // 省
    public String city;             // 市
    public String district;         // 区
    public String street;           // 街道
    public String streetNumber;     // 门牌号
    /**
     * The fields are public and also reachable through getters and setters over the same values,
     * so a direct write and a setter call are interchangeable.
     */
    public LatLng latLng;           // 坐标

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public void setStreetNumber(String streetNumber) {
        this.streetNumber = streetNumber;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    /**
     * The coordinates use the Baidu map SDK's LatLng type.
     */
    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }
}
