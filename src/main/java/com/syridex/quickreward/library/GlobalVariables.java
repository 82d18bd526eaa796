/*
 * Holds the app's shared static settings. It keeps the server endpoint, the tag values that pick a
 * server action, one shared User instance, and the names used for a local user table.
 * UserFunctions reads the endpoint and tags for every request. Any code can read or replace the
 * non-final fields, and a replacement affects every later caller.
 */
package com.syridex.quickreward.library;

import com.syridex.quickreward.model.User;

public class GlobalVariables {

    public static final String sonicAppKey = "YOUR_SONIC_APP_KEY";

    // API link
    public static String apiURL = "https://app-server.example/api/";

    // Tags
    public static String get_user_by_device_tag = "get_user_by_device";
    /**
     * Each tag is sent by UserFunctions as the "tag" parameter. These fields are not final, so
     * reassigning one changes which action every later request of that kind asks for.
     */
    public static String register_tag = "register";
    public static String get_coins_tag = "get_coins";
    public static String set_invited_tag = "set_invited";
    public static String load_history_tag = "load_history";
    public static String load_reward_tag = "load_reward";
    public static String redeem_tag = "redeem";
    public static String change_setting_tag = "change_setting";
    public static String load_offers_tag = "load_featured_offers";
    /**
     * Read only by UserFunctions.addCoinsByEmail, which sends it with a user id and a coin amount.
     */
    public static String add_coins_nativex_tag = "add_coins_nativex";

    // User information
    public static User user = new User();

    // Db name
    public static final String DATABASE_NAME = "android_api";

    // Table name
    public static final String TABLE_LOGIN = "user";

    // Database version
    public static final int DATABASE_VERSION = 1;

    // Login Table Columns names
    public static final String KEY_ID = "id";
    /**
     * Column names match the User fields of the same meaning; KEY_DEVICE_INFO is "deviceinfo", the
     * same key the server requests use.
     */
    public static final String KEY_EMAIL = "email";
    public static final String KEY_CREATED_AT = "created_at";
    public static final String KEY_DEVICE_INFO = "deviceinfo";
    public static final String KEY_INVITED = "invited";
    public static final String KEY_COINS = "coins";

    // User settings information
    public static final String KEY_PAYPAL = "paypal";
    /**
     * The payout-account columns correspond to the values updateUser sends as "paypal", "pm" and
     * "wmz".
     */
    public static final String KEY_PERFECTMONEY = "perfectmoney";
    public static final String KEY_WEBMONEY = "webmoney";
}
