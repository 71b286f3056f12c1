/*
 * Drives SDK init, login routing, registration, logout, payment, version checks and reporting
 * through one lazily created instance. Most methods fill a request object and hand it to
 * ApiClient, wrapped in ApiCallbackWrapper around an operation-specific callback that keeps a
 * reference back to this helper. Results reach the caller's listener from that callback. Login
 * routing depends on the saved account list and current login held by AccountStore. Init data and
 * app config are read as JSON from SpUtil and must have been stored beforehand.
 */
package cn.branotia.sdk.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import cn.branotia.u9kt.bean.postBean.CheckVersionRequest;
import cn.branotia.u9kt.bean.postBean.EnterGameData;
import cn.branotia.u9kt.bean.postBean.InitGameRequest;
import cn.branotia.u9kt.bean.postBean.InitRequest;
import cn.branotia.u9kt.bean.postBean.LoginRequest;
import cn.branotia.u9kt.bean.postBean.PayOrder;
import cn.branotia.u9kt.bean.postBean.RoleLevelRequest;
import cn.branotia.u9kt.customview.FloatViewHelper;
import cn.branotia.u9kt.customview.floatview.GiftFloatView;
import cn.branotia.u9kt.interfaces.EnterGameResultListen;
import cn.branotia.u9kt.interfaces.InitGameSuccess;
import cn.branotia.u9kt.interfaces.LoadingFinishListen;
import cn.branotia.u9kt.interfaces.LoginOutResultListen;
import cn.branotia.u9kt.interfaces.LoginSuccessListen;
import cn.branotia.u9kt.interfaces.PayForResultCallBack;
import cn.branotia.u9kt.interfaces.RoleLevelListen;
import cn.branotia.u9kt.model.AppConfig;
import cn.branotia.u9kt.model.entity.UserInfo;
import cn.branotia.u9kt.net.PasswordHasher;
import cn.branotia.u9kt.net.api.ApiClient;
import cn.branotia.u9kt.net.callback.ApiCallbackWrapper;
import cn.branotia.u9kt.ui.CommonDialog;
import cn.branotia.u9kt.ui.LoadingActivity;
import cn.branotia.u9kt.ui.PasswordLoginDialog;
import cn.branotia.u9kt.ui.PayWebDialog;
import cn.branotia.u9kt.ui.SdkHomeDialog;
import cn.branotia.u9kt.util.AlertUtil;
import cn.branotia.u9kt.util.DeviceUtil;
import cn.branotia.u9kt.util.ListUtil;
import cn.branotia.u9kt.util.SpUtil;

import com.bytedance.applog.GameReportHelper;
import com.google.gson.Gson;

public class SdkHelper {

    public String lastOrderId;

    static SdkHelper instance;

    private SdkHelper() {
    }

    /**
     * Created on the first call and reused afterwards.
     */
    public static SdkHelper getInstance() {
        if (instance == null)
            instance = new SdkHelper();
        return instance;
    }

    /**
     * Set when the single instance is constructed, so AppHelper must already hold a context by
     * then; LoginCallback reads it for SpUtil.
     */
    Context appContext = AppHelper.getInstance().getContext();
    /**
     * Checked by payForOrder to refuse a second pay dialog while one is showing.
     */
    Dialog payDialog;

    // 初始化sdk
    private void prepareSdk(Activity activity) {
        SdkInitializer.init(activity);
    }

    /**
     * 初始化游戏
     */
    public void initGame(InitGameSuccess success) {

        // Without stored init data this returns silently and success is never called.
        String json = SpUtil.getString(SpUtil.KEY_INIT_DATA, "", AppHelper.application);
        if (ListUtil.isEmpty(json))
            return;

        InitRequest request = new Gson().fromJson(json, InitRequest.class);

        // Unlike the Activity overload, the stored request is sent unchanged and ReInitCallback
        // handles the reply.
        ApiClient.initGame(request, new ApiCallbackWrapper(new ReInitCallback(this, success)));
    }

