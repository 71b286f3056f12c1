/*
 * CommonDialog.createPayDialog passes the still-open dialog so the callback can dismiss it.
 */
package cn.branotia.u9kt.interfaces;

import android.app.Dialog;

public interface ToPayForCallBack {

    /**
     * type: 1 微信，2 支付宝，3 关闭
     */
    void callPay(int type, Dialog dialog);
}
