/*
 * Claim button handler for GiftAdapter rows. Each tap calls claimGift once for the row's gift.
 */
package cn.branotia.u9kt.ui.gift;

import android.view.View;

import cn.branotia.u9kt.model.response.gift.Gift;

class ReceiveClickListener implements View.OnClickListener{
    final GiftAdapter adapter;

    final Gift gift;

    ReceiveClickListener(GiftAdapter adapter, Gift gift) {
        this.adapter = adapter;
        this.gift = gift;
    }

    @Override
    public void onClick(View view) {
        adapter.claimGift(gift);
    }
}
