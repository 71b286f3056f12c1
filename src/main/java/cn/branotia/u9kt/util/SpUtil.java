/*
 * Wraps one private SharedPreferences file for the SDK. The KEY constants name the string entries
 * that other classes read and write through these three methods.
 */
package cn.branotia.u9kt.util;

import android.content.Context;

/**
 * SDK唯一的本地存储
 */
public class SpUtil {

    /**
     * Every method opens the file by this name, so renaming it would leave all previously saved
     * values unread.
     */
    static final String NAME = "u9sdk";

    public static final String KEY_INIT_DATA = "init_data";
    public static final String KEY_APP_CONFIG = "app_config";
    public static final String KEY_PRIVACY_STATE = "privacy_state";
    public static final String KEY_REGISTER_STATE = "register_state";
    public static final String KEY_CS_QQ = "cs_qq";
    public static final String KEY_CS_GROUP = "cs_group";
    public static final String KEY_CURRENT_USER = "current_user";
    public static final String KEY_ACCOUNT_LIST = "account_list";
    public static final String KEY_LOGIN_SESSION = "login_session";
    public static final String KEY_LOGIN_STATE = "login_state";
    public static final String KEY_LOGIN_EXTRA = "login_extra";
    public static final String KEY_LAST_LOGIN_USER_ID = "last_login_user_id";

    public static String getString(String key, String def, Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, def);
    }

    public static void putString(String key, String value, Context context) {
        // apply updates memory at once and writes to disk in the background. A following getString
        // therefore sees the new value, even while the file write is still pending.
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static void remove(String key, Context context) {
        // Removing a key that is not there does nothing. After removal, getString returns the
        // caller's default.
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().remove(key).apply();
    }
}
