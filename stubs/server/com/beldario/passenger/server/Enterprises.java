package com.beldario.passenger.server;

import java.util.Map;

/**
 * Enterprise accounts. An application waits for review (is_verify 0) until an administrator
 * approves it (1, see PassengerServer.approveEnterprise): the applicant then manages the
 * enterprise, whose account pays its members' trips.
 */
final class Enterprises {

    static final String VEHICLE_RULE = "工作日 07:00-22:00 可用车，单笔订单不超过200元。";

    private Enterprises() {
    }

    static void register(PassengerServer server, Store store) {
        server.secured("corp/applyInfo", r -> {
            Store.Enterprise e = store.enterpriseOf(r.user);
            if (e == null) {
                return Routes.map("id", "0", "is_verify", -1, "is_corp_manager", 0);
            }
            return Routes.map("id", e.id, "name", e.name, "city", e.city, "city_id", e.cityId, "contacts_name", e.contactsName,
                    "scale", e.scale, "reason", e.reason, "is_verify", e.isVerify,
                    "is_corp_manager", r.user.uid.equals(e.managerUid) ? 1 : 0);
        });
        server.secured("corp/apply", r -> {
            apply(store, r);
            return Routes.map();
        });
        server.secured("corp/info", r -> {
            Store.Enterprise e = verified(store, r.get("corp_id"), r.user);
            if (!r.user.uid.equals(e.managerUid)) {
                Store.refuse("仅企业管理员可查看");
            }
            int orders = 0;
            float used = 0;
            for (Store.Order order : store.orders.values()) {
                if (e.id.equals(order.corpId)) {
                    orders++;
                    used += Orders.price(order.carType, Orders.distance(order), Orders.duration(order)) / 100f;
                }
            }
            return Routes.map("id", e.id, "name", e.name, "balance", e.balance, "customer_service_tel", Routes.SERVICE_PHONE,
                    "vehicle_rule", VEHICLE_RULE, "order_count", orders, "user_count", e.members.size(),
                    "used_money", used, "invoice_balance", used);
        });
        server.secured("corp/personalInfo", r -> {
            Store.Enterprise e = verified(store, r.user.corpId, r.user);
            return Routes.map("corp_name", e.name, "identify", r.user.uid.equals(e.managerUid) ? "管理员" : "员工",
                    "balance", e.balance, "customer_service_tel", Routes.SERVICE_PHONE, "vehicle_rule", VEHICLE_RULE,
                    "add_corp_at", Store.format(e.joined, "yyyy-MM-dd"));
        });
    }

    private static Store.Enterprise verified(Store store, String corpId, Store.User user) {
        Store.Enterprise e = corpId == null ? null : store.enterprises.get(corpId);
        if (e == null || e.isVerify != 1 || !e.members.contains(user.uid)) {
            Store.refuse("企业账户不可用");
        }
        return e;
    }

    static void apply(Store store, PassengerServer.Request r) {
        Map<String, String> p = r.params;
        if (Store.blank(p.get("name"))) {
            Store.refuse("请输入企业名称");
        }
        if (Store.blank(p.get("city"))) {
            Store.refuse("请选择所在城市");
        }
        if (Store.blank(p.get("scale"))) {
            Store.refuse("请选择企业规模");
        }
        if (Store.blank(p.get("contacts_name"))) {
            Store.refuse("请输入联系人姓名");
        }
        if (!Store.isPhone(p.get("phone"))) {
            Store.refuse("请输入正确的联系人手机号");
        }
        Store.Enterprise e = store.enterpriseOf(r.user);
        if (e != null && e.isVerify == 0) {
            Store.refuse("申请正在审核中");
        }
        if (e != null && e.isVerify == 1) {
            Store.refuse("企业已开通");
        }
        if (e == null) {
            e = new Store.Enterprise();
            e.id = store.nextId("");
            e.applicant = r.user.uid;
            store.enterprises.put(e.id, e);
        }
        e.name = p.get("name").trim();
        e.city = p.get("city");
        e.cityId = r.get("city_id");
        e.scale = p.get("scale");
        e.contactsName = p.get("contacts_name").trim();
        e.phone = p.get("phone");
        e.isVerify = 0;
        e.reason = "";
    }
}
