/*
 * Holds process-wide static settings and one eagerly created instance. Its getContext returns the
 * stored Application, so it is null until the game assigns application.
 */
package cn.branotia.sdk.base;

import android.app.Application;
import android.content.Context;

/**
 * 游戏在首次调用SdkHelper前设置application；orientation选择横竖屏布局（0为默认）
 */
public class AppHelper {

    public static Application application;

    public static int orientation;

    static AppHelper instance = new AppHelper();

    public static AppHelper getInstance() {
        return instance;
    }

    public Context getContext() {
        return application;
    }
}
