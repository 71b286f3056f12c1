/*
 * Posted to user/login; the constants are strings, so loginType travels as a JSON string.
 */
package cn.branotia.u9kt.bean.postBean;

public class LoginRequest {
    public static final String NORMAL = "1";
    public static final String PHONE = "2";
    public static final String VERIFYCODE = "3";

    public String userName, userPhone, userPwd, loginType;
}
