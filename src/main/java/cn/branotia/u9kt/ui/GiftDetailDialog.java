/*
 * Shows a fixed title and body in the dialog_detail layout, used for both orientations. The Gift
 * constructor builds the body from the description and the validity period, and the package
 * constructor lets subclasses such as ActivityDetailDialog pass their own text. initView fills the
 * views by name and makes the close view dismiss.
 */
package cn.branotia.u9kt.ui;

import android.app.Activity;
import android.widget.TextView;

import cn.branotia.sdk.base.BaseDialog;
import cn.branotia.u9kt.model.response.gift.Gift;

/**
 * 详情：标题和内容
 */
public class GiftDetailDialog extends BaseDialog {
    final String title;
    final String content;

    public GiftDetailDialog(Activity activity, Gift gift) {
        this(activity, gift.giftName, gift.giftDesc + "\n有效期：" + gift.effectTime);
    }

    GiftDetailDialog(Activity activity, String title, String content) {
        super(activity);
        this.title = title;
        this.content = content;
    }

    @Override
    protected String getLandscapeLayoutName() {
        return "dialog_detail";
    }

    @Override
    protected String getPortraitLayoutName() {
        return "dialog_detail";
    }

    @Override
    public void initView() {
        ((TextView) getView("mDetailTitle")).setText(title);
        ((TextView) getView("mDetailContent")).setText(content);
        getView("mClose").setOnClickListener(new BackClickListener(this));
    }
}
