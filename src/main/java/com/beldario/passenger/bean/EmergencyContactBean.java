/*
 * Holds one emergency contact's id, name and phone plus a share flag, and is Serializable for
 * passing between screens.
 */
package com.beldario.passenger.bean;

import java.io.Serializable;

/**
 * An emergency contact; is_auto_share 1 shares trips with them.
 */
public class EmergencyContactBean implements Serializable {
    private String id;
    private String name;
    private String phone;
    /**
     * An int with a getter only; it defaults to 0.
     */
    private int is_auto_share;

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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getIs_auto_share() {
        return is_auto_share;
    }
}
