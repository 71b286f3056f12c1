/*
 * Posted to pay/createOrder; oa and gm are ints, so the JSON carries them as numbers.
 */
package cn.branotia.u9kt.bean.postBean;

/**
 * 下单：co 游戏订单号，oa 金额（分），gm 游戏币数量，ge、gp 商品信息，ssn SIM序列号，ai 设备UUID
 */
public class PayOrder {
    public String payType, co;
    public int oa, gm;
    public String ge, gp, di, dn, ssn, ai;
}
