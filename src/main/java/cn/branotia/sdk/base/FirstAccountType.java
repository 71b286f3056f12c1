/*
 * Same List<UserInfo> type token, used by getFirstAccount to parse the stored list.
 */
package cn.branotia.sdk.base;

import cn.branotia.u9kt.model.entity.UserInfo;

import com.google.gson.reflect.TypeToken;

import java.util.List;

final class FirstAccountType extends TypeToken<List<UserInfo>> {
}
