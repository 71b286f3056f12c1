/*
 * Wraps an HttpCallback with parsing of the server's JSON envelope. Transport failures pass
 * straight through. A reply with code 200 stores the token if one is present and forwards only its
 * data part, and any other code becomes a failure.
 */
package cn.branotia.u9kt.net.callback;

import cn.branotia.u9kt.message.MessageEvent;
import cn.branotia.u9kt.message.MessageType;
import cn.branotia.u9kt.net.config.GlobalConfig;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;

/**
 * 解析服务器回复 {code, msg, data, token}：code 200 成功，401 账号在其他设备登录
 */
public class ApiCallbackWrapper implements HttpCallback {
    final HttpCallback callback;

    public ApiCallbackWrapper(HttpCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String reply) {
        JsonObject json = JsonParser.parseString(reply).getAsJsonObject();
        int code = json.get("code").getAsInt();
        if (code == 200) {
            if (json.has("token")) {
                GlobalConfig.token = json.get("token").getAsString();
            }
            JsonElement data = json.get("data");
            // toString re-serializes the data element, so an object or an array reaches the inner
            // callback as JSON text, and a missing data field gives an empty object.
            callback.onSuccess(data == null ? "{}" : data.toString());
            return;
        }
        if (code == 401) {
            // The event is posted before onFailure runs.
            EventBus.getDefault().post(new MessageEvent(MessageType.OTHER_LOGIN));
        }
        // Without a msg field the failure text is the numeric code, for example "500".
        callback.onFailure(json.has("msg") ? json.get("msg").getAsString() : String.valueOf(code));
    }

    @Override
    public void onFailure(String msg) {
        callback.onFailure(msg);
    }
}
