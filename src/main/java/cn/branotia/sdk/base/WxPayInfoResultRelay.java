package cn.branotia.sdk.base;

import cn.branotia.u9kt.interfaces.PayForResultCallBack;

/**
 * WeChat result for XML payInfo. The purchase is reported first, then code, message and order
 * number go to the game callback.
 */
class WxPayInfoResultRelay implements PayForResultCallBack {

    final PayOrderCallback owner;

    WxPayInfoResultRelay(PayOrderCallback owner) {
        this.owner = owner;
    }

    @Override 
    
    public void payForResult(int code, String str, String orderNo) {
        PayOrderCallback callback = this.owner;
        callback.parent.helper.reportPurchase(code, callback.request, callback.payType);
        this.owner.parent.resultCallback.payForResult(code, str, orderNo);
    }
}
