/*
 * Fills the home dialog from the gift list reply. Both outcomes hide the loading indicator first.
 * Success parses the data with Gson and gives the gifts, my gifts and activities to their three
 * adapters, while failure shows the message.
 */
package cn.branotia.u9kt.ui;

import cn.branotia.u9kt.model.response.GiftListResponse;
import cn.branotia.u9kt.net.callback.HttpCallback;
import cn.branotia.u9kt.util.AlertUtil;

import com.google.gson.Gson;

class HomeListCallback implements HttpCallback {
    final SdkHomeDialog home;

    HomeListCallback(SdkHomeDialog home) {
        this.home = home;
    }

    @Override
    public void onSuccess(String data) {
        home.hideLoading();
        GiftListResponse response = new Gson().fromJson(data, GiftListResponse.class);
        home.giftAdapter.setGifts(response.gifts);
        home.myGiftAdapter.setGifts(response.myGifts);
        home.imageAdapter.setItems(response.activities);
    }

    @Override
    public void onFailure(String msg) {
        home.hideLoading();
        AlertUtil.toastChartText(msg);
    }
}
