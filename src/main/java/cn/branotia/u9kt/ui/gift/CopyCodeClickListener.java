/*
 * Click handler for a MyGiftAdapter row that puts the gift's card number on the clipboard and
 * shows a short confirmation toast.
 */
package cn.branotia.u9kt.ui.gift;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import cn.branotia.u9kt.model.response.gift.Gift;
import cn.branotia.u9kt.util.AlertUtil;

class CopyCodeClickListener implements View.OnClickListener {
    final MyGiftAdapter adapter;
    final Gift gift;

    CopyCodeClickListener(MyGiftAdapter adapter, Gift gift) {
        this.adapter = adapter;
        this.gift = gift;
    }

    @Override
    public void onClick(View view) {
        // Reaches the system clipboard through the adapter's context. The new clip, labelled
        // GiftCode, replaces whatever was copied before.
        ClipboardManager cmb = (ClipboardManager) adapter.context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("GiftCode", gift.giftCardNo));
        AlertUtil.toastChartText("复制成功");
    }
}
