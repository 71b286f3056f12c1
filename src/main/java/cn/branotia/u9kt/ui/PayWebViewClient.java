/*
 * Keeps http and https navigation inside the pay WebView and sends every other scheme to the
 * system as an ACTION_VIEW intent.
 */
package cn.branotia.u9kt.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.branotia.u9kt.util.AlertUtil;

/**
 * http(s)在页面中打开；其他地址（如weixin://）交给系统，支付页随后显示结果框
 */
class PayWebViewClient extends WebViewClient {
    final PayWebDialog dialog;

    PayWebViewClient(PayWebDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        try {
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            AlertUtil.toastChartText("未找到可以打开的应用");
        }
        // The result dialog appears whether or not an app was found, as long as a callback exists,
        // so the user can confirm the payment after coming back. Returning true stops the WebView
        // from loading the url.
        if (dialog.callback != null) {
            dialog.showResultDialog();
        }
        return true;
    }
}
