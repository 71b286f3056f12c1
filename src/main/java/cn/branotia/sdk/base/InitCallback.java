/*
 * Handles the reply to the first init request. On success it stores the server's privacy, register
 * and customer-service settings, plus the request itself, in SpUtil. It then sends a follow-up
 * InitGameRequest built from device ids, the game id, the version and the source id, and starts a
 * version check. On failure it shows a retry dialog whose confirm restarts initGame.
 */
package cn.branotia.sdk.base;

import android.app.Activity;

import cn.branotia.u9kt.model.AppConfig;
import cn.branotia.u9kt.data.response.InitInfo;
import cn.branotia.u9kt.net.callback.HttpCallback;
import cn.branotia.u9kt.bean.postBean.InitGameRequest;
import cn.branotia.u9kt.bean.postBean.InitRequest;
import cn.branotia.u9kt.interfaces.InitGameSuccess;
import cn.branotia.u9kt.ui.CommonDialog;
import cn.branotia.u9kt.util.DeviceUtil;
import cn.branotia.u9kt.util.SpUtil;

import com.google.gson.Gson;

class InitCallback implements HttpCallback {
    final Activity activity;
    final InitGameSuccess callback;
    final SdkHelper helper;
    final InitRequest initRequest;
    final AppConfig sourceInfo;

    InitCallback(SdkHelper helper, InitRequest initRequest, AppConfig sourceInfo, InitGameSuccess callback, Activity activity) {
        this.helper = helper;
        this.initRequest = initRequest;
        this.sourceInfo = sourceInfo;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onSuccess(String jsonData) {
        InitInfo initInfo = new Gson().fromJson(jsonData, InitInfo.class);
        SpUtil.putString(SpUtil.KEY_PRIVACY_STATE, initInfo.privacy_state, this.helper.appContext);
        SpUtil.putString(SpUtil.KEY_REGISTER_STATE, initInfo.register_state, this.helper.appContext);
        SpUtil.putString(SpUtil.KEY_CS_QQ, initInfo.csqq, this.helper.appContext);
        SpUtil.putString(SpUtil.KEY_CS_GROUP, initInfo.csgroup, this.helper.appContext);
        // Saving the request under KEY_INIT_DATA overwrites whatever ApkInfoLoader stored under
        // the same key.
        SpUtil.putString(SpUtil.KEY_INIT_DATA, new Gson().toJson(this.initRequest), this.helper.appContext);
        InitGameRequest initGameRequest = new InitGameRequest();
        initGameRequest.di = DeviceUtil.getImei(this.helper.appContext);
        initGameRequest.dn = DeviceUtil.getDeviceNo(this.helper.appContext);
        initGameRequest.g = this.initRequest.g;
        // initRequest and sourceInfo are dereferenced without checks, so both must be non-null
        // when this callback is built.
        initGameRequest.sid = this.sourceInfo.sourceId;
        initGameRequest.v = this.initRequest.v;
        this.helper.sendInitRequest(initGameRequest, this.callback);
        // The version check goes through the SdkHelper singleton rather than the helper field, and
        // it starts after sendInitRequest returns.
        SdkHelper.getInstance().checkVersion(this.activity, this.initRequest.g, this.initRequest.v, this.initRequest.sn);
    }

    @Override
    public void onFailure(String errMsg) {
        CommonDialog.createRetryDialog(this.activity, "", new GameInitDialogCallback(this)).show();
    }
}
