/*
 * List adapter for claimable gifts: setGifts replaces the list and addGifts appends to it, and
 * each refreshes the rows. Every row shows a gift's name, description and validity, plus a claim
 * button whose state follows received and unclaimedNum. Tapping the button calls claimGift through
 * ReceiveClickListener, and on success GiftReceiveCallback marks that gift received; tapping the
 * row opens its details. markReceived lets outside code flag a gift by its number. Gift objects
 * are changed in place, so those changes show on the next redraw.
 */
package cn.branotia.u9kt.ui.gift;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.branotia.u9kt.model.response.gift.Gift;
import cn.branotia.u9kt.net.api.ApiClient;
import cn.branotia.u9kt.net.callback.ApiCallbackWrapper;
import cn.branotia.u9kt.bean.postBean.GiftClaimRequest;
import cn.branotia.u9kt.util.ListUtil;
import cn.branotia.u9kt.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class GiftAdapter extends BaseAdapter {
    Activity activity;

    public GiftAdapter(Activity activity) {
        this.activity = activity;
    }

    private List<Gift> gifts = new ArrayList<>();

    /**
     * A null or empty list is ignored, so the old rows stay. Otherwise the given list itself
     * becomes the backing list, not a copy.
     */
    public void setGifts(List<Gift> gifts) {
        if (ListUtil.isEmpty(gifts)) {
            return;
        }
        this.gifts = gifts;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return gifts.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GiftViewHolder holder;
        // Rows are recycled: a new row is inflated and its views are looked up once, then cached
        // in a holder on the tag. A reused row takes its holder back from the tag.
        if (convertView == null) {
            holder = new GiftViewHolder();
            convertView = LayoutInflater.from(activity).inflate(ViewUtil.getLayoutRs(activity, "adapter_gif_item"), parent, false);
            holder.nameText = findView(activity, convertView, "mGiftName");
            holder.contentText = findView(activity, convertView, "mGiftContent");
            holder.timeText = findView(activity, convertView, "mGiftTime");
            holder.commitButton = findView(activity, convertView, "mGiftCommit");
            holder.statusText = findView(activity, convertView, "mGiftStatus");
            convertView.setTag(holder);
        } else {
            holder = (GiftViewHolder) convertView.getTag();
        }

        Gift gift = gifts.get(position);
        holder.nameText.setText(gift.giftName);
        holder.contentText.setText(gift.giftDesc);
        holder.timeText.setText("有效期：" + gift.effectTime);
        // received takes priority and shows a disabled 已领取 button. Otherwise unclaimedNum above 0
        // enables claiming, and 0 or less shows a disabled 已领完 button. For example, received=false
        // with unclaimedNum=3 gives an enabled 领取礼包 button.
        if (gift.received) {
            //已领取
            holder.commitButton.setEnabled(false);
            holder.commitButton.setBackgroundResource(ViewUtil.getDrawableRs(activity,
                    "get_not_gift_bg"));
            holder.commitButton.setText("已领取");
        } else {
            if (gift.unclaimedNum > 0) {
                holder.commitButton.setEnabled(true);
                holder.commitButton.setBackgroundResource(ViewUtil.getDrawableRs(activity,
                        "login_bt_bg"));
                holder.commitButton.setText("领取礼包");
            } else {
                holder.commitButton.setEnabled(false);
                holder.commitButton.setBackgroundResource(ViewUtil.getDrawableRs(activity,
                        "get_not_gift_bg"));
                holder.commitButton.setText("已领完");
            }
        }
        // Both listeners are set on every bind, because a recycled row would otherwise still act
        // on the gift it showed before.
        holder.commitButton.setOnClickListener(new ReceiveClickListener(this, gift));
        //查看礼包详情
        convertView.setOnClickListener(new GiftDetailClickListener(this, gift));
        return convertView;
    }

    /**
     * Appends to the current list, which after setGifts is the caller's own list object, so the
     * caller's list grows too. Empty input changes nothing.
     */
    public void addGifts(List<Gift> gifts) {
        if (!ListUtil.isEmpty(gifts)) {
            this.gifts.addAll(gifts);
            notifyDataSetChanged();
        }
    }


    public class GiftViewHolder {
        private TextView nameText;
        private TextView contentText;
        private TextView timeText;
        private TextView statusText;
        private TextView commitButton;
    }

    /**
     * Sets received on the first gift whose giftNo, converted with String.valueOf, equals giftNo.
     * Later duplicates stay unchanged, and the list is refreshed even when nothing matches. giftNo
     * must not be null.
     */
    public void markReceived(String giftNo) {
        if (ListUtil.isEmpty(this.gifts)) {
            return;
        }
        for (Gift gift : gifts) {
            if (giftNo.equals(String.valueOf(gift.giftNo))) {
                gift.received = true;
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Resolves the id resource name through context at runtime, then looks that child up under
     * rootView.
     */
    public <T extends View> T findView(Context context, View rootView, String id) {
        return ViewUtil.getView(rootView, ViewUtil.getIdRs(context, id));
    }

    /**
     * Sends the gift's number to receiveGift. The response reaches a GiftReceiveCallback holding
     * this same Gift object, which updates it in place.
     */
    void claimGift(Gift gift) {
        GiftClaimRequest request = new GiftClaimRequest();
        request.giftNo = gift.giftNo;
        ApiClient.receiveGift(request, new ApiCallbackWrapper(new GiftReceiveCallback(this, gift)));
    }
}
