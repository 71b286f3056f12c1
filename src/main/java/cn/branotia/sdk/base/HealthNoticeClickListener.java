/*
 * Click handler for the health notice dialog that PayOrderCallback.onFailure opens; a click here
 * triggers no further action.
 */
package cn.branotia.sdk.base;

import cn.branotia.u9kt.interfaces.DialogClickListen;

class HealthNoticeClickListener implements DialogClickListen {
    final PayOrderCallback owner;

    HealthNoticeClickListener(PayOrderCallback payOrderCallback) {
        this.owner = payOrderCallback;
    }

    @Override
    public void clickDialog() {
    }
}
