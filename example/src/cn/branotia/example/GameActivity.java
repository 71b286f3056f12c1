/*
 * Drives the SDK from a game Activity in a fixed order. onCreate stores the Application and starts
 * initialization with this Activity as the listener. initGameSuccess then opens login, and
 * loginSuccess shows the floating gift icon, so each step waits for the previous callback.
 */
package cn.branotia.example;

import android.app.Activity;
import android.os.Bundle;

import cn.branotia.sdk.base.AppHelper;
import cn.branotia.sdk.base.SdkHelper;
import cn.branotia.u9kt.interfaces.InitGameSuccess;
import cn.branotia.u9kt.interfaces.LoginSuccessListen;

/**
 * 示例游戏：设置application后初始化SDK，初始化成功后登录，登录后显示礼包图标
 */
public class GameActivity extends Activity implements InitGameSuccess, LoginSuccessListen {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the first SdkHelper call, because AppHelper.getContext returns this
        // field.
        AppHelper.application = getApplication();
        SdkHelper.getInstance().initGame(this, this);
    }

    @Override
    public void initGameSuccess() {
        SdkHelper.getInstance().openLoginAct(this, this);
    }

    @Override
    public void loginSuccess(String userid, String token, boolean auth_identity, int authAge) {
        SdkHelper.getInstance().showGiftIcon(this);
    }
}
