/*
 * Gson turns these public fields into the JSON keys of the sdk/checkVersion body.
 */
package cn.branotia.u9kt.bean.postBean;

public class CheckVersionRequest {
    public String g, gv, sn;
}
