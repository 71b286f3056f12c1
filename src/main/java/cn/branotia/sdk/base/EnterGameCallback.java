/*
 * Handles the server reply to an enter-game request. On success it notifies the listener first,
 * then reports a role-creation event to GameReportHelper if the reply parses to a RoleInfo with a
 * role_id. On failure it offers a retry dialog that repeats the request with the same activity,
 * data and listener.
 */
package cn.branotia.sdk.base;

import android.app.Activity;

import cn.branotia.u9kt.data.response.RoleInfo;
import cn.branotia.u9kt.net.callback.HttpCallback;
import cn.branotia.u9kt.bean.postBean.EnterGameData;
import cn.branotia.u9kt.interfaces.EnterGameResultListen;
import cn.branotia.u9kt.ui.CommonDialog;

import com.bytedance.applog.GameReportHelper;
import com.google.gson.Gson;

class EnterGameCallback implements HttpCallback {
    final Activity activity;
    final EnterGameData data;
    final SdkHelper helper;
    final EnterGameResultListen listener;

    EnterGameCallback(SdkHelper helper, EnterGameResultListen listener, Activity activity, EnterGameData data) {
        this.helper = helper;
        this.listener = listener;
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onSuccess(String str) {
        if (this.listener != null) {
            this.listener.enterGameSuccess();
        }
        RoleInfo roleInfo = new Gson().fromJson(str, RoleInfo.class);
        if (!(roleInfo == null || roleInfo.role_id == null)) {
            GameReportHelper.onEventCreateGameRole(roleInfo.role_id.toString());
        }
    }

    @Override
    public void onFailure(String str) {
        // A failure string of "206" skips the retry dialog; every other value shows it.
        if (!str.equals("206")) {
            CommonDialog.createRetryDialog(this.activity, "", new EnterGameConfirmListener(this)).show();
        }
    }
}