    /**
     * 初始化游戏
     */
    public void initGame(Activity activity, InitGameSuccess success) {

        // SdkInitializer runs first. The stored request then gets a fresh network type and
        // operator, plus cu, gv and sid from the stored AppConfig.
        prepareSdk(activity);

        String json = SpUtil.getString(SpUtil.KEY_INIT_DATA, "", AppHelper.application);
        InitRequest request = new Gson().fromJson(json, InitRequest.class);
        request.nw = DeviceUtil.getNetworkType(activity);
        request.no = String.valueOf(DeviceUtil.getOperator(activity));

        String json2 = SpUtil.getString(SpUtil.KEY_APP_CONFIG, "", AppHelper.application);
        AppConfig config = new Gson().fromJson(json2, AppConfig.class);

        request.cu = config.userId;
        request.gv = config.version;
        request.sid = config.sourceId;

        ApiClient.initGame(request, new ApiCallbackWrapper(new InitCallback(this, request, config, success, activity)));
    }

    // 发送sdk请求
    void sendInitRequest(InitGameRequest request, InitGameSuccess success) {
        // Sends the follow-up InitGameRequest; InitRequestCallback receives the reply together
        // with success.
        ApiClient.requestInit(request, new ApiCallbackWrapper(new InitRequestCallback(this, success)));
    }

    /**
     * 主页
     */
    public void openMainView(Activity activity) {
        new SdkHomeDialog(activity).show();
    }

    /**
     * 显示登录确认框
     */
    public void logint(Activity activity, LoginSuccessListen listener) {
        // LoginDialogHandler decides between switching account and logging the stored account in
        // again.
        CommonDialog.createLoginDialog(activity, new LoginDialogHandler(this, activity, listener)).show();
    }

    /**
     * 注册
     */
    public void openRegister(Activity activity, LoginSuccessListen loginSuccessListen) {
        requestRegister(activity, loginSuccessListen);
    }

    /**
     * 登录窗口
     * 判断是否需要注册  需要-》注册  不需要-》登录
     */
    public void openLoginAct(Activity activity, LoginSuccessListen loginSuccessListen) {

        UserInfo loginUser = AccountStore.getCurrentLogin();
        // No saved accounts and no current login registers a new account. Saved accounts but no
        // current login opens the password dialog. Any current login shows the confirmation
        // dialog, so an empty list with a current login also takes that last branch.
        if (ListUtil.isEmptyList(AccountStore.getAccountList()) && loginUser == null) {
            requestRegister(activity, loginSuccessListen);
        } else if (loginUser == null && !ListUtil.isEmptyList(AccountStore.getAccountList())) {
            new PasswordLoginDialog(activity, loginSuccessListen).show();
        } else if (loginUser != null) {
            logint(activity, loginSuccessListen);
        }
    }

    /*************************游戏上报***********************************/
    public void roleLevelUpdate(long rl, RoleLevelListen listen) {
        RoleLevelRequest request = new RoleLevelRequest();
        request.rl = rl;
        ApiClient.updateRoleLevel(request, new ApiCallbackWrapper(new RoleLevelCallback(this, listen)));

        try {
            // The cast keeps the low 32 bits, e.g. 4294967301 becomes 5. Any reporter exception is
            // swallowed after the server request has already been sent.
            GameReportHelper.onEventUpdateLevel((int) rl);
        } catch (Exception e) {
        }
    }

    /**
     * 账号登录
     * 已经登录后直接登录
     */
    public void loginWithSavedAccount(Dialog dialog, LoginSuccessListen loginSuccessListen, Activity activity) {
        LoginRequest request = new LoginRequest();

        UserInfo info = AccountStore.getCurrentLogin();
        // With no current login there is nothing to replay, so the password dialog opens and no
        // request is sent.
        if (info == null) {
            new PasswordLoginDialog(activity, loginSuccessListen).show();
            return;
        }

        String loginName = info.loginName;
        String loginType = info.loginType;

        // NORMAL becomes PHONE with userPhone when isPhoneNumber accepts the name, and otherwise
        // stays NORMAL with userName. VERIFYCODE and PHONE both become PHONE with userPhone. Any
        // other type sends an empty loginType and no name field.
        if (loginType.equals(LoginRequest.NORMAL)) {
            if (!ListUtil.isPhoneNumber(loginName)) {
                loginType = LoginRequest.NORMAL;
                request.userName = loginName;
            } else {
                loginType = LoginRequest.PHONE;
                request.userPhone = loginName;
            }
        } else if (loginType.equals(LoginRequest.VERIFYCODE)) {
            loginType = LoginRequest.PHONE;

            request.userPhone = loginName;
        } else if (loginType.equals(LoginRequest.PHONE)) {
            loginType = LoginRequest.PHONE;
            request.userPhone = loginName;
        } else {
            loginType = "";
        }

        request.loginType = loginType;

        String loginPwd = info.loginPwd;

        // 长度超过31的密码视为已加密
        if (loginPwd.length() > 31) {
            request.userPwd = loginPwd;
        } else {
            request.userPwd = PasswordHasher.hash(loginPwd);
        }
        // The dialog is passed to LoginCallback, which dismisses it on both success and failure.
        ApiClient.login(request, new ApiCallbackWrapper(new LoginCallback(this, dialog, activity, loginSuccessListen)));
    }

