/*
 * Reuses the password login dialog after registration and prefills its inputs with the new
 * account. super.initView runs first, so the parent's setup happens before the title and both
 * inputs are replaced.
 */
package cn.branotia.u9kt.ui;

import android.app.Activity;
import android.text.method.HideReturnsTransformationMethod;
import android.widget.TextView;

import cn.branotia.u9kt.data.response.LoginInfo;
import cn.branotia.u9kt.interfaces.LoginSuccessListen;

/**
 * 注册成功：显示新账号和密码，登录
 */
public class LoginDialog extends PasswordLoginDialog {
    final LoginInfo info;

    public LoginDialog(Activity activity, LoginSuccessListen listener, LoginInfo info) {
        super(activity, listener);
        this.info = info;
    }

    @Override
    public void initView() {
        super.initView();
        ((TextView) getView("mTitle")).setText("注册成功，请牢记账号密码");
        accountEdit.setText(info.userName);
        passwordEdit.setText(info.userPwd);
        // Shows the password as plain text so the user can read and note it down.
        passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    }
}
