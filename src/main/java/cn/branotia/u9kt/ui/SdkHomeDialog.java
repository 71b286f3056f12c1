/*
 * Home dialog with three lists: gifts, my gifts and activities, each backed by its own adapter
 * built with the dialog. initView binds the adapters to views in dialog_home and wires mClose to
 * BackClickListener. It then shows the loading indicator and requests the gift list. The reply
 * goes to a HomeListCallback that is given this dialog, wrapped in ApiCallbackWrapper.
 */
package cn.branotia.u9kt.ui;

import android.app.Activity;
import android.widget.AbsListView;

import cn.branotia.sdk.base.BaseDialog;
import cn.branotia.u9kt.net.api.ApiClient;
import cn.branotia.u9kt.net.callback.ApiCallbackWrapper;
import cn.branotia.u9kt.ui.gift.GiftAdapter;
import cn.branotia.u9kt.ui.gift.ImageAdapter;
import cn.branotia.u9kt.ui.gift.MyGiftAdapter;

/**
 * 主页：礼包、我的礼包和活动
 */
public class SdkHomeDialog extends BaseDialog {
    final GiftAdapter giftAdapter;
    final MyGiftAdapter myGiftAdapter;
    final ImageAdapter imageAdapter;

    public SdkHomeDialog(Activity activity) {
        super(activity);
        // The adapters are final and built here rather than in initView, so they exist before the
        // views do and stay the same objects for the dialog's whole life.
        giftAdapter = new GiftAdapter(activity);
        myGiftAdapter = new MyGiftAdapter(activity);
        imageAdapter = new ImageAdapter(activity);
    }

    @Override
    protected String getLandscapeLayoutName() {
        return "dialog_home";
    }

    @Override
    protected String getPortraitLayoutName() {
        return "dialog_home";
    }

    @Override
    public void initView() {
        ((AbsListView) getView("mGiftList")).setAdapter(giftAdapter);
        ((AbsListView) getView("mMyGiftList")).setAdapter(myGiftAdapter);
        ((AbsListView) getView("mActivityList")).setAdapter(imageAdapter);
        getView("mClose").setOnClickListener(new BackClickListener(this));
        // The loading indicator goes up before the request is sent, so it is already showing while
        // the lists are still empty.
        showLoading();
        ApiClient.getGiftList(new ApiCallbackWrapper(new HomeListCallback(this)));
    }
}
