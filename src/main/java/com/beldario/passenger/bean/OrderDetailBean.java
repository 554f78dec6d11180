/*
 * Holds the full data for one order: passenger and driver identity and phones, pickup and drop-off
 * names, addresses and coordinates, car details, fee items, price, status, timing and enterprise
 * id. Each field has only a plain getter and setter, with no checks or conversions, so callers
 * receive exactly what was set and null or 0 for anything that was not.
 */
package com.beldario.passenger.bean;

import java.util.List;

public class OrderDetailBean{

    /**
     * user_id and order_id are strings and are kept as given.
     */
    private String user_id;
    private String order_id;
    private String passenger_name;
    private String passenger_phone;
    /**
     * Three driver numbers are kept apart: the direct phone, a virtual phone and an agent virtual
     * phone; callers choose which one to dial.
     */
    private String drive_name;
    private String drive_phone;
    private String drive_virtual_phone;
    private String driver_agent_virtual_phone;
    /**
     * The driver rating is held as a String, not a number, so any numeric use needs parsing by the
     * caller.
     */
    private String drive_star;
    private int priceMode;// 计价方式
    private int order_type;
    private String from_name;
    private String from_address;
    /**
     * Coordinates are doubles that default to 0.0, so an unset point reads as latitude 0,
     * longitude 0 rather than as missing.
     */
    private double from_latitude;
    private double from_longitude;
    private String to_name;
    private String to_address;
    /**
     * The destination lists longitude before latitude while the origin lists latitude first; the
     * getters and setters are named per field, so the order here does not matter.
     */
    private double to_longitude;
    private double to_latitude;
    /**
     * price and origin_price are separate ints, and neither is computed from the other in this
     * class.
     */
    private int price;
    private int status;
    private String car_model;
    private String car_color;
    private String car_license_plate;
    private String car_brand;
    /**
     * The fee list is stored and returned by reference, so changing the list a caller gets also
     * changes this bean's fees.
     */
    private List<FeeBean> get_fee_item;
    /**
     * time and distance are plain ints with no stated unit in this class.
     */
    private int time;
    private int distance;
    private String use_at;
    private int car_type;
    private int origin_price;
    /**
     * corp_id is null for an order that was never given one.
     */
    private String corp_id;

    public String getCar_brand() {
        return car_brand;
    }

    public String getCar_color() {
        return car_color;
    }

    public String getCar_license_plate() {
        return car_license_plate;
    }

    public String getCar_model() {
        return car_model;
    }

    public String getCorp_id() {
        return corp_id;
    }

    public String getDrive_name() {
        return drive_name;
    }

    public String getDrive_phone() {
        return drive_phone;
    }

    public String getDrive_star() {
        return drive_star;
    }

    public String getDrive_virtual_phone() {
        return drive_virtual_phone;
    }

    public String getDriver_agent_virtual_phone() {
        return driver_agent_virtual_phone;
    }

    /**
     * The getter name repeats "get" because the field name itself starts with get_.
     */
    public List<FeeBean> getGet_fee_item() {
        return get_fee_item;
    }

    public int getCar_type() {
        return car_type;
    }

    public int getDistance() {
        return distance;
    }

    public int getOrder_type() {
        return order_type;
    }

    public int getOrigin_price() {
        return origin_price;
    }

    public int getPriceMode() {
        return priceMode;
    }

    public int getPrice() {
        return price;
    }

    public int getStatus() {
        return status;
    }

    public int getTime() {
        return time;
    }

    public double getFrom_latitude() {
        return from_latitude;
    }

    public double getFrom_longitude() {
        return from_longitude;
    }

    public double getTo_latitude() {
        return to_latitude;
    }

    public double getTo_longitude() {
        return to_longitude;
    }

    public String getFrom_address() {
        return from_address;
    }

    public String getUse_at() {
        return use_at;
    }

    public String getFrom_name() {
        return from_name;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getPassenger_name() {
        return passenger_name;
    }

    public String getPassenger_phone() {
        return passenger_phone;
    }

    public String getTo_address() {
        return to_address;
    }

    public String getTo_name() {
        return to_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setPassenger_name(String passenger_name) {
        this.passenger_name = passenger_name;
    }

    public void setPassenger_phone(String passenger_phone) {
        this.passenger_phone = passenger_phone;
    }

    public void setDrive_name(String drive_name) {
        this.drive_name = drive_name;
    }

    public void setDrive_phone(String drive_phone) {
        this.drive_phone = drive_phone;
    }

    public void setDrive_virtual_phone(String drive_virtual_phone) {
        this.drive_virtual_phone = drive_virtual_phone;
    }

    public void setDriver_agent_virtual_phone(String driver_agent_virtual_phone) {
        this.driver_agent_virtual_phone = driver_agent_virtual_phone;
    }

    public void setDrive_star(String drive_star) {
        this.drive_star = drive_star;
    }

    public void setPriceMode(int priceMode) {
        this.priceMode = priceMode;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public void setFrom_name(String from_name) {
        this.from_name = from_name;
    }

    public void setFrom_address(String from_address) {
        this.from_address = from_address;
    }

    public void setFrom_latitude(double from_latitude) {
        this.from_latitude = from_latitude;
    }

    public void setFrom_longitude(double from_longitude) {
        this.from_longitude = from_longitude;
    }

    public void setTo_name(String to_name) {
        this.to_name = to_name;
    }

    public void setTo_address(String to_address) {
        this.to_address = to_address;
    }

    public void setTo_longitude(double to_longitude) {
        this.to_longitude = to_longitude;
    }

    public void setTo_latitude(double to_latitude) {
        this.to_latitude = to_latitude;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCar_model(String car_model) {
        this.car_model = car_model;
    }

    public void setCar_color(String car_color) {
        this.car_color = car_color;
    }

    public void setCar_license_plate(String car_license_plate) {
        this.car_license_plate = car_license_plate;
    }

    public void setCar_brand(String car_brand) {
        this.car_brand = car_brand;
    }

    public void setGet_fee_item(List<FeeBean> get_fee_item) {
        this.get_fee_item = get_fee_item;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setUse_at(String use_at) {
        this.use_at = use_at;
    }

    public void setCar_type(int car_type) {
        this.car_type = car_type;
    }

    public void setOrigin_price(int origin_price) {
        this.origin_price = origin_price;
    }

    public void setCorp_id(String corp_id) {
        this.corp_id = corp_id;
    }
}
