// Stand-in for the analytics SDK's AppLog, which this build does not have: it only logs.
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

public class AppLog {

    public static void onPause(Context context) {
        Log.i("AppLog", "onPause " + context.getClass().getSimpleName());
    }

    public static void onResume(Context context) {
        Log.i("AppLog", "onResume " + context.getClass().getSimpleName());
    }
}
