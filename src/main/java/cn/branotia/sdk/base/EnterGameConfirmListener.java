/*
 * Retry button of the enter-game failure dialog: on confirm it calls SdkHelper.enterGame again
 * with the activity, data and listener held by the owning EnterGameCallback.
 */
package cn.branotia.sdk.base;

import android.app.Dialog;

import cn.branotia.u9kt.ui.CommonDialog;

class EnterGameConfirmListener implements CommonDialog.DialogCallback {
    final EnterGameCallback owner;

    EnterGameConfirmListener(EnterGameCallback enterGameCallback) {
        this.owner = enterGameCallback;
    }

    @Override
    public void onConfirm(Dialog dialog) {
        this.owner.helper.enterGame(this.owner.activity, this.owner.data, this.owner.listener);
    }
}
