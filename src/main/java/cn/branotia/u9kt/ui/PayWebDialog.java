/*
 * Shows a payment page in a WebView inside a dialog. It loads url directly, or, when baseUrl is
 * given, it loads a one-line script page under that base which redirects to url. The
 * seven-argument constructor also stores an order number and a result callback. requestOrder uses
 * them to query the order, and showResultDialog shows a lazily built prompt that cannot be
 * cancelled. The back key walks the WebView history before closing the dialog, and an OTHER_LOGIN
 * bus event also closes it. onKeyDown relies on webView, which is only assigned in initView.
 */
package cn.branotia.u9kt.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.branotia.sdk.base.BaseDialog;
import cn.branotia.u9kt.net.api.ApiClient;
import cn.branotia.u9kt.net.callback.ApiCallbackWrapper;
import cn.branotia.u9kt.bean.postBean.OrderRequest;
import cn.branotia.u9kt.interfaces.BindEventBus;
import cn.branotia.u9kt.interfaces.PayForResultCallBack;
import cn.branotia.u9kt.message.MessageEvent;
import cn.branotia.u9kt.message.MessageType;
import cn.branotia.u9kt.util.ViewUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Locale;

/**
 * Web支付
 */
@BindEventBus
public class PayWebDialog extends BaseDialog {

    private WebView webView;
    private ImageView backButton;
    private TextView titleView;
    private String url;
    private boolean hideSeat;
    private View seatView;
    private String baseUrl;
    private String orderNo;
    private String orderInfo;
    private TextView successView;
    private TextView failureView;
    private boolean hasParams;

    /**
     * Leaves baseUrl, orderNo, orderInfo and callback null, so initView takes the plain loadUrl
     * branch.
     */
    public PayWebDialog(Activity activity, String url, boolean hideSeat) {
        super(activity);
        this.url = url;
        this.hideSeat = hideSeat;
    }

    /**
     * A non-null baseUrl here selects the redirect-page branch in initView, and orderNo is what
     * requestOrder sends. hasParams is set true only by this constructor.
     */
    public PayWebDialog(Activity activity, String url, String baseUrl, boolean hideSeat, PayForResultCallBack callBack,
                        String orderInfo, String orderNo) {
        super(activity);
        this.url = url;
        this.hideSeat = hideSeat;
        this.baseUrl = baseUrl;
        this.callback = callBack;
        this.orderInfo = orderInfo;
        this.orderNo = orderNo;

        this.hasParams = true;
    }

    PayForResultCallBack callback;
    AlertDialog payDialog;

    /**
     * Sends the stored order number as the request's so field to queryOrder. The callback object
     * is handed both this dialog and the same request.
     */
    final void requestOrder() {
        final OrderRequest orderRequest = new OrderRequest();
        orderRequest.so = orderNo;
        ApiClient.queryOrder(orderRequest, new ApiCallbackWrapper(new OrderRequestCallback(this, orderRequest)));
    }

    final void showResultDialog() {
        // The prompt is built once and reused on later calls, so its views and click listeners are
        // created only the first time.
        if (payDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext(),
                    ViewUtil.getStyleRs(getContext(), "dialog"));
            View view = LayoutInflater.from(getContext()).inflate(ViewUtil.getLayoutRs(getContext(),
                    "dialog_h5_pay"), null);
            successView = ViewUtil.getView(view, ViewUtil.getIdRs(getContext(), "tv_success"));
            failureView = ViewUtil.getView(view, ViewUtil.getIdRs(getContext(), "tv_failure"));
            successView.setOnClickListener(new SuccessClickListener(this));

            failureView.setOnClickListener(new FailureClickListener(this));

            builder.setView(view);
            payDialog = builder.create();
            // Neither the back key nor an outside touch closes the prompt, so it stays up until
            // code dismisses it.
            payDialog.setCancelable(false);
            payDialog.setCanceledOnTouchOutside(false);
        }

        // The width is set after show(), once the prompt's window exists. For example, a
        // 1080-pixel-wide display gives (int)(1080 * 0.75) = 810 pixels, and the height keeps its
        // current setting.
        payDialog.show();
        Display display = getWindow().getWindowManager().getDefaultDisplay(); // 获取当前屏幕
        WindowManager.LayoutParams lp = payDialog.getWindow().getAttributes();
        lp.width = (int) (display.getWidth() * 0.75); // 宽度为屏幕的0.75
        payDialog.getWindow().setAttributes(lp);
    }

    @Override
    public void initView() {
        super.initView();
        webView = getView("mWebViewLayout");
        backButton = getView("mBack");
        titleView = getView("mTopTitle");
        seatView = getView("mSeatView");
        // GONE also removes the seat view's layout space, unlike INVISIBLE.
        if (hideSeat) {
            seatView.setVisibility(View.GONE);
        } else {
            seatView.setVisibility(View.VISIBLE);
        }


        PayWebViewClient webViewClient = new PayWebViewClient(this);
        // JavaScript must be on for the redirect script in the base-URL branch; without it that
        // page would stay empty.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(webViewClient);
        if (baseUrl != null) {
            if (!baseUrl.startsWith("http://") && !baseUrl.startsWith("https://")) {
                baseUrl = "http://" + baseUrl;
            }
            // Loads a tiny page whose address is baseUrl and whose only script sets
            // window.location to url, so navigation to url starts from that base. url is escaped
            // first, and a null url becomes the text "null" through String.valueOf.
            webView.loadDataWithBaseURL(baseUrl, "<script>window.location.href=\"" + escapeJsString(String.valueOf(url)) + "\";</script>", "text/html", "utf-8", null);
        } else {
            webView.loadUrl(url);
        }
        backButton.setOnClickListener(new BackClickListener(this));
    }


    private static String escapeJsString(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\\' || c == '"' || c == '\'' || c == '<' || c == '>' || c == '&' || c == '/'
                    || c < 0x20 || c == 0x7f || c == 0x2028 || c == 0x2029) {
                sb.append(String.format(Locale.ROOT, "\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    @Override
    protected String getLandscapeLayoutName() {
        return "p_act_webview";
    }

    @Override
    protected String getPortraitLayoutName() {
        return "l_act_vebview";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back goes to the WebView's earlier page, and closes the dialog only when it has none.
            if (!webView.canGoBack()) {
                dismiss();
            } else {
                webView.goBack();
                return true;
            }
        }
        // Keys other than back, and back after the dialog has been dismissed, fall through to the
        // base handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs on the main thread. Only OTHER_LOGIN closes the dialog; other event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent event) {
        if (event.type == MessageType.OTHER_LOGIN) {
            dismiss();
        }
    }
}
