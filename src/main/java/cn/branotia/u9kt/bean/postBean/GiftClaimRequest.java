/*
 * Body of the gift/receive post, holding one gift number serialized as a JSON integer.
 */
package cn.branotia.u9kt.bean.postBean;

public class GiftClaimRequest {
    public int giftNo;
}
