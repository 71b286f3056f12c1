/*
 * Reads device details from system settings, Build fields and system services. Every method is
 * static and independent, and keeps no state between calls.
 */
package cn.branotia.u9kt.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * 设备信息
 */
public class DeviceUtil {

    /**
     * 设备标识：新系统不再开放IMEI，使用ANDROID_ID
     */
    public static String getImei(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceNo(Context context) {
        // The context is unused. The result is the maker and the model joined by one space.
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String deviceUUID(Context context) {
        // Builds a name-based MD5 UUID (version 3) from the id's UTF-8 bytes, so the same
        // ANDROID_ID always gives the same UUID. String.valueOf turns a null id into the text
        // "null", which is then hashed instead of throwing.
        return UUID.nameUUIDFromBytes(String.valueOf(getImei(context)).getBytes(StandardCharsets.UTF_8)).toString();
    }

    /**
     * WIFI、MOBILE，或无网络时NONE
     */
    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A missing or disconnected network gives NONE; otherwise the type name from NetworkInfo
        // is returned.
        return info == null || !info.isConnected() ? "NONE" : info.getTypeName();
    }

    /**
     * 运营商代码（MCC+MNC）
     */
    public static String getOperator(Context context) {
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
    }

    /**
     * SIM卡序列号，无权限时为空
     */
    public static String getSsn(Context context) {
        try {
            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimSerialNumber();
        } catch (SecurityException e) {
            return "";
        }
    }
}
