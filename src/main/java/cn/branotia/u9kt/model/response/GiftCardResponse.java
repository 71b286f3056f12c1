/*
 * Single-field holder; CommonDialog.newInstance displays a gift code string of this kind.
 */
package cn.branotia.u9kt.model.response;

public class GiftCardResponse {
    public String giftCardNo;
}
