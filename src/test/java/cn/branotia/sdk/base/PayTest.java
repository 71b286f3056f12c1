/*
 * Drives payForOrder and openUrl through the SDK's dialogs against the local SdkServer. It checks
 * what reaches PayForResultCallBack: 1001 for paid, 1002 for unpaid or failed, and 1003 for a
 * closed pay dialog. On the pay dialog the negative button picks Alipay, the positive picks WeChat
 * and the neutral closes it. Most tests call firstLogin first, because the server's createOrder
 * needs a live token. The server's orders map then shows exactly what the SDK sent.
 */
package cn.branotia.sdk.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import cn.branotia.u9kt.net.config.GlobalConfig;
import cn.branotia.u9kt.ui.PayWebDialog;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PayTest extends SdkTestBase {

    /**
     * 600 becomes the order's oa and 60 its gm. The server's Alipay payInfo turns 600 into
     * total_amount 6.00 through BigDecimal.valueOf(600, 2).
     */
    private void pay() {
        sdk.payForOrder(activity, "G1", "60钻石", 600, 60, "钻石", this);
    }

    @Test
    public void withoutALoginPayingOnlyToasts() {
        pay();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // No dialog appears at all, so the login check runs before the pay dialog is built.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    @Test
    public void alipayReportsTheClientsUnpaidResultAndTheOrderCarriesThePrice() {
        firstLogin();
        pay();
        // The second tap comes before the main looper can run the order's reply.
        ((AlertDialog) latest()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // This second tap also idles the looper. The single entry in the orders map then shows
        // that the double tap created only one order.
        click(AlertDialog.BUTTON_NEGATIVE);
        awaitEvent("pay");
        JsonObject order = server.orders.values().iterator().next();
        assertEquals(1, server.orders.size());
        assertEquals(600, order.get("oa").getAsInt());
        assertEquals(60, order.get("gm").getAsInt());
        assertEquals("ALIPAY", order.get("payType").getAsString());
        // PayTask.resultStatus stays "4000" here, which the SDK reports as 1002 together with the
        // server's so.
        assertEquals("pay 1002 " + order.get("so").getAsString(), events.get(0));
    }

    @Test
    public void alipayPaidIsReportedAs1001() {
        firstLogin();
        // resultStatus is static and outlives the test, so the finally block puts back "4000" for
        // the tests that follow.
        PayTask.resultStatus = "9000";
        try {
            pay();
            click(AlertDialog.BUTTON_NEGATIVE);
            awaitEvent("pay");
            // The server numbers orders as "S" plus a counter, so the report must carry that so.
            assertTrue(events.get(0).startsWith("pay 1001 S"));
        } finally {
            PayTask.resultStatus = "4000";
        }
    }

    @Test
    public void weChatOpensThePayPageAndPaidQueriesTheNeverPaidOrder() {
        firstLogin();
        pay();
        click(AlertDialog.BUTTON_POSITIVE);
        await(() -> latest() instanceof PayWebDialog);
        PayWebDialog page = (PayWebDialog) latest();
        WebView web = view(page, "mWebViewLayout");
        String so = server.orders.keySet().iterator().next();
        // The server's WeChat reply has both a payInfo of url/pay/page?so=... and a refererUrl.
        // The page is therefore loaded through loadDataWithBaseURL, and the check is on the data
        // text.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("page?so=" + so));

        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "weixin://wap/pay?so=" + so));
        assertEquals("weixin", shadowOf(activity).getNextStartedActivity().getData().getScheme());
        Dialog result = latest();
        ViewGroup content = (ViewGroup) view(result, "tv_success").getParent();
        int background = ((ColorDrawable) content.getBackground()).getColor();
        int title = ((TextView) content.getChildAt(0)).getCurrentTextColor();
        // A luminance gap above 0.5 means a light background under a dark title; for example,
        // white (1.0) under black (0.0) gives 1.0.
        assertTrue(Color.luminance(background) - Color.luminance(title) > 0.5f);
        // The success button only queries the order. The server's queryOrder answers code 1001 for
        // a known but unpaid order, so 1002 with the so is expected and the pay page closes.
        view(result, "tv_success").performClick();
        awaitEvent("pay");
        assertEquals("pay 1002 " + so, events.get(0));
        assertEquals(so, server.last("pay/queryOrder").get("so").getAsString());
        assertFalse(page.isShowing());
    }

    @Test
    public void weChatXmlPlainOrHttpsRefererPayInfoOpensItsPageAndAProblemReports1002() {
        // Built directly, with no login and no server order, to feed PayOrderCallback replies that
        // the server itself never sends.
        PayDialogCallback choice = new PayDialogCallback(sdk, this, "G1", 600, 60, "钻石", "60钻石", activity);
        Dialog payDialog = new Dialog(activity);
        // A plain http payInfo with no refererUrl is loaded with loadUrl exactly as given.
        new PayOrderCallback(choice, "WXPAY", null, payDialog).onSuccess("{\"payInfo\":\"http://pay.example/a\"}");
        assertEquals("http://pay.example/a", shadowOf((WebView) view(latest(), "mWebViewLayout")).getLastLoadedUrl());

        // An XML payInfo is opened at the URL inside its mweb_url element.
        new PayOrderCallback(choice, "WXPAY", null, payDialog)
                .onSuccess("{\"payInfo\":\"<xml><mweb_url>http://pay.example/b</mweb_url></xml>\"}");
        PayWebDialog page = (PayWebDialog) latest();
        WebView web = view(page, "mWebViewLayout");
        assertEquals("http://pay.example/b", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "weixin://wap/pay");
        // The reply carried no sdk_orderno, so the failure is reported with a null order number.
        view(latest(), "tv_failure").performClick();
        assertEquals("pay 1002 null", events.get(0));
        assertFalse(page.isShowing());

        // With an https payInfo and a refererUrl, the page is loaded with that referer as its base
        // URL.
        new PayOrderCallback(choice, "WXPAY", null, payDialog)
                .onSuccess("{\"payInfo\":\"https://pay.example/c\",\"refererUrl\":\"https://pay.example\"}");
        web = view(latest(), "mWebViewLayout");
        assertEquals("https://pay.example", shadowOf(web).getLastLoadDataWithBaseURL().baseUrl);
    }

    @Test
    public void closingThePayDialogReports1003() {
        firstLogin();
        pay();
        Dialog dialog = latest();
        // Closing reports the game's own number G1, since no server order exists yet.
        click(AlertDialog.BUTTON_NEUTRAL);
        assertEquals("pay 1003 G1", events.get(0));
        assertFalse(dialog.isShowing());
        assertTrue(server.orders.isEmpty());
    }

    @Test
    public void aRealNameRefusalShowsTheHealthNoticeReports1002AndTheOrderCanBeRetried() {
        // identityType 1 without authIdentity makes the server's createOrder fail with code 1001.
        // The SDK then reports 1002 with G1 and keeps a health-notice dialog open.
        server.accounts.get(firstLogin()).identityType = 1;
        pay();
        click(AlertDialog.BUTTON_NEGATIVE);
        awaitEvent("pay");
        assertEquals("pay 1002 G1", events.get(0));
        assertTrue(latest().isShowing());
        assertTrue(shadowOf((AlertDialog) latest()).getTitle().toString().contains("健康公告"));

        pay();
        click(AlertDialog.BUTTON_NEGATIVE);
        // The refusal leaves paying usable: the second pay reaches createOrder again.
        await(() -> events.size() == 2);
        assertEquals(2, server.count("pay/createOrder"));
    }

    @Test
    public void openUrlLoadsThePageAndClosesWhenTheAccountLogsInElsewhere() {
        firstLogin();
        sdk.openUrl(activity, server.url + "/img/1.png", false);
        PayWebDialog page = (PayWebDialog) latest();
        assertEquals(server.url + "/img/1.png", shadowOf((WebView) view(page, "mWebViewLayout")).getLastLoadedUrl());

        // Marking the token as superseded and dropping every live token makes the server's user()
        // answer 401 rather than 403. The test expects level false and the open page to close.
        server.elsewhere.add(GlobalConfig.token);
        server.tokens.clear();
        sdk.roleLevelUpdate(3, this);
        awaitEvent("level false");
        assertFalse(page.isShowing());
    }
}
