/*
 * Base for full-screen SDK dialogs whose layouts are looked up by name at runtime. onCreate picks
 * the subclass's portrait or landscape layout from AppHelper.orientation and stretches the window
 * to match its parent. It then builds a separate loading dialog, makes this dialog non-cancelable
 * and finally calls the initView hook. Subclasses annotated with BindEventBus are registered on
 * the default EventBus between onStart and onStop.
 */
package cn.branotia.sdk.base;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.branotia.u9kt.interfaces.BindEventBus;
import cn.branotia.u9kt.ui.CommonDialog;
import cn.branotia.u9kt.util.ViewUtil;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseDialog extends Dialog {

    private Activity activity;

    /**
     * Loading indicator created in onCreate; until then showLoading and hideLoading do nothing,
     * because this field is null.
     */
    Dialog dialog;

    public BaseDialog(Activity context) {
        super(context, ViewUtil.getStyleRs(context, "dialog"));
        this.activity = context;

    }

    protected abstract String getLandscapeLayoutName();

    protected abstract String getPortraitLayoutName();

    /**
     * Resolves the view id by name through ViewUtil. It works only after onCreate has set the
     * content view, and the result is cast to whatever view type the caller assigns it to.
     */
    public <T extends View> T getView(String id) {
        int rs = ViewUtil.getIdRs(activity, id);
        return findViewById(rs);
    }

    public void initView() {

    }

    public void hideLoading() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Orientation 0 selects the portrait layout; 1 and every other value select the landscape
        // one.
        if (AppHelper.orientation == 0) {
            setContentView(ViewUtil.getLayoutRs(activity, getPortraitLayoutName()));
        } else if (AppHelper.orientation == 1) {
            setContentView(ViewUtil.getLayoutRs(activity, getLandscapeLayoutName()));
        } else {
            setContentView(ViewUtil.getLayoutRs(activity, getLandscapeLayoutName()));
        }
        Window window = getWindow();
        WindowManager.LayoutParams lParams = window.getAttributes();
        lParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        lParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lParams);
        dialog = CommonDialog.createLoadingDialog(activity);
        setCancelable(false);
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        //显示期间注册eventBus
        if (getClass().isAnnotationPresent(BindEventBus.class) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (getClass().isAnnotationPresent(BindEventBus.class) && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void showLoading() {
        if (dialog != null) {
            dialog.show();
        }
    }
}
