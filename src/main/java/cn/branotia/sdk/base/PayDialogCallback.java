/*
 * Turns the user's choice in the payment dialog into a server order. callPay maps the choice to a
 * pay type and skips a repeat of an order already in flight. It then fills a PayOrder with the
 * game's order data and device identifiers and hands the reply to PayOrderCallback. The order id
 * and choice are kept on the shared SdkHelper as a guard that PayOrderCallback clears.
 */
package cn.branotia.sdk.base;

import android.app.Activity;
import android.app.Dialog;

import cn.branotia.u9kt.net.api.ApiClient;
import cn.branotia.u9kt.net.callback.ApiCallbackWrapper;
import cn.branotia.u9kt.bean.postBean.PayOrder;
import cn.branotia.u9kt.interfaces.PayForResultCallBack;
import cn.branotia.u9kt.interfaces.ToPayForCallBack;
import cn.branotia.u9kt.util.DeviceUtil;
import cn.branotia.u9kt.util.ListUtil;

class PayDialogCallback implements ToPayForCallBack {
    final Activity activity;
    final SdkHelper helper;
    final String orderId;
    final PayForResultCallBack resultCallback;
    final int gameAmount;
    final String gameExtra;
    final String gameProduct;
    final int price;

    PayDialogCallback(SdkHelper helper, PayForResultCallBack resultCallback, String orderId, int price, int gameAmount, String gameExtra, String gameProduct, Activity activity) {
        this.helper = helper;
        this.resultCallback = resultCallback;
        this.orderId = orderId;
        this.price = price;
        this.gameAmount = gameAmount;
        this.gameExtra = gameExtra;
        this.gameProduct = gameProduct;
        this.activity = activity;
    }

    @Override
    public void callPay(int type, Dialog dialog) {
        String payType;
        this.helper.payDialog = dialog;
        if (type == 1) {
            payType = "WXPAY";
        } else if (type == 2) {
            payType = "ALIPAY";
        } else if (type == 3) {
            // Choice 3 cancels: the game gets code 1003 with the order id, and no order is
            // created.
            this.resultCallback.payForResult(1003, "支付取消", this.orderId);
            dialog.dismiss();
            return;
        } else {
            // Any other choice still creates an order with an empty pay type;
            // PayOrderCallback.onSuccess then launches no payment and leaves the dialog open.
            payType = "";
        }
        // Skip a repeated request for the same order with the same pay type
        if (!ListUtil.isEmpty(this.helper.lastOrderId) && this.helper.lastOrderId.equals(this.orderId) && this.helper.mode == type) {
            return;
        }
        PayOrder po = new PayOrder();
        po.payType = payType;
        po.co = this.orderId;
        po.oa = this.price;
        po.gm = this.gameAmount;
        po.ge = this.gameExtra;
        po.gp = this.gameProduct;
        po.di = DeviceUtil.getImei(this.helper.appContext);
        po.dn = DeviceUtil.getDeviceNo(this.helper.appContext);
        po.ssn = String.valueOf(DeviceUtil.getSsn(this.helper.appContext));
        po.ai = DeviceUtil.deviceUUID(this.helper.appContext);
        // Example: a WeChat tap on order "A" sets lastOrderId to "A" and mode to 1. A second
        // WeChat tap before the reply then returns early, while an Alipay tap (mode 2) goes
        // through and replaces the guard.
        this.helper.lastOrderId = this.orderId;
        this.helper.mode = type;
        ApiClient.createOrder(po, new ApiCallbackWrapper(new PayOrderCallback(this, payType, po, dialog)));
    }
}
