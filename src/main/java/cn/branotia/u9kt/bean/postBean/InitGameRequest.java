/*
 * Gson serializes these string fields as the JSON body of the sdk/initGame post.
 */
package cn.branotia.u9kt.bean.postBean;

/**
 * 游戏初始化：di 设备标识，dn 设备型号
 */
public class InitGameRequest {
    public String di, dn, g, sid, v;
}
