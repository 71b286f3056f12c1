/*
 * Image click handler for ImageAdapter that builds an ActivityDetailDialog for its item, owned by
 * the adapter's activity, and shows it.
 */
package cn.branotia.u9kt.ui.gift;

import android.view.View;

import cn.branotia.u9kt.model.response.GiftListResponse;
import cn.branotia.u9kt.ui.ActivityDetailDialog;

class ItemClickListener implements View.OnClickListener {
    final ImageAdapter adapter;

    final GiftListResponse.ActivityItem item;

    ItemClickListener(ImageAdapter adapter, GiftListResponse.ActivityItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        //查看活动详情
        ActivityDetailDialog dialog = new ActivityDetailDialog(adapter.activity, item);
        dialog.show();
    }
}
