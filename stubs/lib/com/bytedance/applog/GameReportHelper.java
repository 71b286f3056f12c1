// Stand-in for the analytics SDK's game reports, which this build does not have: it only logs.
package com.bytedance.applog;

import android.util.Log;

public class GameReportHelper {

    public static void onEventUpdateLevel(int level) {
        Log.i("GameReport", "update_level " + level);
    }

    public static void onEventPurchase(String type, String name, String id, int num, String channel, String currency, boolean success, int amount) {
        Log.i("GameReport", "purchase " + name + " " + id + " " + channel + " " + currency + amount + " success=" + success);
    }

    public static void onEventLogin(String method, boolean success) {
        Log.i("GameReport", "login " + method + " success=" + success);
    }

    public static void onEventCreateGameRole(String roleId) {
        Log.i("GameReport", "create_gamerole " + roleId);
    }
}
