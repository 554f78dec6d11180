/*
 * Holds the fields of one enterprise application as a Serializable record. Only id, name, city and
 * is_verify have setters; the other fields are read-only from code.
 */
package com.beldario.passenger.bean;

import java.io.Serializable;

/**
 * The passenger's enterprise application: is_verify 1 once approved.
 */
public class EnterpriseApplyInfoBean implements Serializable {
    private String id;
    private String name;
    private String city;
    /**
     * Kept apart from the display name in city, and nothing here keeps the two in step.
     */
    private String city_id;
    private String contacts_name;
    private String scale;
    private String reason;
    private int is_verify;
    /**
     * A getter only, defaulting to 0.
     */
    private int is_corp_manager;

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

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getContacts_name() {
        return contacts_name;
    }

    public String getScale() {
        return scale;
    }

    public String getReason() {
        return reason;
    }

    public int getIs_verify() {
        return is_verify;
    }

    public void setIs_verify(int is_verify) {
        this.is_verify = is_verify;
    }

    public int getIs_corp_manager() {
        return is_corp_manager;
    }
}
