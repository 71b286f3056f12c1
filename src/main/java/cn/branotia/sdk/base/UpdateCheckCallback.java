/*
 * Handles the version-check reply: an update dialog appears only when the parsed UpdateInfo has a
 * non-empty apkUrl, and a failed check is ignored so the game carries on.
 */
package cn.branotia.sdk.base;

import android.app.Activity;

import cn.branotia.u9kt.data.response.UpdateInfo;
import cn.branotia.u9kt.net.callback.HttpCallback;
import cn.branotia.u9kt.ui.CommonDialog;
import cn.branotia.u9kt.util.ListUtil;

import com.google.gson.Gson;

class UpdateCheckCallback implements HttpCallback {

    final SdkHelper helper;

    final Activity activity;

    UpdateCheckCallback(SdkHelper helper, Activity activity) {
        this.helper = helper;
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        UpdateInfo updateInfo = new Gson().fromJson(result, UpdateInfo.class);
        if (!ListUtil.isEmpty(updateInfo.apkUrl)) {
            CommonDialog.createUpdateDialog(activity, updateInfo).show();
        }
    }

    /**
     * Left empty: a failed check shows no message and is not retried.
     */
    @Override
    public void onFailure(String str) {
    }
}
