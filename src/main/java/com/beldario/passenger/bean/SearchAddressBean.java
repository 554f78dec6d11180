/*
 * Value object for one place, with every field mutable through setters. It is Serializable, so it
 * can be put into an Intent or Bundle and passed between screens.
 */
package com.beldario.passenger.bean;

import java.io.Serializable;

/**
 * A place: a POI found on the map or an address the passenger saved.
 */
public class SearchAddressBean implements Serializable {
    /**
     * Stays null for a place built by the five-argument constructor; only a setter gives it a
     * value.
     */
    private String id;
    private String name;
    private String address;
    private double latitude;
    private double longitude;
    private String poiId;

    /**
     * Leaves the strings null and both coordinates 0.0; callers fill it through the setters.
     */
    public SearchAddressBean() {
    }

    /**
     * Takes longitude before latitude, the reverse of the field order, so callers must pass them
     * in this order; id is left null.
     */
    public SearchAddressBean(String name, String address, double longitude, double latitude, String poiId) {
        this.name = name;
        this.address = address;
        this.longitude = longitude;
        this.latitude = latitude;
        this.poiId = poiId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }
}
