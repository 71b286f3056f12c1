// Stand-in for the Alipay client, which this build does not have: every payment comes back unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    // "4000" = not paid; only a test may set another status
    public static String resultStatus = "4000";

    public PayTask(Activity activity) {
    }

    /**
     * orderInfo is ignored; the real payV2 runs Alipay's checkout first.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("memo", "9000".equals(resultStatus) ? "支付成功" : "未支付（替身）");
        return result;
    }
}
