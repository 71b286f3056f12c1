/*
 * Relays the WeChat fallback payment outcome (no referer URL, non-XML payInfo). It reports the
 * purchase via SdkHelper first, then forwards code, message and order number to the game.
 */
package cn.branotia.sdk.base;

import cn.branotia.u9kt.interfaces.PayForResultCallBack;

class WxPayFallbackResultRelay implements PayForResultCallBack {

    final PayOrderCallback owner;

    WxPayFallbackResultRelay(PayOrderCallback owner) {
        this.owner = owner;
    }

    @Override
    public void payForResult(int code, String msg, String orderNo) {
        this.owner.parent.helper.reportPurchase(code, this.owner.request, this.owner.payType);
        this.owner.parent.resultCallback.payForResult(code, msg, orderNo);
    }
}
