/*
 * Position and heading of one car on the map, a plain holder with getters and setters.
 */
package com.beldario.passenger.bean;

/**
 * A car near the passenger, as the map shows it.
 */
public class CarBean {
    private int id;
    private double latitude;
    private double longitude;
    /**
     * Has a getter but no setter, so code in this class never changes it after creation.
     */
    private float direction;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public float getDirection() {
        return direction;
    }
}
