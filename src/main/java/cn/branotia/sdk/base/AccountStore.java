/*
 * Persists login state as Gson JSON strings in SpUtil storage: one current-login UserInfo and a
 * most-recent-first list of saved accounts, matched by loginName. Every call reads or writes
 * storage directly with no cache, so each read reflects the last write. saveAccount also sets the
 * current login. removeAccount clears the current login when the names match. clearAccounts drops
 * the session keys and the current login but keeps the saved list.
 */
package cn.branotia.sdk.base;

import cn.branotia.u9kt.model.entity.UserInfo;
import cn.branotia.u9kt.util.ListUtil;
import cn.branotia.u9kt.util.SpUtil;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class AccountStore {

    /**
     * 保存当前登录账号
     */
    public static void saveCurrentLogin(UserInfo userInfo) {
        String json = new Gson().toJson(userInfo);

        SpUtil.putString(SpUtil.KEY_CURRENT_USER, json, AppHelper.application);

    }

    /**
     * 保存账号
     */
    public static void saveAccount(UserInfo userInfo) {
        saveCurrentLogin(userInfo);

        List<UserInfo> infoList = getAccountList();

        if (ListUtil.isEmptyList(infoList)) {
            infoList.add(0, userInfo);
        } else {

            // Entries are matched by loginName: an existing entry with the same name is dropped
            // and the new one goes to the front, e.g. saving b into [a, b, c] gives [b, a, c]. An
            // empty loginName skips the search, so such entries are always prepended.
            if (!ListUtil.isEmpty(userInfo.loginName)) {
                for (UserInfo info : infoList) {
                    if (userInfo.loginName.equals(info.loginName)) {
                        // Breaking right after remove stops the for-each from advancing over the
                        // changed list, which would throw ConcurrentModificationException.
                        infoList.remove(info);
                        break;
                    }
                }
            }

            infoList.add(0, userInfo);
        }

        String json = new Gson().toJson(infoList);

        SpUtil.putString(SpUtil.KEY_ACCOUNT_LIST, json, AppHelper.application);
    }

    /**
     * 获取第一个账号
     */
    public static UserInfo getFirstAccount() {
        String string = SpUtil.getString(SpUtil.KEY_ACCOUNT_LIST, "", AppHelper.application);
        // Returns an empty UserInfo rather than null when nothing is stored, unlike
        // getCurrentLogin.
        if (ListUtil.isEmpty(string))
            return new UserInfo();

        List<UserInfo> list = new Gson().fromJson(string, new FirstAccountType().getType());
        if (list == null || list.isEmpty())
            return new UserInfo();

        return list.get(0);
    }

    /**
     * 获取账户列表
     */
    public static List<UserInfo> getAccountList() {
        String string = SpUtil.getString(SpUtil.KEY_ACCOUNT_LIST, "", AppHelper.application);
        // With no stored list, this returns a new mutable ArrayList, so saveAccount can add to it.
        if (ListUtil.isEmpty(string))
            return new ArrayList<UserInfo>();

        return new Gson().fromJson(string, new AccountListType().getType());
    }

    /**
     * 当前登录信息
     */
    public static UserInfo getCurrentLogin() {
        String string = SpUtil.getString(SpUtil.KEY_CURRENT_USER, "", AppHelper.application);
        if (ListUtil.isEmpty(string))
            return null;

        return new Gson().fromJson(string, UserInfo.class);
    }

    /**
     * 删除账户
     */
    public static void removeAccount(UserInfo userInfo) {
        UserInfo current = getCurrentLogin();
        // The current login is cleared only when its loginName equals the removed one; removing
        // any other account leaves it in place.
        if (current != null && !ListUtil.isEmpty(userInfo.loginName) && userInfo.loginName.equals(current.loginName))
            SpUtil.remove(SpUtil.KEY_CURRENT_USER, AppHelper.application);
        List<UserInfo> infoList = getAccountList();
        if (!ListUtil.isEmpty(userInfo.loginName)) {
            for (UserInfo info : infoList) {
                if (userInfo.loginName.equals(info.loginName)) {
                    infoList.remove(info);
                    break;
                }
            }
        }

        String json = new Gson().toJson(infoList);

        SpUtil.putString(SpUtil.KEY_ACCOUNT_LIST, json, AppHelper.application);
    }

    /**
     * 清除登录信息
     */
    public static void clearAccounts() {
        // The saved account list is not touched, so openLoginAct still finds the saved accounts
        // afterwards.
        SpUtil.remove(SpUtil.KEY_LOGIN_SESSION, AppHelper.application);
        SpUtil.remove(SpUtil.KEY_LOGIN_STATE, AppHelper.application);
        SpUtil.remove(SpUtil.KEY_LOGIN_EXTRA, AppHelper.application);
        SpUtil.remove(SpUtil.KEY_CURRENT_USER, AppHelper.application);
    }

    /**
     * 获取当前用户id
     */
    public static String getCurrentUserId() {
        String string = SpUtil.getString(SpUtil.KEY_CURRENT_USER, "", AppHelper.application);
        // Returns null when no current login is stored; otherwise only the userid of the parsed
        // record.
        if (ListUtil.isEmpty(string))
            return null;

        UserInfo info = new Gson().fromJson(string, UserInfo.class);

        return info.userid;
    }
}
