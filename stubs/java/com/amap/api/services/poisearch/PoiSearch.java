package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.Geo;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * AMap stand-in: keyword search over the place list. A place matches when its name, address or
 * region holds the keyword, or the keyword holds its region (the text reverse geocoding gives);
 * a city narrows the search, and a bound keeps only places within its radius, nearest first. An
 * empty keyword without a bound is refused, as the service refuses it.
 */
public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String query;
        private final String ctgr;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        /**
         * The category is kept only for equality and never filters the search, while AMap limits
         * the results to that place type.
         */
        public Query(String query, String ctgr, String city) {
            this.query = query == null ? "" : query;
            this.ctgr = ctgr == null ? "" : ctgr;
            this.city = city == null ? "" : city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Query)) {
                return false;
            }
            Query q = (Query) o;
            return query.equals(q.query) && ctgr.equals(q.ctgr) && city.equals(q.city)
                    && pageSize == q.pageSize && pageNum == q.pageNum;
        }

        @Override
        public int hashCode() {
            return Objects.hash(query, ctgr, city, pageSize, pageNum);
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        /**
         * isDistanceSort is ignored, so a bounded search always comes back nearest first, while in
         * AMap this flag chooses distance order.
         */
        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.radius = radiusInMeters;
        }

        public LatLonPoint getCenter() {
            return center;
        }

        public int getRange() {
            return radius;
        }
    }

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) throws AMapException {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        Query q = query;
        SearchBound b = bound;
        if (q.query.trim().isEmpty() && b == null) {
            Geo.deliver(() -> listener.onPoiSearched(null, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER));
            return;
        }
        List<PoiItem> found = search(q, b);
        int first = Math.max(q.pageNum - 1, 0) * q.pageSize;
        List<PoiItem> page = new ArrayList<>(found.subList(Math.min(first, found.size()), Math.min(first + q.pageSize, found.size())));
        Geo.deliver(() -> listener.onPoiSearched(new PoiResult(q, page), AMapException.CODE_AMAP_SUCCESS));
    }

    static List<PoiItem> search(Query q, SearchBound b) {
        String keyword = q.query.trim();
        String city = Geo.withoutCitySuffix(q.city.trim());
        List<PoiItem> found = new ArrayList<>();
        for (Geo.Place place : Geo.places()) {
            if (!city.isEmpty() && !city.equals(Geo.withoutCitySuffix(place.city))) {
                continue;
            }
            boolean matches = keyword.isEmpty() || place.name.contains(keyword) || place.address.contains(keyword)
                    || place.region().contains(keyword) || keyword.contains(place.region());
            if (!matches) {
                continue;
            }
            PoiItem item = new PoiItem(place.id, new LatLonPoint(place.lat, place.lng), place.name, place.address);
            if (b != null) {
                double d = Geo.distance(b.getCenter(), item.getLatLonPoint());
                if (d > b.getRange()) {
                    continue;
                }
                item.setDistance((int) d);
            }
            found.add(item);
        }
        if (b != null) {
            found.sort((x, y) -> Integer.compare(x.getDistance(), y.getDistance()));
        }
        return found;
    }
}
