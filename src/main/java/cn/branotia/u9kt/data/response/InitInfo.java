/*
 * Plain data holder with four public string fields and no logic.
 */
package cn.branotia.u9kt.data.response;

public class InitInfo {
    public String privacy_state, register_state, csqq, csgroup;
}
