/*
 * LogoutCallback calls this after clearing the token, the login flag and the stored accounts.
 */
package cn.branotia.u9kt.interfaces;

public interface LoginOutResultListen {

    void loginOutResult();
}
