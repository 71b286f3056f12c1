/*
 * FailureClickListener reports code 1002 with a null order number through this.
 */
package cn.branotia.u9kt.interfaces;

public interface PayForResultCallBack {

    /**
     * code: 1001 支付成功，1002 支付失败，1003 支付取消
     */
    void payForResult(int code, String msg, String orderNo);
}
