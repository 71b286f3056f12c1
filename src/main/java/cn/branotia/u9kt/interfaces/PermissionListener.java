/*
 * Reports either a full grant or the list of permissions that were denied.
 */
package cn.branotia.u9kt.interfaces;

import java.util.List;

public interface PermissionListener {

    void onGranted();

    void onDenied(List<String> deniedPermissions);
}
