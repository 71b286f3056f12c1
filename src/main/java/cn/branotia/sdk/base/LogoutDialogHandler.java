/*
 * Confirm handler for the logout tip opened by showLoginOutTip.
 */
package cn.branotia.sdk.base;

import android.app.Dialog;

import cn.branotia.u9kt.interfaces.LoginOutResultListen;
import cn.branotia.u9kt.ui.CommonDialog;

class LogoutDialogHandler implements CommonDialog.DialogCallback {
    final SdkHelper helper;
    final LoginOutResultListen listener;

    LogoutDialogHandler(SdkHelper helper, LoginOutResultListen listener) {
        this.helper = helper;
        this.listener = listener;
    }

    // 退出确认
    @Override
    public void onConfirm(Dialog d) {
        helper.loginOut(listener);
        // The dialog closes right after the logout call starts, without waiting for its result.
        d.dismiss();
    }
}
