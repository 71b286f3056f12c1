/*
 * CommonDialog's welcome dialog shows loginName from the current stored login.
 */
package cn.branotia.u9kt.model.entity;

public class UserInfo {
    public String loginName, loginType, loginPwd, userid;
    public boolean auth_identity;
    public int identity_type, authAge;
}
