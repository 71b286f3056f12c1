/*
 * Factory for the SDK's modal prompts. Every AlertDialog prompt starts from builder, which sets
 * the title and message and makes the dialog non-cancelable, so only a button closes it. Small
 * listener classes adapt button clicks to SDK callbacks. Standard AlertDialog buttons close the
 * dialog after their listener runs, but the pay dialog's buttons get view listeners and leave it
 * open. The loading dialog is a plain Dialog that holds a ProgressBar.
 */
package cn.branotia.u9kt.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;

import cn.branotia.sdk.base.AccountStore;
import cn.branotia.u9kt.data.response.UpdateInfo;
import cn.branotia.u9kt.interfaces.DialogClickListen;
import cn.branotia.u9kt.interfaces.ToPayForCallBack;
import cn.branotia.u9kt.model.entity.UserInfo;
import cn.branotia.u9kt.util.ListUtil;

import java.util.Locale;

/**
 * SDK的提示框
 */
public class CommonDialog {

    public interface ConfirmCallback {
        // 切换账号
        void onLoginConfirm(Dialog dialog);

        // 进入游戏
        void onLoginCancel(Dialog dialog);
    }

    public interface DialogCallback {
        void onConfirm(Dialog dialog);
    }

    /**
     * 加载框
     */
    public static Dialog createLoadingDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(new ProgressBar(context));
        // Back presses and outside taps cannot close it, so whoever shows it must dismiss it.
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * 欢迎回来
     */
    public static Dialog createLoginDialog(Activity activity, ConfirmCallback callback) {
        UserInfo user = AccountStore.getCurrentLogin();
        // With no current login, the account line shows only its label. The positive 进入游戏 button
        // passes false and so calls onLoginCancel; the negative 切换账号 button passes true and calls
        // onLoginConfirm.
        return builder(activity, "欢迎回来", "账号：" + (user == null ? "" : user.loginName))
                .setPositiveButton("进入游戏", new LoginClick(callback, false))
                .setNegativeButton("切换账号", new LoginClick(callback, true)).create();
    }

    public static Dialog createLogoutDialog(Activity activity, DialogCallback callback) {
        // Cancel has a null listener, so it only closes the dialog.
        return builder(activity, "提示", "确定退出当前账号吗？")
                .setPositiveButton("确定", new ConfirmClick(callback))
                .setNegativeButton("取消", null).create();
    }

    public static Dialog createRetryDialog(Activity activity, String msg, DialogCallback callback) {
        // Falls back to a generic network text when ListUtil.isEmpty says msg is empty. Retry is
        // the only button, so there is no other way out of the dialog.
        return builder(activity, "提示", ListUtil.isEmpty(msg) ? "网络连接失败，请重试" : msg)
                .setPositiveButton("重试", new ConfirmClick(callback)).create();
    }

    /**
     * 实名提示：force为true时必须实名
     */
    public static Dialog createAuthTipDialog(Activity activity, boolean force, DialogClickListen listen) {
        // force only picks the text; both variants share the single acknowledge button.
        return createNoticeDialog(activity, "实名认证", force ? "根据国家规定，游戏用户需完成实名认证后才能继续游戏"
                : "您尚未完成实名认证，游戏时长和充值将受到限制", 1, listen);
    }

    public static Dialog createNoticeDialog(Activity activity, String title, String content, int type, DialogClickListen listen) {
        // The dialog closes after listen.clickDialog returns.
        return builder(activity, title, content).setPositiveButton("我知道了", new ListenClick(listen)).create();
    }

    /**
     * 版本更新：立即更新打开apkUrl
     */
    public static Dialog createUpdateDialog(Activity activity, UpdateInfo info) {
        // Update fires an ACTION_VIEW intent for apkUrl, and later has no listener; both buttons
        // then close the dialog.
        return builder(activity, "版本更新", info.content)
                .setPositiveButton("立即更新", new UrlClick(activity, info.apkUrl))
                .setNegativeButton("以后再说", null).create();
    }

    /**
     * 支付方式：1 微信，2 支付宝，3 关闭；回调关闭前一直显示
     */
    public static Dialog createPayDialog(Activity activity, String desc, int price, int coins, ToPayForCallBack callback) {
        // price is in fen: price 1234 and coins 60 give "￥12.34（60游戏币）". Locale.ROOT keeps a dot
        // as the decimal separator on every device. The null listeners are placeholders, replaced
        // by the handlers attached below.
        AlertDialog dialog = builder(activity, desc, String.format(Locale.ROOT, "￥%.2f（%d游戏币）", price / 100.0, coins))
                .setPositiveButton("微信支付", null).setNegativeButton("支付宝", null).setNeutralButton("关闭", null).create();
        // Builds the views now; before this call getButton returns null.
        dialog.create();
        // A View.OnClickListener on the button replaces AlertDialog's own handler, so clicks no
        // longer close the dialog, and PayClick passes the dialog to the callback instead.
        // Positive is type 1, negative 2 and neutral 3.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new PayClick(callback, 1, dialog));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new PayClick(callback, 2, dialog));
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(new PayClick(callback, 3, dialog));
        return dialog;
    }

    /**
     * 礼包码
     */
    public static Dialog newInstance(Activity activity, String giftCardNo) {
        return builder(activity, "领取成功", "礼包码：" + giftCardNo).setPositiveButton("确定", null).create();
    }

    static AlertDialog.Builder builder(Activity activity, String title, String message) {
        return new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(false);
    }

    /**
     * The cast to Dialog holds because these listeners are attached here to AlertDialogs.
     */
    static class ConfirmClick implements DialogInterface.OnClickListener {
        final DialogCallback callback;

        ConfirmClick(DialogCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            callback.onConfirm((Dialog) dialog);
        }
    }

    /**
     * One class serves both welcome buttons, and confirm picks which ConfirmCallback method runs.
     */
    static class LoginClick implements DialogInterface.OnClickListener {
        final ConfirmCallback callback;
        final boolean confirm;

        LoginClick(ConfirmCallback callback, boolean confirm) {
            this.callback = callback;
            this.confirm = confirm;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (confirm) {
                callback.onLoginConfirm((Dialog) dialog);
            } else {
                callback.onLoginCancel((Dialog) dialog);
            }
        }
    }

    static class ListenClick implements DialogInterface.OnClickListener {
        final DialogClickListen listen;

        ListenClick(DialogClickListen listen) {
            this.listen = listen;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            listen.clickDialog();
        }
    }

    static class UrlClick implements DialogInterface.OnClickListener {
        final Activity activity;
        final String url;

        UrlClick(Activity activity, String url) {
            this.activity = activity;
            this.url = url;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    static class PayClick implements View.OnClickListener {
        final ToPayForCallBack callback;
        final int type;
        final Dialog dialog;

        PayClick(ToPayForCallBack callback, int type, Dialog dialog) {
            this.callback = callback;
            this.type = type;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View view) {
            callback.callPay(type, dialog);
        }
    }
}
