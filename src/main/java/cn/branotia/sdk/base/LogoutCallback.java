/*
 * Resets the logged-in flag, the token sent with later requests and the stored accounts, then
 * notifies the listener. onFailure delegates to onSuccess, so a network or server error ends in
 * the same logged-out state.
 */
package cn.branotia.sdk.base;

import cn.branotia.u9kt.interfaces.LoginOutResultListen;
import cn.branotia.u9kt.net.callback.HttpCallback;
import cn.branotia.u9kt.net.config.GlobalConfig;

/**
 * 退出登录回调：服务器的回复如何都清除本地登录
 */
class LogoutCallback implements HttpCallback {
    final SdkHelper helper;
    final LoginOutResultListen listener;

    LogoutCallback(SdkHelper helper, LoginOutResultListen listener) {
        this.helper = helper;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String data) {
        GlobalConfig.setLoggedIn(false);
        GlobalConfig.token = null;
        AccountStore.clearAccounts();
        // The listener runs last, so it sees the state already cleared; for example, ReLoginListen
        // opens a fresh login dialog.
        listener.loginOutResult();
    }

    @Override
    public void onFailure(String msg) {
        onSuccess(msg);
    }
}
