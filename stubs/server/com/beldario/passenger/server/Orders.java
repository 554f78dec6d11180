package com.beldario.passenger.server;

import com.amap.api.services.core.Geo;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An order's course, which the server's clock drives: it waits for a driver (202), who takes it
 * ACCEPT_AFTER_MS after it was made and drives to the start (402; a booking leaves in time to
 * arrive at its use time), waits there for the passenger (403), drives the trip (405, 406 for the
 * last kilometre) and ends it (501, unpaid) until it is paid (502). Roads and speed are those of
 * the map (Geo). Also the fare rules and the cancel fee.
 */
final class Orders {

    static final int WAITING = 202;
    static final int ACCEPTED = 402;
    static final int ARRIVED = 403;
    static final int IN_TRIP = 405;
    static final int NEAR_END = 406;
    static final int UNPAID = 501;
    static final int PAID = 502;
    static final int CANCELLED = 601;

    static final long ACCEPT_AFTER_MS = 10_000;
    static final long BOARDING_MS = 60_000;
    static final long FREE_CANCEL_MS = 120_000;
    static final int CANCEL_FEE = 500;

    /**
     * Per car type (1 畅享型 … 4 豪华型): start price, per kilometre, per minute, in cents.
     */
    static final int[][] RULES = {{1000, 200, 30}, {1200, 250, 40}, {1500, 320, 50}, {2000, 450, 80}};

    private Orders() {
    }

    static boolean isUnfinished(int status) {
        return status >= WAITING && status <= UNPAID;
    }

    static LatLonPoint from(Store.Order order) {
        return new LatLonPoint(order.fromLat, order.fromLng);
    }

    static LatLonPoint to(Store.Order order) {
        return new LatLonPoint(order.toLat, order.toLng);
    }

    static float distance(Store.Order order) {
        return Geo.drivingDistance(from(order), to(order));
    }

    static int duration(Store.Order order) {
        return (int) Geo.drivingDuration(distance(order));
    }

    static long acceptAt(Store.Order order) {
        return order.created + ACCEPT_AFTER_MS;
    }

    private static long approachMs(Store.Order order) {
        return (long) (Geo.drivingDuration(Geo.drivingDistance(order.driverStart, from(order))) * 1000);
    }

    private static long departAt(Store.Order order) {
        long accept = acceptAt(order);
        return order.orderType == 20 ? Math.max(accept, order.useTime - approachMs(order)) : accept;
    }

    private static long arriveAt(Store.Order order) {
        return departAt(order) + approachMs(order);
    }

    private static long tripStartAt(Store.Order order) {
        return arriveAt(order) + BOARDING_MS;
    }

    private static long tripEndAt(Store.Order order) {
        return tripStartAt(order) + duration(order) * 1000L;
    }

    /**
     * Brings the order's state up to the server's clock.
     */
    static void advance(Store store, Store.Order order) {
        if (!isUnfinished(order.status) || order.status == UNPAID) {
            return;
        }
        long now = store.clock.now();
        if (now < acceptAt(order)) {
            order.status = WAITING;
            return;
        }
        if (order.driver == null && !assignDriver(store, order)) {
            order.status = WAITING;
            return;
        }
        if (now < arriveAt(order)) {
            order.status = ACCEPTED;
        } else if (now < tripStartAt(order)) {
            order.status = ARRIVED;
        } else if (now < tripEndAt(order)) {
            float left = distance(order) * (tripEndAt(order) - now) / Math.max(1, tripEndAt(order) - tripStartAt(order));
            order.status = left < 1000 ? NEAR_END : IN_TRIP;
        } else {
            order.status = UNPAID;
            order.driver.order = null;
        }
    }

