/*
 * Handles the server reply to a create-order request and starts the chosen payment. Both outcomes
 * first reset the repeat guard that PayDialogCallback set on SdkHelper. On success the parsed
 * PayOrderInfo goes to the Alipay launcher or to one of three WeChat launchers, each given a relay
 * that reports the result back. On failure the game receives code 1002 and the pay dialog is
 * closed.
 */
package cn.branotia.sdk.base;

import android.app.Dialog;
import android.text.TextUtils;

import cn.branotia.u9kt.data.response.PayOrderInfo;
import cn.branotia.u9kt.net.callback.HttpCallback;
import cn.branotia.u9kt.bean.postBean.PayOrder;
import cn.branotia.u9kt.ui.CommonDialog;
import cn.branotia.u9kt.util.XmlParser;
import cn.branotia.u9kt.util.pay.PayHelper;

import com.google.gson.Gson;

class PayOrderCallback implements HttpCallback {
    final Dialog dialog;
    final PayDialogCallback parent;
    final String payType;
    final PayOrder request;

    PayOrderCallback(PayDialogCallback parent, String payType, PayOrder request, Dialog dialog) {
        this.parent = parent;
        this.payType = payType;
        this.request = request;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(String result) {
        this.parent.helper.lastOrderId = "";
        this.parent.helper.mode = 0;
        PayOrderInfo order = new Gson().fromJson(result, PayOrderInfo.class);
        // A pay type other than ALIPAY or WXPAY matches neither branch, so nothing is launched and
        // the dialog stays open.
        if ("ALIPAY".equals(this.payType)) {
            PayHelper.aliPay(this.parent.activity, this.parent.orderId, order.sdk_orderno, order.payInfo, new AlipayResultRelay(this));
            this.dialog.dismiss();
        } else if ("WXPAY".equals(this.payType)) {
            // WeChat route: a non-null refererUrl wins; otherwise payInfo that XmlParser
            // recognises as XML takes the info path, and anything else takes the fallback path.
            String url = order.refererUrl;
            if (url != null) {
                PayHelper.wxPayWithReferer(this.parent.activity, this.parent.orderId, order.sdk_orderno, order.payInfo, url, new WxRefererResultRelay(this));
            } else if (XmlParser.isXml(order.payInfo)) {
                PayHelper.wxPayWithInfo(this.parent.activity, this.parent.orderId, order.payInfo, new WxPayInfoResultRelay(this));
            } else {
                PayHelper.wxPayFallback(this.parent.activity, this.parent.orderId, order.payInfo, new WxPayFallbackResultRelay(this));
            }
            this.dialog.dismiss();
        }
    }

    @Override
    public void onFailure(String str) {
        // A failure message ending with the real-name prompt or starting with "您未满" also opens a
        // health notice dialog, shown in addition to the failure result sent below.
        if (!TextUtils.isEmpty(str) && (str.endsWith("请先完成实名认证") || str.startsWith("您未满"))) {
            CommonDialog.createNoticeDialog(this.parent.activity, "健康公告", str, 1, new HealthNoticeClickListener(this)).show();
        }
        // As in onSuccess, the repeat guard is cleared so the same order can be submitted again.
        this.parent.helper.lastOrderId = "";
        this.parent.helper.mode = 0;
        this.parent.resultCallback.payForResult(1002, "支付失败", this.parent.orderId);
        this.dialog.dismiss();
    }
}