    /**
     * 支付
     */
    public void payForOrder(Activity activity, String orderId, String desc, int payPriceInt, int getGoldCoinInt, String gameProductName, PayForResultCallBack c) {
        // An empty order id or a price of 0 returns silently with no callback.
        if (ListUtil.isEmpty(orderId) || payPriceInt == 0)
            return;

        if (AccountStore.getCurrentLogin() == null) {
            AlertUtil.toastText("please_login");
            return;
        }

        // A pay dialog that is already showing blocks a second one.
        if (payDialog != null && payDialog.isShowing())
            return;

        // PayDialogCallback receives all the order fields and the caller's result callback.
        CommonDialog.createPayDialog(activity, desc, payPriceInt, getGoldCoinInt, new PayDialogCallback(this, c, orderId, payPriceInt, getGoldCoinInt, gameProductName, desc, activity)).show();
    }

    public void hideGiftIcon() {
        GiftFloatView.setHidden(true);
    }

    /**
     * 显示浮动窗
     */
    public void showGiftIcon(Activity activity) {
        FloatViewHelper.init(activity);

        GiftFloatView.show(activity);
    }

    /**
     * 退出登录提示
     */
    public void showLoginOutTip(Activity activity, LoginOutResultListen c) {
        CommonDialog.createLogoutDialog(activity, new LogoutDialogHandler(this, c)).show();
    }

    public void loginOut(LoginOutResultListen c) {
        // With no current login the listener fires synchronously without a network call; otherwise
        // LogoutCallback gets the server reply.
        if (AccountStore.getCurrentLogin() == null) {
            c.loginOutResult();
            return;
        }
        ApiClient.logout(new ApiCallbackWrapper(new LogoutCallback(this, c)));
    }

    /**
     * 打开loading框
     */
    public void openLoadingActivity(Activity activity, String isTrue, LoadingFinishListen loadingFinishListen) {
        LoadingActivity.start(activity, isTrue, loadingFinishListen);
    }

    /**
     * 打开链接窗口
     */
    public void openUrl(Activity activity, String url, boolean hideSeat) {

        new PayWebDialog(activity, url, hideSeat).show();
    }

    /**
     * 版本升级
     */
    public void checkVersion(Activity activity, String gameId, String gameVer, String gameNo) {
        CheckVersionRequest request = new CheckVersionRequest();
        request.g = gameId;
        request.gv = gameVer;
        request.sn = gameNo;
        ApiClient.checkVersion(request, new ApiCallbackWrapper(new UpdateCheckCallback(this, activity)));
    }

    /**
     * 消除登录记录
     */
    public void clearCurrentLoginUser() {
        // Clears the session keys and the current login but keeps the saved account list.
        AccountStore.clearAccounts();
    }

    /**
     * 注册
     */
    private void requestRegister(Activity activity, LoginSuccessListen loginSuccessListen) {
        // LoginInitCallback handles the reply with the caller's login listener.
        ApiClient.register(new ApiCallbackWrapper(new LoginInitCallback(this, activity, loginSuccessListen)));
    }

    //进入游戏请求
    public void enterGame(Activity activity, EnterGameData data, EnterGameResultListen listen) {
        // EnterGameCallback keeps the data object along with the listener and activity.
        ApiClient.enterGame(data, new ApiCallbackWrapper(new EnterGameCallback(this, listen, activity, data)));
    }

    int mode;

    /**
     * 行为上报
     */
    void reportPurchase(int code, PayOrder order, String payType) {
        // No order means no report. gp is passed as both name and type, the success flag is true
        // only when code equals 1001, and the amount is order.oa divided by 100.
        if (order == null)
            return;

        String orderName = order.gp;

        GameReportHelper.onEventPurchase(orderName, orderName, order.ge, 1, payType, "¥", code == 1001, order.oa / 100);
    }

}
