/*
 * Turns the order query's answer into the pay result. Either way the pay dialog closes first. The
 * dialog's callback then gets 1001 with a success text, or 1002 with the server's message, and
 * both carry the request's so field.
 */
package cn.branotia.u9kt.ui;

import cn.branotia.u9kt.bean.postBean.OrderRequest;
import cn.branotia.u9kt.net.callback.HttpCallback;

/**
 * 订单查询：服务器只对已支付的订单回复成功
 */
class OrderRequestCallback implements HttpCallback {
    final PayWebDialog dialog;
    final OrderRequest request;

    OrderRequestCallback(PayWebDialog dialog, OrderRequest request) {
        this.dialog = dialog;
        this.request = request;
    }

    @Override
    public void onSuccess(String data) {
        dialog.dismiss();
        dialog.callback.payForResult(1001, "支付成功", request.so);
    }

    @Override
    public void onFailure(String msg) {
        dialog.dismiss();
        dialog.callback.payForResult(1002, msg, request.so);
    }
}
