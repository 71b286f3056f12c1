/*
 * Sends every SDK call as a JSON POST to GlobalConfig.baseUrl plus a fixed path. The public
 * methods only choose the path and the body. post serializes the body with Gson on the caller's
 * thread, takes a snapshot of the token and starts a new thread running RequestTask. That thread
 * calls the blocking send and posts a ReplyTask to the main looper, which calls exactly one
 * callback method. No reply is parsed here: onSuccess gets the raw body text, and
 * ApiCallbackWrapper is the shown type that reads the envelope.
 */
package cn.branotia.u9kt.net.api;

import android.os.Handler;
import android.os.Looper;

import cn.branotia.u9kt.bean.postBean.CheckVersionRequest;
import cn.branotia.u9kt.bean.postBean.EnterGameData;
import cn.branotia.u9kt.bean.postBean.GiftClaimRequest;
import cn.branotia.u9kt.bean.postBean.InitGameRequest;
import cn.branotia.u9kt.bean.postBean.InitRequest;
import cn.branotia.u9kt.bean.postBean.LoginRequest;
import cn.branotia.u9kt.bean.postBean.OrderRequest;
import cn.branotia.u9kt.bean.postBean.PayOrder;
import cn.branotia.u9kt.bean.postBean.RoleLevelRequest;
import cn.branotia.u9kt.net.callback.HttpCallback;
import cn.branotia.u9kt.net.config.GlobalConfig;
import cn.branotia.u9kt.util.LogUtil;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * 请求以JSON发往服务器（带token），在子线程发送，回复在主线程交给回调
 */
public class ApiClient {

    public static void initGame(InitRequest request, HttpCallback callback) {
        post("sdk/init", request, callback);
    }

    public static void requestInit(InitGameRequest request, HttpCallback callback) {
        post("sdk/initGame", request, callback);
    }

    public static void checkVersion(CheckVersionRequest request, HttpCallback callback) {
        post("sdk/checkVersion", request, callback);
    }

    /**
     * Methods that pass a null body still send a valid body, because post turns null into an empty
     * JSON object.
     */
    public static void register(HttpCallback callback) {
        post("user/register", null, callback);
    }

    public static void login(LoginRequest request, HttpCallback callback) {
        post("user/login", request, callback);
    }

    public static void logout(HttpCallback callback) {
        post("user/logout", null, callback);
    }

    public static void updateRoleLevel(RoleLevelRequest request, HttpCallback callback) {
        post("role/level", request, callback);
    }

    public static void enterGame(EnterGameData data, HttpCallback callback) {
        post("role/enter", data, callback);
    }

    public static void createOrder(PayOrder order, HttpCallback callback) {
        post("pay/createOrder", order, callback);
    }

    public static void queryOrder(OrderRequest request, HttpCallback callback) {
        post("pay/queryOrder", request, callback);
    }

    public static void receiveGift(GiftClaimRequest request, HttpCallback callback) {
        post("gift/receive", request, callback);
    }

    public static void getGiftList(HttpCallback callback) {
        post("gift/list", null, callback);
    }

    static void post(String path, Object body, HttpCallback callback) {
        String json = body == null ? "{}" : new Gson().toJson(body);
        // baseUrl is read on every call, so a changed value applies to all later requests.
        String url = GlobalConfig.baseUrl + "/" + path;
        // The token is captured now, on the calling thread, so a token stored by a later reply
        // does not change a request already started.
        String token = GlobalConfig.token;
        // Each request gets its own new thread and there is no queue, so replies may arrive in any
        // order.
        new Thread(new RequestTask(url, json, token, callback)).start();
    }

    /**
     * Blocking call made from RequestTask's worker thread. It returns the whole body as UTF-8 text
     * or throws IOException, which also covers non-200 statuses.
     */
    static String send(String url, String json, String token) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Allows 10 s to connect and 15 s for each read; a timeout surfaces as an IOException.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(15000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // Headers must be set before getOutputStream below opens the connection; a null token
            // simply leaves the header out.
            if (token != null) {
                conn.setRequestProperty("token", token);
            }
            try (OutputStream out = conn.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            // Any status other than 200, other 2xx codes included, is thrown, so the caller
            // reports the generic network message.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
            }
            // Decoding once, after all bytes have arrived, keeps multi-byte UTF-8 characters that
            // are split across 4096-byte chunks intact.
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            conn.disconnect();
        }
    }

    static class RequestTask implements Runnable {
        final String url, json, token;
        final HttpCallback callback;

        RequestTask(String url, String json, String token, HttpCallback callback) {
            this.url = url;
            this.json = json;
            this.token = token;
            this.callback = callback;
        }

        @Override
        public void run() {
            Handler main = new Handler(Looper.getMainLooper());
            try {
                // send runs before post, so if it throws, no success reply is queued and control
                // passes to the catch.
                main.post(new ReplyTask(callback, send(url, json, token), null));
            } catch (IOException e) {
                LogUtil.error("ApiClient", url + ":" + e);
                // Every IOException reaches onFailure with the same fixed user-facing text; the
                // URL and the exception detail go only to the log.
                main.post(new ReplyTask(callback, null, "网络异常，请稍后重试"));
            }
        }
    }

    static class ReplyTask implements Runnable {
        final HttpCallback callback;
        final String reply, error;

        ReplyTask(HttpCallback callback, String reply, String error) {
            this.callback = callback;
            this.reply = reply;
            this.error = error;
        }

        @Override
        public void run() {
            // send never returns null, so a non-null reply marks success even when the body is
            // empty.
            if (reply != null) {
                callback.onSuccess(reply);
            } else {
                callback.onFailure(error);
            }
        }
    }
}
