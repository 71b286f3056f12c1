/*
 * Shows the account and password login form, prefilled from the first account in AccountStore. A
 * tap on mLogin goes through LoginClickListener to login(), which checks both fields and saves the
 * pair as a NORMAL account. It then hands off to SdkHelper.loginWithSavedAccount, so the same
 * saved-account login runs here as elsewhere.
 */
package cn.branotia.u9kt.ui;

import android.app.Activity;
import android.widget.EditText;

import cn.branotia.sdk.base.AccountStore;
import cn.branotia.sdk.base.BaseDialog;
import cn.branotia.sdk.base.SdkHelper;
import cn.branotia.u9kt.bean.postBean.LoginRequest;
import cn.branotia.u9kt.interfaces.LoginSuccessListen;
import cn.branotia.u9kt.model.entity.UserInfo;
import cn.branotia.u9kt.util.AlertUtil;
import cn.branotia.u9kt.util.ListUtil;

/**
 * 账号密码登录，默认填入最近的账号
 */
public class PasswordLoginDialog extends BaseDialog {
    final Activity activity;
    final LoginSuccessListen listener;
    EditText accountEdit;
    EditText passwordEdit;

    public PasswordLoginDialog(Activity activity, LoginSuccessListen listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    protected String getLandscapeLayoutName() {
        return "dialog_login";
    }

    @Override
    protected String getPortraitLayoutName() {
        return "dialog_login";
    }

    @Override
    public void initView() {
        accountEdit = getView("mAccount");
        passwordEdit = getView("mPassword");
        // The code dereferences getFirstAccount's result with no null check, so this dialog relies
        // on at least one account having been saved. The dialog_login layout must also contain
        // mAccount, mPassword and mLogin.
        UserInfo first = AccountStore.getFirstAccount();
        accountEdit.setText(first.loginName);
        passwordEdit.setText(first.loginPwd);
        getView("mLogin").setOnClickListener(new LoginClickListener(this));
    }

    /**
     * 保存账号后与欢迎回来框走同一登录流程
     */
    void login() {
        // Only the name is trimmed, so spaces in or around a password are kept. If either field is
        // empty after this, a toast appears and nothing is saved or sent.
        String name = accountEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString();
        if (ListUtil.isEmpty(name) || ListUtil.isEmpty(password)) {
            AlertUtil.toastChartText("请输入账号和密码");
            return;
        }
        UserInfo info = new UserInfo();
        info.loginName = name;
        info.loginPwd = password;
        info.loginType = LoginRequest.NORMAL;
        // Credentials reach the login only through the store, because loginWithSavedAccount
        // receives just the dialog, the listener and the activity. That is why the save must come
        // first.
        AccountStore.saveAccount(info);
        SdkHelper.getInstance().loginWithSavedAccount(this, listener, activity);
    }
}
