package cn.branotia.sdk.base;

import android.app.Dialog;

import cn.branotia.u9kt.ui.CommonDialog;

/**
 * Retry action for entering the game. Confirming resends the same data with the same activity and
 * listener.
 */
class EnterGameConfirmListener implements CommonDialog.DialogCallback {
    final EnterGameCallback owner;

    EnterGameConfirmListener(EnterGameCallback enterGameCallback) {
        this.owner = enterGameCallback;
    }

    @Override
    public void onConfirm(Dialog dialog) {
        EnterGameCallback enterGameCallback = this.owner;
        enterGameCallback.helper.enterGame(enterGameCallback.activity, enterGameCallback.data, enterGameCallback.listener);
    }
}
