/*
 * Handles the payment-done button: it closes the dialog's payDialog, then asks the PayWebDialog to
 * query the order.
 */
package cn.branotia.u9kt.ui;

import android.view.View;

/**
 * 已完成支付：查询订单
 */
class SuccessClickListener implements View.OnClickListener {
    final PayWebDialog dialog;

    SuccessClickListener(PayWebDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.payDialog.dismiss();
        dialog.requestOrder();
    }
}
