package com.amap.api.services.route;

/**
 * AMap stand-in: a route kind the app asks for by the listener's shape only, never by a query.
 */
public class BusRouteResult {
}
