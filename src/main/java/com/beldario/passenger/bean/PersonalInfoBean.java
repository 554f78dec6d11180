/*
 * Plain data holder for a user's nickname, birthday, phone, sex and an integer verify flag, with
 * one getter and setter per field. It is Serializable, so instances can go through Java
 * serialization, for example inside a Bundle.
 */
package com.beldario.passenger.bean;

import java.io.Serializable;

public class PersonalInfoBean implements Serializable {
    private String nick_name;
    private String birthday;
    private String phone;
    private String sex;
    /**
     * Primitive int, so it reads 0 until set; unlike the String fields, which stay null.
     */
    private int is_verify;

    public String getBirthday() {
        return birthday;
    }

    public int getIs_verify() {
        return is_verify;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getPhone() {
        return phone;
    }
    public String getSex() {
        return sex;
    }


    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }
    public void setIs_verify(int is_verify) {
        this.is_verify = is_verify;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
