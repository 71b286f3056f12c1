/*
 * Reuses GiftDetailDialog's title-and-content view with the activity's name and description;
 * unlike a gift, no validity line is added.
 */
package cn.branotia.u9kt.ui;

import android.app.Activity;

import cn.branotia.u9kt.model.response.GiftListResponse;

/**
 * 活动详情，与礼包详情同一布局
 */
public class ActivityDetailDialog extends GiftDetailDialog {

    public ActivityDetailDialog(Activity activity, GiftListResponse.ActivityItem item) {
        super(activity, item.activityName, item.activityDesc);
    }
}
