package cn.branotia.sdk.base;

import cn.branotia.u9kt.interfaces.InitGameSuccess;
import cn.branotia.u9kt.net.callback.HttpCallback;

/**
 * 使用保存的请求重新初始化
 */
class ReInitCallback implements HttpCallback {
    final SdkHelper helper;
    final InitGameSuccess success;

    ReInitCallback(SdkHelper helper, InitGameSuccess success) {
        this.helper = helper;
        this.success = success;
    }

    @Override
    public void onSuccess(String data) {
        success.initGameSuccess();
    }

    @Override
    public void onFailure(String msg) {
    }
}
