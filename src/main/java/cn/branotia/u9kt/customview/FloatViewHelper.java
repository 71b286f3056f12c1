/*
 * Caches the activity's content view as the shared parent for floating views. init must run before
 * GiftFloatView.show adds anything to it.
 */
package cn.branotia.u9kt.customview;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * 悬浮窗放在游戏Activity的内容层上
 */
public class FloatViewHelper {

    public static ViewGroup container;

    public static void init(Activity activity) {
        container = activity.findViewById(android.R.id.content);
    }
}
