/*
 * Resolves resource ids by name at runtime through getIdentifier and the host package name, and
 * casts found views to the caller's type.
 */
package cn.branotia.u9kt.util;

import android.content.Context;
import android.view.View;

/**
 * 按名称查找资源，SDK的资源合并在游戏的包中
 */
public class ViewUtil {

    public static int getIdRs(Context context, String name) {
        return getRs(context, name, "id");
    }

    public static int getLayoutRs(Context context, String name) {
        return getRs(context, name, "layout");
    }

    public static int getStyleRs(Context context, String name) {
        return getRs(context, name, "style");
    }

    public static int getDrawableRs(Context context, String name) {
        return getRs(context, name, "drawable");
    }

    static int getRs(Context context, String name, String type) {
        // getIdentifier returns 0 when no resource of that name and type exists, so callers get 0
        // rather than an exception.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T getView(View rootView, int id) {
        // The cast is unchecked, so a wrong target type fails only at the caller's assignment. An
        // id that is not found gives null.
        return (T) rootView.findViewById(id);
    }
}
