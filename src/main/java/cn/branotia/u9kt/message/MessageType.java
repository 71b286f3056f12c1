/*
 * Event kinds carried by MessageEvent, which has only one constant here.
 */
package cn.branotia.u9kt.message;

public enum MessageType {
    // 账号在其他设备登录
    OTHER_LOGIN
}
