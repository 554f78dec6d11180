package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.Geo;

/**
 * AMap stand-in: reverse geocoding gives the region of the place nearest the point, with that
 * place's name ending the formatted address.
 */
public class GeocodeSearch {

    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener listener;

    /**
     * Never throws in this stub and ignores the context; the AMap constructor throws AMapException
     * until privacy consent has been given.
     */
    public GeocodeSearch(Context context) throws AMapException {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        Geo.Place place = Geo.nearest(query.getPoint().getLatitude(), query.getPoint().getLongitude());
        RegeocodeAddress address = new RegeocodeAddress(place.province, place.city, place.district, place.township,
                place.region() + place.name);
        Geo.deliver(() -> listener.onRegeocodeSearched(new RegeocodeResult(address), AMapException.CODE_AMAP_SUCCESS));
    }
}
