/*
 * Click handler for the type-2 tip shown when a different user logs in. Like LoginConfirmClick, it
 * forwards the held UserInfo and the token current at click time to the owner's listener.
 */
package cn.branotia.sdk.base;

import cn.branotia.u9kt.interfaces.DialogClickListen;
import cn.branotia.u9kt.model.entity.UserInfo;
import cn.branotia.u9kt.net.config.GlobalConfig;

/**
 * 实名提示后继续登录
 */
class LoginRetryClick implements DialogClickListen {
    final LoginCallback owner;
    final UserInfo info;

    LoginRetryClick(LoginCallback owner, UserInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void clickDialog() {
        if (owner.listener != null)
            owner.listener.loginSuccess(info.userid, GlobalConfig.token, info.auth_identity, info.authAge);
    }
}
