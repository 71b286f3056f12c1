/*
 * Relays the outcome of a WeChat payment made through a referer URL. The purchase is reported via
 * SdkHelper before the game's callback receives the same code, message and order number.
 */
package cn.branotia.sdk.base;

import cn.branotia.u9kt.interfaces.PayForResultCallBack;

class WxRefererResultRelay implements PayForResultCallBack {
    final PayOrderCallback owner;

    WxRefererResultRelay(PayOrderCallback payOrderCallback) {
        this.owner = payOrderCallback;
    }

    @Override
    public void payForResult(int code, String msg, String orderNo) {
        this.owner.parent.helper.reportPurchase(code, this.owner.request, this.owner.payType);
        this.owner.parent.resultCallback.payForResult(code, msg, orderNo);
    }
}
