/*
 * Gson serializes these fields as the body of the sdk/init post, and every field is a string.
 */
package cn.branotia.u9kt.bean.postBean;

/**
 * 初始化：g 游戏id，sn 游戏key，nw 网络，no 运营商，cu 渠道用户，gv 游戏版本，sid 来源，ra、v 来自Init.xml
 */
public class InitRequest {
    public String g, sn, nw, no, cu, gv, sid, ra, v;
}
