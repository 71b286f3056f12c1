/*
 * Handles the result of a claim started by GiftAdapter.claimGift. It marks that gift received in
 * place and shows the returned card code.
 */
package cn.branotia.u9kt.ui.gift;

import cn.branotia.u9kt.model.response.GiftCardResponse;
import cn.branotia.u9kt.model.response.gift.Gift;
import cn.branotia.u9kt.net.callback.HttpCallback;
import cn.branotia.u9kt.ui.CommonDialog;

import com.google.gson.Gson;

class GiftReceiveCallback implements HttpCallback {
    final GiftAdapter adapter;

    final Gift gift;

    GiftReceiveCallback(GiftAdapter adapter, Gift gift) {
        this.adapter = adapter;
        this.gift = gift;
    }

    @Override
    public void onSuccess(String result) {
        // Parsing runs first, so malformed JSON throws before the gift is marked. After marking,
        // the refresh redraws the row with its disabled 已领取 button.
        GiftCardResponse response = new Gson().fromJson(result, GiftCardResponse.class);
        //已领取
        gift.received = true;
        adapter.notifyDataSetChanged();
        //展示礼包码
        CommonDialog.newInstance(adapter.activity, response.giftCardNo).show();

    }

    @Override
    public void onFailure(String errorMessage) {

    }
}
