/*
 * Inherits both reply handlers unchanged from InitRequestCallback.
 */
package cn.branotia.sdk.base;

import cn.branotia.u9kt.interfaces.InitGameSuccess;

/**
 * 使用保存的请求重新初始化，结果与游戏初始化相同
 */
class ReInitCallback extends InitRequestCallback {

    ReInitCallback(SdkHelper helper, InitGameSuccess success) {
        super(helper, success);
    }
}
