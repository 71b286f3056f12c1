/*
 * Body of the role/level post; its single long field serializes as a JSON number.
 */
package cn.branotia.u9kt.bean.postBean;

public class RoleLevelRequest {
    public long rl;
}
