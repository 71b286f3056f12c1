/*
 * Row click handler for GiftAdapter that opens a GiftDetailDialog for its gift, with the adapter's
 * activity as owner.
 */
package cn.branotia.u9kt.ui.gift;

import android.view.View;

import cn.branotia.u9kt.model.response.gift.Gift;
import cn.branotia.u9kt.ui.GiftDetailDialog;

class GiftDetailClickListener implements View.OnClickListener{
    final GiftAdapter adapter;

    final Gift gift;

    GiftDetailClickListener(GiftAdapter adapter, Gift gift) {
        this.adapter = adapter;
        this.gift = gift;
    }

    @Override
    public void onClick(View view) {
        new GiftDetailDialog(adapter.activity, gift).show();
    }
}
