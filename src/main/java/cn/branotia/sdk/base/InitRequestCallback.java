/*
 * Connects an initialization reply to the game. A success reply with any content triggers
 * initGameSuccess, while a failure only shows the message, so the game's listener never hears of a
 * failure.
 */
package cn.branotia.sdk.base;

import cn.branotia.u9kt.interfaces.InitGameSuccess;
import cn.branotia.u9kt.net.callback.HttpCallback;
import cn.branotia.u9kt.util.AlertUtil;

/**
 * 游戏初始化回调
 */
class InitRequestCallback implements HttpCallback {
    final SdkHelper helper;
    final InitGameSuccess success;

    InitRequestCallback(SdkHelper helper, InitGameSuccess success) {
        this.helper = helper;
        this.success = success;
    }

    @Override
    public void onSuccess(String data) {
        success.initGameSuccess();
    }

    @Override
    public void onFailure(String msg) {
        AlertUtil.toastChartText(msg);
    }
}
