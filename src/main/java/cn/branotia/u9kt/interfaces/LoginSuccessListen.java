/*
 * Receives the userid, token, auth_identity and authAge values on a successful login.
 */
package cn.branotia.u9kt.interfaces;

public interface LoginSuccessListen {

    void loginSuccess(String userid, String token, boolean auth_identity, int authAge);
}
