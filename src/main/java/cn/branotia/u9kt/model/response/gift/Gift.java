/*
 * One gift; GiftDetailDialog builds its text from giftName, giftDesc and effectTime.
 */
package cn.branotia.u9kt.model.response.gift;

public class Gift {
    public int giftNo;
    public String giftName, giftDesc, effectTime;
    public boolean received;
    public int unclaimedNum;
    public String giftCardNo;
}
