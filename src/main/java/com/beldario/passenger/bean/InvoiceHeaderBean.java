/*
 * Holds the invoice header details: title, tax identity code, bank, address, contact fields,
 * content, remark and type. Each field is a plain value with a getter and a setter, and there is
 * no validation or formatting.
 */
package com.beldario.passenger.bean;

public class InvoiceHeaderBean {

    private String address;//企业默认地址
    private String bank_name;//开户银行
    private String bank_no;//银行账号
    private String content;//发票内容
    private String corp_phone;//营业电话
    private String email;//邮箱
    private String identity_code;//纳税识别号
    private String phone;//开票人联系方式
    private String remark;//发票备注
    private String title;//发票抬头
    /**
     * An int type defaults to 0 when never set, so 0 must not also be used as a real type unless
     * that is intended.
     */
    private int type;//发票类型

    public String getAddress() {
        return address;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getBank_no() {
        return bank_no;
    }

    public String getContent() {
        return content;
    }

    public String getCorp_phone() {
        return corp_phone;
    }

    public String getEmail() {
        return email;
    }

    public String getIdentity_code() {
        return identity_code;
    }

    public String getPhone() {
        return phone;
    }

    public String getRemark() {
        return remark;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns 0 for a bean whose type was never set.
     */
    public int getType() {
        return type;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public void setBank_no(String bank_no) {
        this.bank_no = bank_no;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCorp_phone(String corp_phone) {
        this.corp_phone = corp_phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIdentity_code(String identity_code) {
        this.identity_code = identity_code;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
