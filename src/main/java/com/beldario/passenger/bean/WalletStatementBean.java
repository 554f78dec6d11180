/*
 * One statement line: source and type codes with their description texts, an amount, remark, order
 * id, several date strings and a prefix. All members are plain getters and setters with no logic.
 */
package com.beldario.passenger.bean;

public class WalletStatementBean {
    /**
     * from and type are int codes, each kept alongside a description string (from_desc,
     * type_desc), so text can be shown without mapping the code.
     */
    private int from;
    private String from_desc;
    /**
     * A float holds fractional amounts only approximately, so a value such as 0.1 is not stored
     * exactly.
     */
    private float money;
     private int type;
     private String type_desc;
    private String remark;
    private String order_id;
    /**
     * All three date values are kept as raw strings, with no parsing or format check.
     */
    private String date;
     private String created_at;
     private String updated_at;
    private String prefix;

    public String getCreated_at() {
        return created_at;
    }

    public String getDate() {
        return date;
    }

    public int getFrom() {
        return from;
    }

    public String getFrom_desc() {
        return from_desc;
    }

    public float getMoney() {
        return money;
    }

    public String getOrder_id() {
        return order_id;
    }


    public String getRemark() {
        return remark;
    }

    public int getType() {
        return type;
    }

    public String getType_desc() {
        return type_desc;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setFrom_desc(String from_desc) {
        this.from_desc = from_desc;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }


    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setType_desc(String type_desc) {
        this.type_desc = type_desc;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }
}