    /**
     * The nearest free driver of the order's car type (of any type when none is free) takes it;
     * false when every driver is busy.
     */
    private static boolean assignDriver(Store store, Store.Order order) {
        long accept = acceptAt(order);
        Store.Driver best = null;
        double bestDistance = Double.MAX_VALUE;
        for (boolean sameType : new boolean[]{true, false}) {
            for (Store.Driver driver : store.drivers) {
                if (driver.order != null || sameType && driver.carType != order.carType) {
                    continue;
                }
                double d = Geo.distance(Fleet.freePosition(driver, accept), from(order));
                if (d < bestDistance) {
                    bestDistance = d;
                    best = driver;
                }
            }
            if (best != null) {
                break;
            }
        }
        if (best == null) {
            return false;
        }
        order.driver = best;
        order.driverStart = Fleet.freePosition(best, accept);
        best.order = order;
        return true;
    }

    static LatLonPoint driverPosition(Store.Order order, long now) {
        if (now < departAt(order)) {
            return order.driverStart;
        } else if (now < arriveAt(order)) {
            return along(order.driverStart, from(order), (now - departAt(order)) / (double) Math.max(1, approachMs(order)));
        } else if (now < tripStartAt(order)) {
            return from(order);
        } else if (now < tripEndAt(order)) {
            return along(from(order), to(order), (now - tripStartAt(order)) / (double) Math.max(1, tripEndAt(order) - tripStartAt(order)));
        }
        return to(order);
    }

    /**
     * The point a fraction of the way along the road (north or south, then east or west).
     */
    static LatLonPoint along(LatLonPoint from, LatLonPoint to, double fraction) {
        LatLonPoint corner = Geo.corner(from, to);
        double first = Geo.distance(from, corner);
        double total = first + Geo.distance(corner, to);
        double travelled = total * Math.max(0, Math.min(1, fraction));
        if (travelled <= first) {
            double t = first == 0 ? 1 : travelled / first;
            return new LatLonPoint(from.getLatitude() + (corner.getLatitude() - from.getLatitude()) * t, from.getLongitude());
        }
        double second = total - first;
        double t = second == 0 ? 1 : (travelled - first) / second;
        return new LatLonPoint(to.getLatitude(), corner.getLongitude() + (to.getLongitude() - corner.getLongitude()) * t);
    }

    static int[] rule(int carType) {
        return RULES[Math.max(1, Math.min(4, carType)) - 1];
    }

    /**
     * The fare's lines: start price, distance (per started kilometre) and time (per started minute).
     */
    static List<Map<String, Object>> feeItems(int carType, float distance, int duration) {
        int[] rule = rule(carType);
        List<Map<String, Object>> items = new ArrayList<>();
        items.add(fee("起步价", rule[0]));
        items.add(fee("里程费(" + String.format("%.1f", distance / 1000) + "公里)", (int) Math.ceil(distance / 1000) * rule[1]));
        items.add(fee("时长费(" + (int) Math.ceil(duration / 60.0) + "分钟)", (int) Math.ceil(duration / 60.0) * rule[2]));
        return items;
    }

    static int price(int carType, float distance, int duration) {
        int price = 0;
        for (Map<String, Object> item : feeItems(carType, distance, duration)) {
            price += (int) item.get("amount");
        }
        return price;
    }

    private static Map<String, Object> fee(String name, int amount) {
        Map<String, Object> fee = new LinkedHashMap<>();
        fee.put("name", name);
        fee.put("amount", amount);
        return fee;
    }

    /**
     * Free while the order waits and for FREE_CANCEL_MS after a driver takes it; a fee after that
     * or once the driver is there; no cancelling once the trip has begun.
     */
    static int cancelFee(Store store, Store.Order order) {
        advance(store, order);
        switch (order.status) {
            case WAITING:
                return 0;
            case ACCEPTED:
                return store.clock.now() - acceptAt(order) > FREE_CANCEL_MS ? CANCEL_FEE : 0;
            case ARRIVED:
                return CANCEL_FEE;
            default:
                Store.refuse("行程已开始，无法取消");
                return 0;
        }
    }
}
