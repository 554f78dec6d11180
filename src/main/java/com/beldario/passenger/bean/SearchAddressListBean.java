/*
 * Groups one company address and one home address with two lists of SearchAddressBean, common
 * entries and a search log. Each field is only stored and returned as given.
 */
package com.beldario.passenger.bean;

import java.util.List;

public class SearchAddressListBean {

    private SearchAddressBean company;
    private SearchAddressBean home;
    /**
     * Neither list is created here, so both stay null until a setter runs, and callers must check
     * for null before iterating.
     */
    private List<SearchAddressBean> common;
    private List<SearchAddressBean> searchLog;

    public List<SearchAddressBean> getCommon() {
        return common;
    }

    public SearchAddressBean getCompany() {
        return company;
    }

    public SearchAddressBean getHome() {
        return home;
    }

    public List<SearchAddressBean> getSearchLog() {
        return searchLog;
    }

    public void setCommon(List<SearchAddressBean> common) {
        this.common = common;
    }

    public void setCompany(SearchAddressBean company) {
        this.company = company;
    }

    public void setHome(SearchAddressBean home) {
        this.home = home;
    }

    public void setSearchLog(List<SearchAddressBean> searchLog) {
        this.searchLog = searchLog;
    }
}
