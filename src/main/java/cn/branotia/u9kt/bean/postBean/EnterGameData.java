/*
 * Posted as JSON to role/enter; rl is a long, so it serializes as a number, not a string.
 */
package cn.branotia.u9kt.bean.postBean;

/**
 * 进入游戏：si 区服id，sn 区服名，ri 角色id，rn 角色名，rl 角色等级
 */
public class EnterGameData {
    public String si, sn, ri, rn;
    public long rl;
}
