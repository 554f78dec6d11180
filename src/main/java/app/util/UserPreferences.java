/*
 * Stores the signed-in user's profile, session values and one-time flags in the default
 * SharedPrefs store, with a static getter and setter per key. The keys are private constants, so
 * every read and write of these values goes through this class. The permission-request flags read
 * with a default of true. A flag never written therefore reports a first request until it is set
 * to false. Other getters rely on SharedPrefs' own default for a missing key.
 */
package app.util;

import app.invoice.InvoiceConstants;

/**
 * 保存的用户信息及设置
 */
public class UserPreferences {

    /**
     * These strings are the stored key names. Renaming one leaves values already saved under the
     * old name unreadable through this class.
     */
    private static final String KEY_CITY = "city";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_NAME = "name";
    private static final String KEY_SEX = "sex";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_UID = "uid";
    private static final String KEY_CORP_ID = "corp_id";
    private static final String KEY_ORDER_ID = "order_id";
    /**
     * Stored as an int, unlike the other profile values, which are strings.
     */
    private static final String KEY_BILL_TYPE = "billType";
    private static final String KEY_AGREE_PRIVACY = "isAgreePrivacyAgreement";
    private static final String KEY_FIRST_REQUEST_MAIN = "isFirstRequestPermissionMain";

    private static final String KEY_FIRST_REQUEST_CAMERA = "isFirstRequestPermissionCamera";
    private static final String KEY_FIRST_REQUEST_CALL_PHONE = "isFirstRequestPermissionCallPhone";
    private static final String KEY_FIRST_REQUEST_RECORD_AUDIO = "isFirstRequestPermissionRecordAudio";
    private static final String KEY_FIRST_REQUEST_READ_CONTACTS = "isFirstRequestPermissionReadContacts";

    /**
     * Each setter writes straight through to the shared store, so the new value is visible to the
     * next getter call anywhere in the app.
     */
    public static void setPhone(String phone) {
        SharedPrefs.getDefault().putString(KEY_PHONE, phone);
    }

    public static void setSex(String sex) {
        SharedPrefs.getDefault().putString(KEY_SEX, sex);
    }

    public static void setToken(String token) {
        SharedPrefs.getDefault().putString(KEY_TOKEN, token);
    }

    public static void setUid(String uid) {
        SharedPrefs.getDefault().putString(KEY_UID, uid);
    }

    public static int getBillType() {
        return SharedPrefs.getDefault().getInt(KEY_BILL_TYPE);
    }

    public static String getCity() {
        return SharedPrefs.getDefault().getString(KEY_CITY);
    }

    public static String getCorpId() {
        return SharedPrefs.getDefault().getString(KEY_CORP_ID);
    }

    public static boolean isAgreePrivacyAgreement() {
        return SharedPrefs.getDefault().getBoolean(KEY_AGREE_PRIVACY);
    }

    public static boolean isFirstRequestPermissionCallPhone() {
        // The true default means the first check on a fresh install reports a first request.
        return SharedPrefs.getDefault().getBoolean(KEY_FIRST_REQUEST_CALL_PHONE, true);
    }

    public static boolean isFirstRequestPermissionCamera() {
        return SharedPrefs.getDefault().getBoolean(KEY_FIRST_REQUEST_CAMERA, true);
    }

    public static boolean isFirstRequestPermissionMain() {
        return SharedPrefs.getDefault().getBoolean(KEY_FIRST_REQUEST_MAIN, true);
    }

    public static boolean isFirstRequestPermissionReadContacts() {
        return SharedPrefs.getDefault().getBoolean(KEY_FIRST_REQUEST_READ_CONTACTS, true);
    }

    public static boolean isFirstRequestPermissionRecordAudio() {
        return SharedPrefs.getDefault().getBoolean(KEY_FIRST_REQUEST_RECORD_AUDIO, true);
    }

    public static String getName() {
        return SharedPrefs.getDefault().getString(KEY_NAME);
    }

    public static String getOrderId() {
        // Returns the last id passed to setOrderId, or the store's default if none was ever
        // written.
        return SharedPrefs.getDefault().getString(KEY_ORDER_ID);

    }

    public static String getPhone() {
        return SharedPrefs.getDefault().getString(KEY_PHONE);
    }

    public static String getSex() {
        return SharedPrefs.getDefault().getString(KEY_SEX);
    }

    public static String getToken() {
        return SharedPrefs.getDefault().getString(KEY_TOKEN);
    }

    public static String getUid() {
        return SharedPrefs.getDefault().getString(KEY_UID);
    }

    /**
     * InvoiceStatusDef is only a source-level marker; any int passed is stored as given.
     */
    public static void setBillType(@InvoiceConstants.InvoiceStatusDef int billType) {
        SharedPrefs.getDefault().putInt(KEY_BILL_TYPE, billType);
    }

    public static void setCity(String city) {
        SharedPrefs.getDefault().putString(KEY_CITY, city);
    }

    public static void setCorpId(String corp_id) {
        SharedPrefs.getDefault().putString(KEY_CORP_ID, corp_id);
    }

    /**
     * Writes the privacy-agreement answer read back by isAgreePrivacyAgreement.
     */
    public static void setAgreePrivacyAgreement(boolean b) {
        SharedPrefs.getDefault().putBoolean(KEY_AGREE_PRIVACY, b);
    }

    /**
     * Callers set these flags to false once the matching permission has been asked, so later
     * checks return false.
     */
    public static void setFirstRequestPermissionCallPhone(boolean b) {
        SharedPrefs.getDefault().putBoolean(KEY_FIRST_REQUEST_CALL_PHONE, b);
    }

    public static void setFirstRequestPermissionCamera(boolean b) {
        SharedPrefs.getDefault().putBoolean(KEY_FIRST_REQUEST_CAMERA, b);
    }

    public static void setFirstRequestPermissionMain(boolean b) {
        SharedPrefs.getDefault().putBoolean(KEY_FIRST_REQUEST_MAIN, b);
    }

    public static void setFirstRequestPermissionReadContacts(boolean b) {
        SharedPrefs.getDefault().putBoolean(KEY_FIRST_REQUEST_READ_CONTACTS, b);

    }

    public static void setFirstRequestPermissionRecordAudio(boolean b) {
        SharedPrefs.getDefault().putBoolean(KEY_FIRST_REQUEST_RECORD_AUDIO, b);
    }

    public static void setName(String name) {
        SharedPrefs.getDefault().putString(KEY_NAME, name);
    }

    /**
     * Overwrites any earlier order id; only the latest one is kept.
     */
    public static void setOrderId(String orderId) {
        SharedPrefs.getDefault().putString(KEY_ORDER_ID, orderId);
    }
}
