/*
 * A plain holder of id, name, phone and index letter. It is Serializable, so it can pass between
 * screens in an Intent or a Bundle.
 */
package com.beldario.passenger.bean;

import java.io.Serializable;

/**
 * A rider the passenger books for, or a contact from the phone book.
 */
public class ContactBean implements Serializable {
    private String id;
    private String name;
    private String phone;
    /**
     * Stored as given; nothing in this class fills it from the name.
     */
    private String letter;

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

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }
}
