/*
 * LoginDialog reads both fields to prefill the account and password inputs.
 */
package cn.branotia.u9kt.data.response;

/**
 * 注册得到的新账号
 */
public class LoginInfo {
    public String userName, userPwd;
}
