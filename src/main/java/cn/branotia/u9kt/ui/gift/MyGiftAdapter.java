/*
 * Adapter for gifts the user already holds. Each row shows the gift's name, its card code after
 * 礼包码： and its validity after 有效期：, plus a copy button that puts the code on the clipboard through
 * CopyCodeClickListener. It takes a plain Context, which the copy listener also uses to reach the
 * clipboard. setGifts replaces the list and addGifts appends to it, and both skip null or empty
 * input.
 */
package cn.branotia.u9kt.ui.gift;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.branotia.u9kt.model.response.gift.Gift;
import cn.branotia.u9kt.util.ListUtil;
import cn.branotia.u9kt.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class MyGiftAdapter extends BaseAdapter {

    Context context;

    public MyGiftAdapter(Context context) {
        this.context = context;
    }

    private List<Gift> gifts = new ArrayList<>();

    /**
     * Null or empty input keeps the previous rows. Otherwise the caller's list is kept as is, not
     * copied.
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
        MyGiftViewHolder holder;
        // First use of a row inflates adapter_my_gift_item and caches its four views in a holder
        // on the tag.
        if (convertView == null) {
            holder = new MyGiftViewHolder();
            convertView = LayoutInflater.from(context).inflate(ViewUtil.getLayoutRs(context, "adapter_my_gift_item"), parent, false);
            holder.nameText = findView(context, convertView, "mMyGiftName");
            holder.contentText = findView(context, convertView, "mMyGiftContent");
            holder.timeText = findView(context, convertView, "mMyGiftTime");
            holder.copyButton = findView(context, convertView, "mMyGiftCopy");
            convertView.setTag(holder);
        } else {
            holder = (MyGiftViewHolder) convertView.getTag();
        }

        Gift gift = gifts.get(position);
        holder.nameText.setText(gift.giftName);
        // A null giftCardNo shows as 礼包码：null, because string concatenation turns null into that
        // text.
        holder.contentText.setText("礼包码：" + gift.giftCardNo);

        holder.timeText.setText("有效期：" + gift.effectTime);
        // The copy listener is rebound on each call so a recycled row copies the code it now
        // displays.
        holder.copyButton.setOnClickListener(new CopyCodeClickListener(this, gift));
        return convertView;
    }

    /**
     * Appends onto the existing list object and refreshes.
     */
    public void addGifts(List<Gift> gifts) {
        if (!ListUtil.isEmpty(gifts)) {
            this.gifts.addAll(gifts);
            notifyDataSetChanged();
        }
    }


    public class MyGiftViewHolder {
        private TextView nameText;
        private TextView contentText;
        private TextView timeText;
        private TextView copyButton;
    }

    public <T extends View> T findView(Context context, View rootView, String id) {
        return ViewUtil.getView(rootView, ViewUtil.getIdRs(context, id));
    }
}
