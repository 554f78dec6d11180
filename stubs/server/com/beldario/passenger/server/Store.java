/*
 * Keeps a passenger ride-hailing server's whole state in memory: users, SMS codes, addresses,
 * contacts, drivers, orders, statements, invoices, enterprises and pending payments, held in plain
 * maps and lists that callers must guard by locking the store. Sign-in runs in three steps. login
 * finds or creates the user for a phone and gives it a pending token. sendCode stores a random
 * six-digit code per phone. loginByCode checks and removes that code, then makes the pending token
 * the active one that userByToken searches for. Any broken rule ends in refuse, which throws a
 * status-400 Refusal. Orders pass through Orders.advance whenever they are looked up, the time
 * used throughout comes from a Clock that skip can move forward, and nextId draws from one shared
 * counter that starts after 1000.
 */
package com.beldario.passenger.server;

import com.amap.api.services.core.LatLonPoint;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Supplier;

/**
 * The server's state and rules, in memory. Callers hold the lock on the store.
 */
public class Store {

    /**
     * The server's time: the real clock, moved on by skip.
     */
    static final class Clock {
        private volatile long offset;

        long now() {
            return System.currentTimeMillis() + offset;
        }

        void skip(long millis) {
            offset += millis;
        }

        void reset() {
            offset = 0;
        }
    }

    public static final class User {
        public String uid;
        public String phone;
        String token;
        String pendingToken;
        public String nickName = "";
        public String sex = "1";
        public String birthday = "";
        public String realName = "";
        public String idCard = "";
        public int isVerify;
        public float money;
        public String corpId;
    }

    public static final class Address {
        String id;
        String uid;
        int type;
        String city;
        String name;
        String address;
        double lat;
        double lon;
        String poiId;
    }

    public static final class Contact {
        String id;
        String uid;
        String name;
        String phone;
        int autoShare;
    }

    public static final class Driver {
        final int id;
        final String name;
        final String phone;
        final String star;
        final int carType;
        final String brand;
        final String model;
        final String color;
        final String plate;
        final double baseLat;
        final double baseLng;
        final double phase;
        Order order;

        Driver(int id, String name, String phone, String star, int carType, String brand, String model, String color,
               String plate, double baseLat, double baseLng, double phase) {
            this.id = id;
            this.name = name;
            this.phone = phone;
            this.star = star;
            this.carType = carType;
            this.brand = brand;
            this.model = model;
            this.color = color;
            this.plate = plate;
            this.baseLat = baseLat;
            this.baseLng = baseLng;
            this.phase = phase;
        }
    }

    public static final class Order {
        public String id;
        String uid;
        int orderType;
        long useTime;
        String useAt;
        String fromName, fromAddress, toName, toAddress;
        double fromLat, fromLng, toLat, toLng;
        int carType;
        int priceMode;
        String passengerName, passengerPhone;
        long created;
        Driver driver;
        LatLonPoint driverStart;
        public int status = Orders.WAITING;
        int cancelFee;
        boolean cancelFeePaid;
        String cancelReason;
        String invoiceId;
        String corpId;
    }

    public static final class Statement {
        String uid;
        int from;
        String fromDesc;
        float money;
        int type;
        String typeDesc;
        String remark;
        String orderId;
        String corpId;
        long time;
    }

    public static final class Invoice {
        String id;
        String uid;
        int type;
        String title;
        String identityCode;
        String content;
        String phone;
        String email;
        int price;
        long created;
        List<Order> orders = new ArrayList<>();
    }

    public static final class Enterprise {
        public String id;
        String applicant;
        String name;
        String city;
        String cityId;
        String scale;
        String contactsName;
        String phone;
        public int isVerify;
        String reason = "";
        public float balance;
        String managerUid;
        final List<String> members = new ArrayList<>();
        long joined;
    }

    /**
     * A payment waiting for WeChat or Alipay to confirm it.
     */
    static final class Payment {
        String id;
        String uid;
        int from;
        int type;
        float money;
        String orderId;
        String corpId;
    }

    final Clock clock = new Clock();
    final Supplier<String> baseUrl;
    final Random random = new Random();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> codes = new LinkedHashMap<>();
    final List<Address> addresses = new ArrayList<>();
    final List<Contact> contacts = new ArrayList<>();
    final List<Contact> emergencyContacts = new ArrayList<>();
    final List<String> feedback = new ArrayList<>();
    final List<Driver> drivers = new ArrayList<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final List<Statement> statements = new ArrayList<>();
    final Map<String, Invoice> invoices = new LinkedHashMap<>();
    final Map<String, Enterprise> enterprises = new LinkedHashMap<>();
    final Map<String, Payment> payments = new LinkedHashMap<>();
    private int sequence = 1000;

    Store(Supplier<String> baseUrl) {
        this.baseUrl = baseUrl;
        Fleet.create(this);
    }

    String nextId(String prefix) {
        return prefix + (++sequence);
    }

