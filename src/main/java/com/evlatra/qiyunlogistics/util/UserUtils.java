/*
 * Answers user checks: VIP status from preferences, and whether a city name is a municipality.
 */
package com.evlatra.qiyunlogistics.util;

import com.evlatra.qiyunlogistics.app.QiyunApplication;

public class UserUtils {

    public static boolean isVip() {
        // Only a stored 1 counts, and a missing key reads as 0.
        if (PrefsHelper.getIntPref(QiyunApplication.getInstance(), "vip_key", 0) == 1) {
            return true;
        } else {
            return false;
        }
    }

    //判断当前城市是否是直辖市
    public static boolean isMunicipality(String city) {
        // A substring match, so longer names containing one of the four still match; null gives
        // false.
        return city != null && (city.contains("北京") || city.contains("上海") || city.contains("天津") || city.contains("重庆"));
    }
}
