package cn.branotia.sdk.base;

import cn.branotia.u9kt.interfaces.LoginOutResultListen;
import cn.branotia.u9kt.ui.LoginDialog2;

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
        new LoginDialog2(handler.activity, handler.listener).show();
    }
}
