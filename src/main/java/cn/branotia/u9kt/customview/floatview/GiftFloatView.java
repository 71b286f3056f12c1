/*
 * Keeps one static gift icon attached to the shared float container. show builds and adds a new
 * TextView only when there is no icon yet or the old one has a different parent, for example after
 * init picked up another activity. Otherwise it reuses the existing icon. In both cases the icon
 * ends up visible, and setHidden switches it between VISIBLE and GONE.
 */
package cn.branotia.u9kt.customview.floatview;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.branotia.u9kt.customview.FloatViewHelper;
import cn.branotia.u9kt.util.ViewUtil;

/**
 * 礼包悬浮图标，点击打开主页
 */
public class GiftFloatView {

    static TextView icon;

    public static void show(Activity activity) {
        // Comparing the parent stops a repeat call from adding a second icon to the same
        // container.
        if (icon == null || icon.getParent() != FloatViewHelper.container) {
            icon = new TextView(activity);
            icon.setBackgroundResource(ViewUtil.getDrawableRs(activity, "float_gift_icon"));
            icon.setText("礼包");
            icon.setTextColor(Color.WHITE);
            icon.setGravity(Gravity.CENTER);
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
