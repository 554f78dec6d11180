package com.amap.api.services.core;

/**
 * AMap stand-in: a search service's failure, and its result codes.
 */
public class AMapException extends Exception {

    public static final int CODE_AMAP_SUCCESS = 1000;

    public static final int CODE_AMAP_CLIENT_INVALID_PARAMETER = 1901;
}
