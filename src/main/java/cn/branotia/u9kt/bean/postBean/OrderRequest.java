/*
 * Body of the pay/queryOrder post, holding a single string field.
 */
package cn.branotia.u9kt.bean.postBean;

public class OrderRequest {
    public String so;
}
