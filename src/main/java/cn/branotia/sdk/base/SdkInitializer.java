/*
 * Entry point that builds a GameSettingsLoader and calls its run directly, not on another thread.
 */
package cn.branotia.sdk.base;

import android.app.Activity;

public class SdkInitializer {

    /**
     * 读取并保存游戏配置，返回时配置已写入SpUtil
     */
    public static void init(Activity activity) {
        new GameSettingsLoader(activity).run();
    }
}
