/*
 * Answers the login confirmation dialog opened by SdkHelper.logint.
 */
package cn.branotia.sdk.base;

import android.app.Activity;
import android.app.Dialog;

import cn.branotia.u9kt.interfaces.LoginSuccessListen;
import cn.branotia.u9kt.net.config.GlobalConfig;
import cn.branotia.u9kt.ui.CommonDialog;
import cn.branotia.u9kt.ui.PasswordLoginDialog;

class LoginDialogHandler implements CommonDialog.ConfirmCallback {
    final SdkHelper helper;
    final Activity activity;
    final LoginSuccessListen listener;

    LoginDialogHandler(SdkHelper helper, Activity activity, LoginSuccessListen listener) {
        this.helper = helper;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onLoginConfirm(Dialog dialog) {
        // Confirm switches account. If already logged in, loginOut runs first and ReLoginListen
        // receives its result; otherwise the password dialog opens directly.
        if (GlobalConfig.loggedIn) {
            helper.loginOut(new ReLoginListen(this));
        } else {
            new PasswordLoginDialog(activity, listener).show();
        }
    }

    @Override
    public void onLoginCancel(Dialog dialog) {
        // Cancel keeps the stored account and logs it in again; the dialog is passed on so
        // LoginCallback dismisses it.
        helper.loginWithSavedAccount(dialog, listener, activity);
    }
}
