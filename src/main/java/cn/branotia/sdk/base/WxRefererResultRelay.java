package cn.branotia.sdk.base;

import cn.branotia.u9kt.interfaces.PayForResultCallBack;

/**
 * Referer-based WeChat result: the purchase is reported through SdkHelper before the unchanged
 * result reaches the game callback.
 */
class WxRefererResultRelay implements PayForResultCallBack {
    final PayOrderCallback owner;

    WxRefererResultRelay(PayOrderCallback payOrderCallback) {
        this.owner = payOrderCallback;
    }

    @Override
    public void payForResult(int result, String failMsg, String orderNo) {
        this.owner.parent.helper.reportPurchase(result, this.owner.request, this.owner.payType);
        this.owner.parent.resultCallback.payForResult(result, failMsg, orderNo);
    }
}
