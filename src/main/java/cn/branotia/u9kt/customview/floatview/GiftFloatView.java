package cn.branotia.u9kt.customview.floatview;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.branotia.u9kt.customview.FloatViewHelper;
import cn.branotia.u9kt.util.ViewUtil;

/**
 * 礼包悬浮图标，点击打开主页
 */
public class GiftFloatView {

    static ImageView icon;

    public static void show(Activity activity) {
        if (icon == null || icon.getParent() != FloatViewHelper.container) {
            icon = new ImageView(activity);
            icon.setImageResource(ViewUtil.getDrawableRs(activity, "float_gift_icon"));
            icon.setOnClickListener(new GiftIconClickListener(activity));
            FloatViewHelper.container.addView(icon, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
        }
        setHidden(false);
    }

    public static void setHidden(boolean hidden) {
        if (icon != null) {
            icon.setVisibility(hidden ? View.GONE : View.VISIBLE);
        }
    }
}
