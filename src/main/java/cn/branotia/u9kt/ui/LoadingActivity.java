/*
 * start stores the listener in a static field and launches the activity with the flag. initView
 * shows or hides the bar from that flag, and initData schedules FinishTask on the main looper
 * after 1500 ms.
 */
package cn.branotia.u9kt.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import cn.branotia.sdk.base.SdkBaseActivity;
import cn.branotia.u9kt.interfaces.LoadingFinishListen;

/**
 * 加载页：isTrue为"true"时显示进度条；片刻后通知LoadingFinishListen并关闭
 */
public class LoadingActivity extends SdkBaseActivity {

    static final long LOADING_MILLIS = 1500;

    /**
     * Static, so it outlives the activity; a later start call replaces it, and only the most
     * recent listener is notified.
     */
    static LoadingFinishListen listener;

    public static void start(Activity activity, String isTrue, LoadingFinishListen loadingFinishListen) {
        listener = loadingFinishListen;
        activity.startActivity(new Intent(activity, LoadingActivity.class).putExtra("isTrue", isTrue));
    }

    @Override
    protected String getPortraitLayout() {
        return "act_loading";
    }

    @Override
    protected String getLandscapeLayout() {
        return "act_loading";
    }

    @Override
    public void initView() {
        // Any value other than exactly "true", a missing extra included, hides the bar.
        boolean show = "true".equals(getIntent().getStringExtra("isTrue"));
        findViewByName("mLoadingBar").setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initData() {
        new Handler(Looper.getMainLooper()).postDelayed(new FinishTask(this), LOADING_MILLIS);
    }

    static class FinishTask implements Runnable {
        final LoadingActivity activity;

        FinishTask(LoadingActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // The null check lets a launch without a listener still finish.
            if (listener != null) {
                listener.loadingFinish();
            }
            activity.finish();
        }
    }
}
