/*
 * Base for SDK screens. onCreate tracks the activity in a shared static list, makes the window
 * fullscreen without a title and registers EventBus for subclasses marked BindEventBus. It then
 * loads the portrait or landscape layout named by the subclass, creates a loading dialog and runs
 * the initView, initData and initListener hooks in that order. onDestroy undoes the list and
 * EventBus steps. requestPermission and onRequestPermissionsResult share permissionListener and
 * request code 1.
 */
package cn.branotia.sdk.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import cn.branotia.u9kt.interfaces.BindEventBus;
import cn.branotia.u9kt.interfaces.PermissionListener;
import cn.branotia.u9kt.ui.CommonDialog;
import cn.branotia.u9kt.util.AlertUtil;
import cn.branotia.u9kt.util.ViewUtil;

import com.bytedance.applog.AppLog;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class SdkBaseActivity extends FragmentActivity {

    public Context context;
    Dialog dialog;
    public Activity activity;
    /**
     * Shared by every instance from onCreate to onDestroy; both sides lock on the list itself.
     */
    public static List<Activity> activities = new LinkedList<Activity>();

    public PermissionListener permissionListener;

    /**
     * 通过名称找view
     */
    public <T extends View> T findViewByName(String name) {
        // Looks the id up by resource name through ViewUtil, so the name must match an id in the
        // loaded layout; T is inferred, unchecked, at the call site.
        return findViewById(ViewUtil.getIdRs(this, name));
    }

    @Override
    public void finish() {
        super.finish();
        // Zero animation ids turn off the closing transition.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        synchronized (activities) {
            activities.add(this);
        }

        activity = this;

        AlertUtil.setContext(this);

        // Must come before setContentView below, since Android rejects window features requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //注册eventBus
        if (getClass().isAnnotationPresent(BindEventBus.class) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        context = this;

        // 0 picks the landscape layout; 1 and any other value use portrait.
        int orientation = AppHelper.orientation;
        if (orientation == 0) {
            setContentView(ViewUtil.getLayoutRs(context, getLandscapeLayout()));
        } else if (orientation == 1) {
            setContentView(ViewUtil.getLayoutRs(context, getPortraitLayout()));
        } else {
            setContentView(ViewUtil.getLayoutRs(context, getPortraitLayout()));
        }

        dialog = CommonDialog.createLoadingDialog(context);
        // The hooks run after setContentView and dialog creation, so the views and the loading
        // dialog already exist inside them.
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        //取消注册eventBus
        if (getClass().isAnnotationPresent(BindEventBus.class) && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        synchronized (activities) {
            activities.remove(this);
        }
    }

    /**
     * 竖排版资源
     */
    protected abstract String getPortraitLayout();

    /**
     * 横排版资源
     */
    protected abstract String getLandscapeLayout();

    /**
     * Empty defaults; subclasses override only the hooks they need.
     */
    public void initView() {

    }

    public void initData() {

    }

    public void initListener() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppLog.onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // An empty result array calls neither listener method.
                if (grantResults.length > 0) {
                    List<String> deniedPermissions = new ArrayList<>();
                    // permissions and grantResults are parallel arrays, e.g. [CAMERA,
                    // RECORD_AUDIO] with [GRANTED, DENIED] gives onDenied([RECORD_AUDIO]).
                    for (int i = 0; i < grantResults.length; i++) {
                        int grantResult = grantResults[i];
                        String permission = permissions[i];
                        if (grantResult != PackageManager.PERMISSION_GRANTED) {
                            deniedPermissions.add(permission);
                        }
                    }
                    if (deniedPermissions.isEmpty()) {
                        permissionListener.onGranted();
                    } else {
                        permissionListener.onDenied(deniedPermissions);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppLog.onResume(this);
    }

    /**
     * 权限请求
     */
    public void requestPermission(String[] permissions, PermissionListener listener) {
        // The listener is kept for the asynchronous result; a second call before that result
        // replaces it.
        this.permissionListener = listener;
        List<String> permissionList = new ArrayList<>();

        // Only permissions not yet granted are requested, with code 1 as handled above.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission);
            }
        }

        if (!permissionList.isEmpty()) {
            ActivityCompat.requestPermissions(this, permissionList.toArray(new String[permissionList.size()]), 1);
        } else {
            // If all are already granted, onGranted runs synchronously and no system prompt
            // appears.
            listener.onGranted();
        }
    }
}
