/*
 * Formats text for display: blank checks, server paths made absolute, phone masking, driver names
 * and paragraph indents. Null or blank input mostly comes back as it came in.
 */
package app.util;

import app.network.ApiClient;

/**
 * 字符串处理
 */
public class StringUtils {

    /**
     * Null, empty and whitespace-only strings are blank.
     */
    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /**
     * A path the server gives is resolved against the API's base URL; a full URL stays as it is.
     */
    public static String toFullUrl(String relativeUrl) {
        if (isBlank(relativeUrl) || relativeUrl.startsWith("http://") || relativeUrl.startsWith("https://")) {
            return relativeUrl;
        }
        // Only one leading slash is dropped, so "/img/a.png" and "img/a.png" both become the base
        // URL followed by "img/a.png".
        String path = relativeUrl.startsWith("/") ? relativeUrl.substring(1) : relativeUrl;
        return ApiClient.getBaseUrl() + path;
    }

    /**
     * 138****5678: the middle four digits of an 11-digit phone are hidden.
     */
    public static String maskPhoneNumber(String phone) {
        if (isBlank(phone) || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * 司机只显示姓氏: 张三 → 张师傅.
     */
    public static String formatDriverName(String name) {
        if (isBlank(name)) {
            return "";
        }
        // Takes the first character after trimming, so " 李四" gives "李师傅".
        return name.trim().charAt(0) + "师傅";
    }

    /**
     * Each paragraph starts with two full-width spaces.
     */
    public static String addIndent(String text) {
        if (text == null) {
            return null;
        }
        // "a\nb" becomes two spaces, "a", a newline, two spaces and "b"; an empty string becomes
        // just the two spaces.
        return "\u3000\u3000" + text.replace("\n", "\n\u3000\u3000");
    }
}
