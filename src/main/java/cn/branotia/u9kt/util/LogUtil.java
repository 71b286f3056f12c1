/*
 * Thin wrapper over Log.e, so SDK code logs errors through one place.
 */
package cn.branotia.u9kt.util;

import android.util.Log;

public class LogUtil {

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
