/*
 * ApiClient calls exactly one of these methods on the main thread for each request.
 */
package cn.branotia.u9kt.net.callback;

public interface HttpCallback {

    void onSuccess(String data);

    void onFailure(String msg);
}
