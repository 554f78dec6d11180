package com.beldario.passenger.server;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Payments. "from" is how (1 WeChat, 2 Alipay, 3 wallet, 4 enterprise account) and "type" what
 * for (1 wallet recharge, 2 an order's fare, 3 enterprise recharge, 4 a cancel fee). The wallet
 * and the enterprise account pay at once from their balance; WeChat and Alipay get a payment
 * order, which stays open until their own servers, which can't be had here, confirm it.
 */
final class Payments {

    private Payments() {
    }

    static String fromDesc(int from) {
        switch (from) {
            case 1:
                return "微信";
            case 2:
                return "支付宝";
            case 3:
                return "钱包";
            case 4:
                return "企业账户";
            default:
                return "";
        }
    }

    static String typeDesc(int type) {
        switch (type) {
            case 1:
                return "钱包充值";
            case 2:
                return "订单支付";
            case 3:
                return "企业充值";
            case 4:
                return "取消费";
            default:
                return "";
        }
    }

    static float money(PassengerServer.Request request) {
        try {
            float money = Float.parseFloat(request.get("money").trim());
            if (money > 0) {
                return money;
            }
        } catch (NumberFormatException e) {
            // refused below
        }
        Store.refuse("金额不正确");
        return 0;
    }

    /**
     * The amount an order payment must be: the fare for type 2, the cancel fee for type 4.
     */
    private static Store.Order payable(Store store, Store.User user, int type, String orderId, float money) {
        if (type != 2 && type != 4) {
            Store.refuse("支付类型不正确");
        }
        Store.Order order = store.order(user, orderId);
        int due;
        if (type == 2) {
            if (order.status != Orders.UNPAID) {
                Store.refuse(order.status == Orders.PAID ? "订单已支付" : "行程尚未结束");
            }
            due = Orders.price(order.carType, Orders.distance(order), Orders.duration(order));
        } else {
            if (order.cancelFeePaid) {
                Store.refuse("取消费已支付");
            }
            due = Orders.cancelFee(store, order);
        }
        if (Math.round(money * 100) != due) {
            Store.refuse("支付金额不正确");
        }
        return order;
    }

    /**
     * Pays an order's fare or cancel fee from the wallet (from 3) or the enterprise account
     * (from 4) at once.
     */
    static Map<String, Object> payFromBalance(Store store, Store.User user, PassengerServer.Request request) {
        int from = request.getInt("from", 0);
        int type = request.getInt("type", 0);
        float money = money(request);
        Store.Order order = payable(store, user, type, request.get("order_id"), money);
        if (from == 3) {
            if (user.money + 1e-4 < money) {
                Store.refuse("钱包余额不足");
            }
            user.money -= money;
        } else if (from == 4) {
            Store.Enterprise enterprise = store.enterprises.get(request.get("corp_id"));
            if (enterprise == null || enterprise.isVerify != 1 || !enterprise.members.contains(user.uid)) {
                Store.refuse("企业账户不可用");
            }
            if (enterprise.balance + 1e-4 < money) {
                Store.refuse("企业账户余额不足");
            }
            enterprise.balance -= money;
            order.corpId = enterprise.id;
        } else {
            Store.refuse("支付方式不正确");
        }
        if (type == 2) {
            order.status = Orders.PAID;
        } else {
            order.cancelFeePaid = true;
        }
        store.addStatement(user, from, -money, type, typeDesc(type), order.id, from == 4 ? order.corpId : null);
        return new LinkedHashMap<>();
    }

    /**
     * A WeChat (from 1) or Alipay (from 2) payment order for a fare, a cancel fee or a recharge.
     */
    static Map<String, Object> createPayment(Store store, Store.User user, PassengerServer.Request request) {
        int from = request.getInt("from", 0);
        int type = request.getInt("type", 0);
        float money = money(request);
        if (from != 1 && from != 2) {
            Store.refuse("支付方式不正确");
        }
        String orderId = null;
        if (type == 2 || type == 4) {
            orderId = payable(store, user, type, request.get("order_id"), money).id;
        } else if (type == 3) {
            Store.Enterprise enterprise = store.enterprises.get(request.get("corp_id"));
            if (enterprise == null || !user.uid.equals(enterprise.managerUid)) {
                Store.refuse("企业账户不可用");
            }
        } else if (type != 1) {
            Store.refuse("支付类型不正确");
        }
        return payString(store, user, from, type, money, orderId, request.get("corp_id"));
    }

    /**
     * WeChat's or Alipay's server reports a payment made: it takes effect.
     */
    static void confirm(Store store, Store.Payment payment) {
        Store.User user = store.users.get(payment.uid);
        Store.Enterprise enterprise = payment.corpId == null ? null : store.enterprises.get(payment.corpId);
        switch (payment.type) {
            case 1:
                user.money += payment.money;
                break;
            case 3:
                enterprise.balance += payment.money;
                break;
            case 2:
                store.orders.get(payment.orderId).status = Orders.PAID;
                break;
            default:
                store.orders.get(payment.orderId).cancelFeePaid = true;
                break;
        }
        boolean topUp = payment.type == 1 || payment.type == 3;
        store.addStatement(user, payment.from, topUp ? payment.money : -payment.money, payment.type, typeDesc(payment.type),
                payment.orderId, payment.type == 3 ? payment.corpId : null);
        store.payments.remove(payment.id);
    }

    private static Map<String, Object> payString(Store store, Store.User user, int from, int type, float money,
                                                 String orderId, String corpId) {
        Store.Payment payment = new Store.Payment();
        payment.id = store.nextId("P");
        payment.uid = user.uid;
        payment.from = from;
        payment.type = type;
        payment.money = money;
        payment.orderId = orderId;
        payment.corpId = corpId;
        store.payments.put(payment.id, payment);
        Map<String, Object> pay = new LinkedHashMap<>();
        if (from == 2) {
            pay.put("orderInfo", "out_trade_no=" + payment.id + "&subject=" + typeDesc(type)
                    + "&total_amount=" + String.format("%.2f", money));
        } else if (from == 1) {
            pay.put("appid", "YOUR_WECHAT_APP_ID");
            pay.put("partnerid", "1900000109");
            pay.put("prepayid", "wx" + payment.id);
            pay.put("packageValue", "Sign=WXPay");
            pay.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            pay.put("timestamp", String.valueOf(store.clock.now() / 1000));
            pay.put("sign", Integer.toHexString((payment.id + money).hashCode()));
        }
        return pay;
    }
}
