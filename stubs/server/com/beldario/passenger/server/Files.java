package com.beldario.passenger.server;

import java.nio.charset.StandardCharsets;

/**
 * The pages and files the server serves: agreements, fare rules and the update package.
 */
final class Files {

    static final String LATEST_VERSION = "1.1.0";
    static final String APK = "download/passenger-" + LATEST_VERSION + ".apk";

    static final String[] AGREEMENTS = {"", "隐私政策", "用户服务协议", "充值协议", "开票说明", "企业用车服务协议"};

    static final class File {
        final String type;
        final byte[] body;

        File(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    private Files() {
    }

    static String agreementPath(int type) {
        return type >= 1 && type < AGREEMENTS.length ? "agreement/" + type + ".html" : null;
    }

    static File get(String name, Store store) {
        if (name.startsWith("agreement/") && name.endsWith(".html")) {
            int type = number(name, "agreement/");
            if (type >= 1 && type < AGREEMENTS.length) {
                return page(AGREEMENTS[type], "星途约车" + AGREEMENTS[type] + "。使用星途约车的服务即表示您同意本协议的全部内容。");
            }
        }
        if (name.startsWith("feeRule/") && name.endsWith(".html")) {
            int carType = number(name, "feeRule/");
            if (carType >= 1 && carType <= Orders.RULES.length) {
                int[] rule = Orders.rule(carType);
                return page("计价规则", String.format("起步价%.2f元，里程费%.2f元/公里，时长费%.2f元/分钟。",
                        rule[0] / 100.0, rule[1] / 100.0, rule[2] / 100.0));
            }
        }
        if (name.equals(APK)) {
            return new File("application/vnd.android.package-archive",
                    ("PK\u0003\u0004 passenger " + LATEST_VERSION).getBytes(StandardCharsets.ISO_8859_1));
        }
        return null;
    }

    private static int number(String name, String prefix) {
        try {
            return Integer.parseInt(name.substring(prefix.length(), name.length() - ".html".length()));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static File page(String title, String text) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                + "<body><h3>" + title + "</h3><p>" + text + "</p></body></html>";
        return new File("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
