/*
 * Shows short toasts through a stored context, falling back to AppHelper.application when none was
 * set.
 */
package cn.branotia.u9kt.util;

import android.content.Context;
import android.widget.Toast;

import cn.branotia.sdk.base.AppHelper;

public class AlertUtil {

    static Context context;

    public static void setContext(Context context) {
        AlertUtil.context = context;
    }

    /**
     * 按字符串资源名提示
     */
    public static void toastText(String name) {
        Context c = getContext();
        // The name is looked up as a string resource of the running package. An unknown name
        // yields id 0, and getString then throws Resources.NotFoundException.
        toastChartText(c.getString(c.getResources().getIdentifier(name, "string", c.getPackageName())));
    }

    public static void toastChartText(String text) {
        Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
    }

    static Context getContext() {
        return context != null ? context : AppHelper.application;
    }
}
