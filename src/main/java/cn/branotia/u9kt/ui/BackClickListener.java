/*
 * Generic click handler bound to one dialog; GiftDetailDialog attaches it to its close view.
 */
package cn.branotia.u9kt.ui;

import android.app.Dialog;
import android.view.View;

/**
 * 关闭页面
 */
class BackClickListener implements View.OnClickListener {
    final Dialog dialog;

    BackClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
