/*
 * Handles the login response sent by SdkHelper.loginWithSavedAccount. It closes the loading
 * dialog, marks the session as logged in, refreshes the userid of the stored current login, and
 * then either reports success at once or first shows a real-name tip whose click handler reports
 * it later. The last-login user id is read before it is overwritten at the end, so the type-2 tip
 * appears only when the user differs from the previous one.
 */
package cn.branotia.sdk.base;

import android.app.Activity;
import android.app.Dialog;

import cn.branotia.u9kt.interfaces.LoginSuccessListen;
import cn.branotia.u9kt.model.entity.UserInfo;
import cn.branotia.u9kt.net.callback.HttpCallback;
import cn.branotia.u9kt.net.config.GlobalConfig;
import cn.branotia.u9kt.ui.CommonDialog;
import cn.branotia.u9kt.util.SpUtil;

import com.bytedance.applog.GameReportHelper;
import com.google.gson.Gson;

/**
 * 登录回调
 */
class LoginCallback implements HttpCallback {
    final SdkHelper helper;
    final Dialog dialog;
    final Activity activity;
    final LoginSuccessListen listener;

    LoginCallback(SdkHelper helper, Dialog dialog, Activity activity, LoginSuccessListen listener) {
        this.helper = helper;
        this.dialog = dialog;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String res) {
        if (dialog != null) {
            dialog.dismiss();
        }
        GlobalConfig.setLoggedIn(true);
        UserInfo info = new Gson().fromJson(res, UserInfo.class);
        UserInfo current = AccountStore.getCurrentLogin();
        if (current != null) {
            // Only userid is copied in, so the stored loginName, loginType and password used for
            // auto-login are kept.
            current.userid = info.userid;
            AccountStore.saveCurrentLogin(current);
        }
        if (!info.auth_identity) {
            // 获取记录
            String lastLoginUserId = SpUtil.getString(SpUtil.KEY_LAST_LOGIN_USER_ID, "", helper.appContext);
            if (info.identity_type == 0)
            {
                if (listener != null)
                    listener.loginSuccess(info.userid, GlobalConfig.token, info.auth_identity, info.authAge);
            }
            else if (info.identity_type == 1)
            {
                // Type 1: the listener is not called now; LoginConfirmClick calls it when the tip
                // is clicked.
                CommonDialog.createAuthTipDialog(activity, info.identity_type == 1, new LoginConfirmClick(this, info)).show();
            }
            else if (info.identity_type == 2) {
                // Type 2 shows the tip only when this user differs from the last one. For example,
                // if the last id is "A" and the new one is "B", the tip shows; the next login as B
                // skips it, because the id is stored at the end.
                if (!info.userid.equals(lastLoginUserId)) {
                    CommonDialog.createAuthTipDialog(activity, info.identity_type == 1, new LoginRetryClick(this, info)).show();
                } else {
                    if (listener != null)
                        listener.loginSuccess(info.userid, GlobalConfig.token, info.auth_identity, info.authAge);
                }
            }
            else
            {
                if (listener != null)
                    listener.loginSuccess(info.userid, GlobalConfig.token, info.auth_identity, info.authAge);
            }
        } else {
            if (listener != null)
                listener.loginSuccess(info.userid, GlobalConfig.token, info.auth_identity, info.authAge);
        }

        SpUtil.putString(SpUtil.KEY_LAST_LOGIN_USER_ID, info.userid, helper.appContext);
        GameReportHelper.onEventLogin("sdk", true);
    }

    @Override
    public void onFailure(String info) {
        // Failure only closes the dialog; this method never calls the listener and leaves loggedIn
        // unchanged.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
