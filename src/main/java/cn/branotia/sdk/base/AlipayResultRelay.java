/*
 * Receives the Alipay outcome for an order created through PayOrderCallback. It reports the
 * purchase through SdkHelper with that order's request and pay type, then passes code, message and
 * order number unchanged to the game's result callback.
 */
package cn.branotia.sdk.base;

import cn.branotia.u9kt.interfaces.PayForResultCallBack;

class AlipayResultRelay implements PayForResultCallBack {
    final PayOrderCallback owner;

    AlipayResultRelay(PayOrderCallback owner) {
        this.owner = owner;
    }

    @Override
    public void payForResult(int code, String msg, String orderNo) {
        this.owner.parent.helper.reportPurchase(code, this.owner.request, this.owner.payType);
        this.owner.parent.resultCallback.payForResult(code, msg, orderNo);
    }
}
