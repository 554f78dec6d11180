/*
 * Pairs a URL with a version number string. Both are plain strings, null until set, and nothing
 * here parses or compares versions.
 */
package com.beldario.passenger.bean;

public class VersionBean {

    private String url;
    private String version_number;

    public String getUrl() {
        return url;
    }

    public String getVersion_number() {
        return version_number;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion_number(String version_number) {
        this.version_number = version_number;
    }
}
