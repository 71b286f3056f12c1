/*
 * Null-tolerant emptiness checks for text and lists, plus an 11-digit mobile number check.
 */
package cn.branotia.u9kt.util;

import android.text.TextUtils;

import java.util.List;

public class ListUtil {

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isEmptyList(List<?> list) {
        return isEmpty(list);
    }

    /**
     * 11位手机号
     */
    public static boolean isPhoneNumber(String text) {
        // matches requires the whole string to fit: a 1, then a digit from 3 to 9, then nine more
        // digits. For example, 13800000000 passes and 12800000000 fails.
        return text != null && text.matches("1[3-9]\\d{9}");
    }
}
