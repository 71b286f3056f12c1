/*
 * Click handler for the gift icon that opens the SDK main view on the activity captured when the
 * icon was built.
 */
package cn.branotia.u9kt.customview.floatview;

import android.app.Activity;
import android.view.View;

import cn.branotia.sdk.base.SdkHelper;

class GiftIconClickListener implements View.OnClickListener {
    final Activity activity;

    GiftIconClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SdkHelper.getInstance().openMainView(activity);
    }
}
