// Stand-in for the channel reader, which this build does not have: no channel is written into this APK.
package com.bytedance.hume.readapk;

import android.content.Context;

public class HumeSDK {

    public static String getChannel(Context context) {
        return null;
    }

    /**
     * The real HumeSDK returns its version.
     */
    public static String getVersion() {
        return null;
    }
}
