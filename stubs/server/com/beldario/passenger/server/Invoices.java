package com.beldario.passenger.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Electronic invoices for paid trips. An invoice covers the trips chosen (each at most once),
 * for the sum of their fares; it is being issued (1) for ISSUE_MS, then issued (2). The headers
 * offered are those of the user's earlier invoices.
 */
final class Invoices {

    static final long ISSUE_MS = 60_000;

    private Invoices() {
    }

    static void register(PassengerServer server, Store store) {
        server.secured("invoice/headers", r -> {
            Map<String, Map<String, Object>> headers = new LinkedHashMap<>();
            for (Store.Invoice invoice : store.invoices.values()) {
                if (invoice.uid.equals(r.user.uid)) {
                    headers.put(invoice.type + invoice.title, header(invoice));
                }
            }
            return new ArrayList<>(headers.values());
        });
        server.secured("invoice/submit", r -> header(submit(store, r)));
        server.secured("invoice/list", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Invoice invoice : store.invoices.values()) {
                if (invoice.uid.equals(r.user.uid)) {
                    list.add(0, Routes.map("id", invoice.id, "created_at", Store.format(invoice.created, "yyyy-MM-dd HH:mm"),
                            "price", invoice.price, "status", status(store, invoice)));
                }
            }
            return list;
        });
        server.secured("invoice/detail", r -> {
            Store.Invoice invoice = store.invoices.get(r.get("id"));
            if (invoice == null || !invoice.uid.equals(r.user.uid)) {
                Store.refuse("发票不存在");
            }
            List<Map<String, Object>> trips = new ArrayList<>();
            for (Store.Order order : invoice.orders) {
                trips.add(Routes.itinerary(order));
            }
            return Routes.map("type", invoice.type, "title", invoice.title, "identity_code", invoice.identityCode,
                    "content", invoice.content, "price", invoice.price, "created_at", Store.format(invoice.created, "yyyy-MM-dd HH:mm"),
                    "phone", invoice.phone, "email", invoice.email, "status", status(store, invoice), "orderList", trips);
        });
    }

    static int status(Store store, Store.Invoice invoice) {
        return store.clock.now() - invoice.created < ISSUE_MS ? 1 : 2;
    }

    static Map<String, Object> header(Store.Invoice invoice) {
        return Routes.map("type", invoice.type, "title", invoice.title, "identity_code", invoice.identityCode,
                "content", invoice.content, "phone", invoice.phone, "email", invoice.email);
    }

    static Store.Invoice submit(Store store, PassengerServer.Request r) {
        int type = r.getInt("type", 0);
        if (Store.blank(r.get("title"))) {
            Store.refuse("请填写发票抬头");
        }
        if (type == 1 && Store.blank(r.get("identity_code"))) {
            Store.refuse("请填写纳税人识别号");
        }
        if (Store.blank(r.get("email")) || !r.get("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            Store.refuse("请填写正确的电子邮箱");
        }
        List<Store.Order> orders = new ArrayList<>();
        int price = 0;
        for (String id : Routes.csv(r.get("order_id"))) {
            Store.Order order = store.orders.get(id);
            if (order == null || !order.uid.equals(r.user.uid) || order.status != Orders.PAID) {
                Store.refuse("行程不可开票");
            }
            if (order.invoiceId != null) {
                Store.refuse("行程已开过发票");
            }
            orders.add(order);
            price += Orders.price(order.carType, Orders.distance(order), Orders.duration(order));
        }
        Store.Invoice invoice = new Store.Invoice();
        invoice.id = store.nextId("I");
        invoice.uid = r.user.uid;
        invoice.type = type;
        invoice.title = r.get("title").trim();
        invoice.identityCode = r.get("identity_code");
        invoice.content = r.get("content");
        invoice.phone = r.get("phone");
        invoice.email = r.get("email").trim();
        invoice.price = price;
        invoice.created = store.clock.now();
        invoice.orders = orders;
        for (Store.Order order : orders) {
            order.invoiceId = invoice.id;
        }
        store.invoices.put(invoice.id, invoice);
        return invoice;
    }
}
