/*
 * Forwards a click to the dialog's login method, so the login logic stays in PasswordLoginDialog.
 */
package cn.branotia.u9kt.ui;

import android.view.View;

class LoginClickListener implements View.OnClickListener {
    final PasswordLoginDialog dialog;

    LoginClickListener(PasswordLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.login();
    }
}
