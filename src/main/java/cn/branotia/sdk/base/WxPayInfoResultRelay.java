/*
 * Relays the outcome of a WeChat payment made from XML payInfo. It reports the purchase via
 * SdkHelper with the original order and pay type, then forwards the result to the game unchanged.
 */
package cn.branotia.sdk.base;

import cn.branotia.u9kt.interfaces.PayForResultCallBack;

class WxPayInfoResultRelay implements PayForResultCallBack {

    final PayOrderCallback owner;

    WxPayInfoResultRelay(PayOrderCallback owner) {
        this.owner = owner;
    }

    @Override
    public void payForResult(int code, String msg, String orderNo) {
        this.owner.parent.helper.reportPurchase(code, this.owner.request, this.owner.payType);
        this.owner.parent.resultCallback.payForResult(code, msg, orderNo);
    }
}
