/*
 * Holds three string fields of an order reply and has no logic of its own.
 */
package cn.branotia.u9kt.data.response;

public class PayOrderInfo {
    public String sdk_orderno, payInfo, refererUrl;
}
