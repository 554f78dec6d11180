package com.amap.api.services.geocoder;

/**
 * AMap stand-in: the answer to an address-to-point query, which the app never asks.
 */
public class GeocodeResult {
}
