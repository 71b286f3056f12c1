/*
 * Starts a payment and reports one of three codes to PayForResultCallBack. The Alipay path runs
 * the Alipay SDK's blocking payV2 on a worker thread, maps its resultStatus, and posts the
 * callback to the UI thread. The WeChat paths open a PayWebDialog on a page url and leave the
 * result to that dialog. wxPayWithInfo first takes mweb_url from the XML pay info, and fails at
 * once with 1002 if it cannot.
 */
package cn.branotia.u9kt.util.pay;

import android.app.Activity;

import cn.branotia.u9kt.interfaces.PayForResultCallBack;
import cn.branotia.u9kt.ui.PayWebDialog;
import cn.branotia.u9kt.util.XmlParser;

import com.alipay.sdk.app.PayTask;

import java.io.IOException;
import java.util.Map;

/**
 * 支付宝客户端和微信H5支付页，结果：1001 成功，1002 失败，1003 取消
 */
public class PayHelper {

    public static void aliPay(Activity activity, String orderId, String sdkOrderNo, String payInfo, PayForResultCallBack cb) {
        // orderId is not passed on; the result is later tagged with sdkOrderNo. payV2 blocks,
        // which is why it runs on a separate thread.
        new Thread(new AliPayTask(activity, sdkOrderNo, payInfo, cb)).start();
    }

    public static void wxPayWithReferer(Activity activity, String orderId, String sdkOrderNo, String payInfo, String refererUrl, PayForResultCallBack cb) {
        new PayWebDialog(activity, payInfo, refererUrl, true, cb, orderId, sdkOrderNo).show();
    }

    /**
     * XML中的mweb_url为支付页地址
     */
    public static void wxPayWithInfo(Activity activity, String orderId, String xmlPayInfo, PayForResultCallBack cb) {
        String url = null;
        try {
            // A parse error and a missing mweb_url both leave url null, and both end in the same
            // 1002 result.
            url = XmlParser.parseXml(xmlPayInfo).get("mweb_url");
        } catch (IOException e) {
        }
        if (url == null) {
            cb.payForResult(1002, "支付信息错误", orderId);
            return;
        }
        // The raw XML and orderId fill the last two slots, where wxPayWithReferer passes orderId
        // and sdkOrderNo. The referer here is null.
        new PayWebDialog(activity, url, null, true, cb, xmlPayInfo, orderId).show();
    }

    public static void wxPayFallback(Activity activity, String orderId, String payInfo, PayForResultCallBack cb) {
        // payInfo is opened directly as the page, with no referer.
        new PayWebDialog(activity, payInfo, null, true, cb, payInfo, orderId).show();
    }

    static class AliPayTask implements Runnable {
        final Activity activity;
        final String orderNo, payInfo;
        final PayForResultCallBack cb;

        AliPayTask(Activity activity, String orderNo, String payInfo, PayForResultCallBack cb) {
            this.activity = activity;
            this.orderNo = orderNo;
            this.payInfo = payInfo;
            this.cb = cb;
        }

        @Override
        public void run() {
            Map<String, String> result = new PayTask(activity).payV2(payInfo, true);
            String status = result.get("resultStatus");
            // 9000 maps to 1001 and 6001 maps to 1003. Any other status, including a missing one,
            // maps to 1002; for example, 4000 gives 1002.
            int code = "9000".equals(status) ? 1001 : "6001".equals(status) ? 1003 : 1002;
            activity.runOnUiThread(new AliPayResult(this, code, result.get("memo")));
        }
    }

    static class AliPayResult implements Runnable {
        final AliPayTask task;
        final int code;
        final String msg;

        AliPayResult(AliPayTask task, int code, String msg) {
            this.task = task;
            this.code = code;
            this.msg = msg;
        }

        @Override
        public void run() {
            // This runs on the UI thread, so the callback is never invoked from the worker thread.
            task.cb.payForResult(code, msg, task.orderNo);
        }
    }
}
