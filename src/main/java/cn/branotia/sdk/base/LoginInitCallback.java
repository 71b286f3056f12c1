/*
 * Handles the reply to a request for an initial account: a successful reply is parsed into
 * LoginInfo and shown in a LoginDialog that reports back to the given listener.
 */
package cn.branotia.sdk.base;

import android.app.Activity;

import cn.branotia.u9kt.data.response.LoginInfo;
import cn.branotia.u9kt.net.callback.HttpCallback;
import cn.branotia.u9kt.interfaces.LoginSuccessListen;
import cn.branotia.u9kt.ui.LoginDialog;
import cn.branotia.u9kt.util.AlertUtil;

import com.google.gson.Gson;

class LoginInitCallback implements HttpCallback {
    final Activity activity;
    final SdkHelper helper;
    final LoginSuccessListen listener;

    LoginInitCallback(SdkHelper helper, Activity activity, LoginSuccessListen listener) {
        this.helper = helper;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String str) {
        new LoginDialog(this.activity, this.listener, new Gson().fromJson(str, LoginInfo.class)).show();
    }

    @Override
    public void onFailure(String str) {
        // On failure only a toast is shown; the listener is not called, so the caller receives no
        // login result.
        AlertUtil.toastChartText("获取初始化账号失败");
    }
}
