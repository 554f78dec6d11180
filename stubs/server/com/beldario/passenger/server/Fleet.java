package com.beldario.passenger.server;

import com.amap.api.services.core.Geo;
import com.amap.api.services.core.LatLonPoint;

/**
 * The drivers: two cars near each known place, circling slowly there while they are free.
 */
final class Fleet {

    private static final String[] SURNAMES = {"张", "王", "李", "赵", "陈", "刘", "杨", "黄"};
    private static final String[][] CARS = {
            {"大众", "朗逸", "白色"}, {"丰田", "凯美瑞", "黑色"}, {"别克", "GL8", "银色"}, {"奔驰", "E级", "黑色"}};
    private static final double CIRCLE_RADIUS = 300;
    private static final long CIRCLE_MS = 600_000;

    private Fleet() {
    }

    static void create(Store store) {
        int id = 1;
        for (Geo.Place place : Geo.places()) {
            for (int i = 0; i < 2; i++, id++) {
                int carType = (id - 1) % 4 + 1;
                double angle = id * 2.399;
                double lat = place.lat + Math.sin(angle) * 0.004;
                double lng = place.lng + Math.cos(angle) * 0.004;
                String[] car = CARS[carType - 1];
                store.drivers.add(new Store.Driver(id, SURNAMES[id % SURNAMES.length] + "师傅" + id,
                        String.format("139%08d", id), String.format("%.1f", 4.5 + (id % 5) / 10.0), carType,
                        car[0], car[1], car[2], String.format("粤B%05d", 10000 + id * 37), lat, lng, angle));
            }
        }
    }

    /**
     * Where a free driver is at a time.
     */
    static LatLonPoint freePosition(Store.Driver driver, long time) {
        double angle = driver.phase + 2 * Math.PI * (time % CIRCLE_MS) / CIRCLE_MS;
        double metresPerDegree = 111_320;
        return new LatLonPoint(driver.baseLat + Math.sin(angle) * CIRCLE_RADIUS / metresPerDegree,
                driver.baseLng + Math.cos(angle) * CIRCLE_RADIUS / (metresPerDegree * Math.cos(Math.toRadians(driver.baseLat))));
    }

    /**
     * The heading of a free driver, in degrees.
     */
    static float direction(Store.Driver driver, long time) {
        double angle = driver.phase + 2 * Math.PI * (time % CIRCLE_MS) / CIRCLE_MS;
        return (float) ((Math.toDegrees(angle) + 360) % 360);
    }
}
