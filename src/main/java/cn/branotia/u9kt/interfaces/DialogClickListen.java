/*
 * Single no-argument callback that CommonDialog's notice dialogs call from their acknowledge
 * button.
 */
package cn.branotia.u9kt.interfaces;

public interface DialogClickListen {

    void clickDialog();
}
