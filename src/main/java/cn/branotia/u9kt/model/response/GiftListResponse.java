/*
 * HomeListCallback parses the gift/list data into this, and each list feeds its own home adapter.
 */
package cn.branotia.u9kt.model.response;

import cn.branotia.u9kt.model.response.gift.Gift;

import java.util.List;

/**
 * 主页：礼包、我的礼包和活动
 */
public class GiftListResponse {
    public List<Gift> gifts, myGifts;
    public List<ActivityItem> activities;

    public static class ActivityItem {
        public String activityImg, activityName, activityDesc;
    }
}
