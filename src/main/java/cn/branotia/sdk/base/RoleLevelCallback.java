/*
 * Adapts an HTTP callback to RoleLevelListen and folds both outcomes into one method. Success
 * passes true with the reply data, and failure passes false with the error message.
 */
package cn.branotia.sdk.base;

import cn.branotia.u9kt.interfaces.RoleLevelListen;
import cn.branotia.u9kt.net.callback.HttpCallback;

/**
 * 角色等级上报回调
 */
class RoleLevelCallback implements HttpCallback {
    final SdkHelper helper;
    final RoleLevelListen listen;

    RoleLevelCallback(SdkHelper helper, RoleLevelListen listen) {
        this.helper = helper;
        this.listen = listen;
    }

    @Override
    public void onSuccess(String data) {
        listen.roleLevelResult(true, data);
    }

    @Override
    public void onFailure(String msg) {
        listen.roleLevelResult(false, msg);
    }
}
