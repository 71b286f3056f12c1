/*
 * Runs after logout completes and opens a PasswordLoginDialog with the activity and login listener
 * held by the given LoginDialogHandler. The new login therefore reports to the same listener.
 */
package cn.branotia.sdk.base;

import cn.branotia.u9kt.interfaces.LoginOutResultListen;
import cn.branotia.u9kt.ui.PasswordLoginDialog;

/**
 * 切换账号：退出后打开登录框
 */
class ReLoginListen implements LoginOutResultListen {
    final LoginDialogHandler handler;

    ReLoginListen(LoginDialogHandler handler) {
        this.handler = handler;
    }

    @Override
    public void loginOutResult() {
        new PasswordLoginDialog(handler.activity, handler.listener).show();
    }
}