    static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    static long parse(String time, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(time).getTime();
        } catch (Exception e) {
            return -1;
        }
    }

    static void refuse(String message) {
        throw new PassengerServer.Refusal(400, message);
    }

    static boolean isPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    // ----- users and codes -----

    public User userByToken(String token) {
        if (blank(token)) {
            return null;
        }
        for (User user : users.values()) {
            if (token.equals(user.token)) {
                return user;
            }
        }
        return null;
    }

    public String tokenOf(User user) {
        return user.token;
    }

    User userByPhone(String phone) {
        for (User user : users.values()) {
            if (phone.equals(user.phone)) {
                return user;
            }
        }
        return null;
    }

    /**
     * Creates the user of a phone on first use; either way a new token waits for the SMS code.
     */
    public User login(String phone) {
        if (!isPhone(phone)) {
            refuse("请输入正确的手机号");
        }
        User user = userByPhone(phone);
        if (user == null) {
            user = new User();
            user.uid = String.valueOf(100000 + users.size() + 1);
            user.phone = phone;
            user.nickName = "用户" + phone.substring(7);
            users.put(user.uid, user);
        }
        user.pendingToken = UUID.randomUUID().toString().replace("-", "");
        return user;
    }

    public String sendCode(String phone, String uid) {
        if (!isPhone(phone)) {
            refuse("请输入正确的手机号");
        }
        if (!users.containsKey(uid)) {
            refuse("用户不存在");
        }
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        codes.put(phone, code);
        return code;
    }

    /**
     * The code last sent by SMS to a phone, as the phone would show it.
     */
    public String lastCode(String phone) {
        return codes.get(phone);
    }

    void checkCode(String phone, String code) {
        String sent = codes.get(phone);
        if (sent == null || !sent.equals(code)) {
            refuse("验证码错误");
        }
        codes.remove(phone);
    }

    public User loginByCode(String phone, String uid, String code) {
        User user = users.get(uid);
        if (user == null || !phone.equals(user.phone) || user.pendingToken == null) {
            refuse("请先获取验证码");
        }
        checkCode(phone, code);
        user.token = user.pendingToken;
        user.pendingToken = null;
        return user;
    }

    User modifyPhone(User user, String phone, String code) {
        if (!isPhone(phone)) {
            refuse("请输入正确的手机号");
        }
        User other = userByPhone(phone);
        if (other != null && other != user) {
            refuse("该手机号已被使用");
        }
        checkCode(phone, code);
        user.phone = phone;
        return user;
    }

    /**
     * A mainland ID number: 17 digits and a check digit (0-9 or X) from the weighted sum.
     */
    static boolean isIdNumber(String id) {
        if (id == null || !id.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        String checks = "10X98765432";
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return Character.toUpperCase(id.charAt(17)) == checks.charAt(sum % 11);
    }

    void verifyIdentity(User user, String realName, String idCard) {
        if (blank(realName)) {
            refuse("请输入真实姓名");
        }
        if (!isIdNumber(idCard)) {
            refuse("身份证号码不正确");
        }
        user.realName = realName.trim();
        user.idCard = idCard.toUpperCase(Locale.ROOT);
        user.isVerify = 1;
    }

    // ----- enterprises -----

    Enterprise enterpriseOf(User user) {
        for (Enterprise enterprise : enterprises.values()) {
            if (user.uid.equals(enterprise.applicant) || enterprise.members.contains(user.uid)) {
                return enterprise;
            }
        }
        return null;
    }

    void approveEnterprise(String phone) {
        User user = userByPhone(phone);
        Enterprise enterprise = user == null ? null : enterpriseOf(user);
        if (enterprise == null) {
            throw new IllegalStateException("no enterprise application for " + phone);
        }
        enterprise.isVerify = 1;
        enterprise.reason = "";
        enterprise.managerUid = user.uid;
        if (!enterprise.members.contains(user.uid)) {
            enterprise.members.add(user.uid);
        }
        enterprise.joined = clock.now();
        user.corpId = enterprise.id;
    }

    /**
     * Adds a verified enterprise's employee: an act of the enterprise's manager outside the app.
     */
    public void addEmployee(String corpId, String phone) {
        Enterprise enterprise = enterprises.get(corpId);
        User user = userByPhone(phone);
        enterprise.members.add(user.uid);
        user.corpId = corpId;
    }

    // ----- orders (see Orders for their course) -----

    Order unfinishedOrder(String uid) {
        for (Order order : orders.values()) {
            Orders.advance(this, order);
            if (uid.equals(order.uid) && Orders.isUnfinished(order.status)) {
                return order;
            }
        }
        return null;
    }

    Order order(User user, String orderId) {
        Order order = orders.get(orderId);
        if (order == null || !(user.uid.equals(order.uid) || user.corpId != null && user.corpId.equals(order.corpId))) {
            refuse("订单不存在");
        }
        Orders.advance(this, order);
        return order;
    }

    void addStatement(User user, int from, float money, int type, String remark, String orderId, String corpId) {
        Statement statement = new Statement();
        statement.uid = user.uid;
        statement.from = from;
        statement.fromDesc = Payments.fromDesc(from);
        statement.money = money;
        statement.type = type;
        statement.typeDesc = Payments.typeDesc(type);
        statement.remark = remark;
        statement.orderId = orderId;
        statement.corpId = corpId;
        statement.time = clock.now();
        statements.add(0, statement);
    }
}
