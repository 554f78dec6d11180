/*
 * A plain holder of one city's id, name, index letter and coordinates. It is Serializable, so it
 * can travel between screens in an Intent extra or a Bundle.
 */
package com.beldario.passenger.bean;

import java.io.Serializable;

/**
 * A city of service with its pinyin initial for the index.
 */
public class CityBean implements Serializable {
    private String id;
    private String name;
    /**
     * Stored as given; nothing here derives it from the name.
     */
    private String letter;
    private double latitude;
    private double longitude;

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

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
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
}
