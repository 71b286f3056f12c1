/*
 * Retry button of the init failure dialog: on confirm it reruns SdkHelper.initGame with the
 * activity and success callback held by the owning InitCallback.
 */
package cn.branotia.sdk.base;

import android.app.Dialog;

import cn.branotia.u9kt.ui.CommonDialog;

class GameInitDialogCallback implements CommonDialog.DialogCallback {
    final InitCallback parent;

    GameInitDialogCallback(InitCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm(Dialog dialog) {
        this.parent.helper.initGame(this.parent.activity, this.parent.callback);
    }
}
