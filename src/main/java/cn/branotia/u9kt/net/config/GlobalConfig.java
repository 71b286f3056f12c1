/*
 * Shared mutable session state. ApiClient reads baseUrl and token for each request,
 * ApiCallbackWrapper writes token, and LogoutCallback clears it.
 */
package cn.branotia.u9kt.net.config;

public class GlobalConfig {

    // 服务器地址，游戏可在首次请求前修改
    public static String baseUrl = "http://127.0.0.1:8080";

    public static boolean loggedIn;

    public static String token;

    public static void setLoggedIn(boolean loggedIn) {
        GlobalConfig.loggedIn = loggedIn;
    }
}
