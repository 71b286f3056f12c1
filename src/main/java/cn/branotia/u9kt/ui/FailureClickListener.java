/*
 * Ends a failed web payment: closes both the pay chooser and this web dialog before reporting code
 * 1002 with no order number.
 */
package cn.branotia.u9kt.ui;

import android.view.View;

/**
 * 支付遇到问题：关闭页面，支付失败
 */
class FailureClickListener implements View.OnClickListener {
    final PayWebDialog dialog;

    FailureClickListener(PayWebDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.payDialog.dismiss();
        dialog.dismiss();
        dialog.callback.payForResult(1002, "支付失败", null);
    }
}
