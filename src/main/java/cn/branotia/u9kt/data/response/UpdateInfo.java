/*
 * CommonDialog.createUpdateDialog shows content as the message and opens apkUrl when the user
 * chooses to update.
 */
package cn.branotia.u9kt.data.response;

public class UpdateInfo {
    public String apkUrl, content;
}
