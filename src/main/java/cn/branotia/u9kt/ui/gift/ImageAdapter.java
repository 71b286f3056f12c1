/*
 * Adapter for a list of activity banners, where each row holds a single image loaded from the
 * item's activityImg, with img_load_bg passed for both drawable arguments. Tapping an image opens
 * that activity's details through ItemClickListener. setItems replaces the backing list and
 * addItems appends to it, and both refresh the view and skip empty input.
 */
package cn.branotia.u9kt.ui.gift;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.branotia.u9kt.model.response.GiftListResponse;
import cn.branotia.u9kt.util.ListUtil;
import cn.branotia.u9kt.util.image.ImageLoader;
import cn.branotia.u9kt.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends BaseAdapter {
    Activity activity;

    public ImageAdapter(Activity activity) {
        this.activity = activity;
    }

    List<GiftListResponse.ActivityItem> items = new ArrayList<>();

    /**
     * A null or empty list is ignored, so the current images stay. Otherwise the caller's list
     * object itself is kept.
     */
    public void setItems(List<GiftListResponse.ActivityItem> items) {
        if (ListUtil.isEmpty(items)) {
            return;
        }
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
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
        ImageViewHolder holder;
        // New rows inflate adapter_move_about and cache the image view in a holder on the tag;
        // recycled rows take it back from there.
        if (convertView == null) {
            holder = new ImageViewHolder();
            convertView = LayoutInflater.from(activity).inflate(ViewUtil.getLayoutRs(activity,
                    "adapter_move_about"), parent, false);
            holder.imageView = findView(activity, convertView, "mImageItem");
            convertView.setTag(holder);
        } else {
            holder = (ImageViewHolder) convertView.getTag();
        }
        final GiftListResponse.ActivityItem item = items.get(position);
        // Loading starts on every bind, so a recycled view is pointed at the image of the item it
        // now shows.
        ImageLoader.loadImage(activity, item.activityImg, holder.imageView,
                ViewUtil.getDrawableRs(activity, "img_load_bg"),
                ViewUtil.getDrawableRs(activity, "img_load_bg"));
        // The click listener is replaced on every bind so a tap opens the item currently shown.
        holder.imageView.setOnClickListener(new ItemClickListener(this, item));
        return convertView;
    }

    /**
     * Appends onto the current list, which may be the very list passed to setItems.
     */
    public void addItems(List<GiftListResponse.ActivityItem> items) {
        if (!ListUtil.isEmpty(items)) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }


    public class ImageViewHolder {
        ImageView imageView;
    }

    public <T extends View> T findView(Context context, View rootView, String id) {
        return ViewUtil.getView(rootView, ViewUtil.getIdRs(context, id));
    }
}
