/*
 * Stores and reads app settings in one private SharedPreferences file named by PREF_NAME, so all
 * getters and setters here share a single key space. Each call reopens that file through the given
 * Context. Each write uses commit(), which blocks the calling thread until the value is written.
 * Filter-type lists are kept as Gson JSON strings and read back as a map keyed by enumName.
 * clearUserData resets the login-related keys through the same setters and then empties the order
 * table.
 */
package com.evlatra.qiyunlogistics.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evlatra.qiyunlogistics.app.QiyunApplication;
import com.evlatra.qiyunlogistics.database.AppDataBase;
import com.evlatra.qiyunlogistics.httpservice.Model.FilterTypeModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrefsHelper {

    /**
     * All methods pass this name to getSharedPreferences with MODE_PRIVATE, so changing it leaves
     * values saved under the old name unreachable.
     */
    private static final String PREF_NAME = "qiyunlogistics";

    /**
     * Overwrites each session key with an empty string, zero or false instead of removing it, so
     * later reads return those values and not the caller's default: afterwards getStringPref(ctx,
     * "loginname_key", "guest") yields "" rather than "guest". It uses the application instance,
     * so it needs no caller context. The order table delete runs last, after every preference
     * write has committed.
     */
    public static void clearUserData(){
        putStringPref(QiyunApplication.getInstance(),"loginname_key","");
        putStringPref(QiyunApplication.getInstance(),"userphone_key","");
        putStringPref(QiyunApplication.getInstance(),"orgname_key","");
        putIntPref(QiyunApplication.getInstance(),"orgauthstate_key",0);
        putStringPref(QiyunApplication.getInstance(),"user_avatar","");
        putStringPref(QiyunApplication.getInstance(), "orgid_key","");
        putBooleanPref(QiyunApplication.getInstance(),"is_login",false);
        putStringPref(QiyunApplication.getInstance(),"session_key","");
        putStringPref(QiyunApplication.getInstance(),"username_key","");
        putStringPref(QiyunApplication.getInstance(),"SessionID","");
        putStringPref(QiyunApplication.getInstance(),"new_trans_list","");
        putStringPref(QiyunApplication.getInstance(),"order_count","");
        putStringPref(QiyunApplication.getInstance(),"new_carrige_list","");
        putStringPref(QiyunApplication.getInstance(),"order_carriage_count","");
        putStringPref(QiyunApplication.getInstance(),"onway_search_record_list","");
        putStringPref(QiyunApplication.getInstance(),"onway_search_record_list_all","");
        putStringPref(QiyunApplication.getInstance(),"order_pay_record_list","");
        putStringPref(QiyunApplication.getInstance(),"my_qr","");
        putStringPref(QiyunApplication.getInstance(),"saler_phone","");
        putIntPref(QiyunApplication.getInstance(),"road_trans_permit_state",0);
        AppDataBase.getInstance().getOrderDao().deleteAll();
    }

    /**
     * 从配置中读取String类型参数
     *
     * @param context      上下文环境
     * @param key          关键字
     * @param defaultValue 默认值
     * @return String 对应的值
     */
    public static String getStringPref(Context context, String key, String defaultValue) {
        SharedPreferences mPrefs = context.getSharedPreferences(PREF_NAME,
                Activity.MODE_PRIVATE);
        // getString throws ClassCastException if the key holds another type, for example one
        // written through putIntPref.
        return mPrefs.getString(key, defaultValue);
    }

    /**
     * 从配置中读取boolean类型参数
     *
     * @param context      上下文环境
     * @param key          关键字
     * @param defaultValue 默认值
     * @return boolean 对应的值
     */
    public static Boolean getBooleanPref(Context context, String key, Boolean defaultValue) {
        SharedPreferences mPrefs = context.getSharedPreferences(PREF_NAME,
                Activity.MODE_PRIVATE);
        // The Boolean default is unboxed for getBoolean, so passing null throws
        // NullPointerException.
        return mPrefs.getBoolean(key, defaultValue);
    }

    /**
     * 从配置中读取long类型参数
     *
     * @param context      上下文环境
     * @param key          关键字
     * @param defaultValue 默认值
     * @return long 对应的值
     */
    public static long getLongPref(Context context, String key, long defaultValue) {
        SharedPreferences mPrefs = context.getSharedPreferences(PREF_NAME,
                Activity.MODE_PRIVATE);
        // A value saved with putLongPref must be read back here; reading the same key with
        // getIntPref throws ClassCastException.
        return mPrefs.getLong(key, defaultValue);
    }

    /**
     * 从配置中读取int类型参数
     *
     * @param context      上下文环境
     * @param key          关键字
     * @param defaultValue 默认值
     * @return int 对应的值
     */
    public static int getIntPref(Context context, String key, int defaultValue) {
        SharedPreferences mPrefs = context.getSharedPreferences(PREF_NAME,
                Activity.MODE_PRIVATE);
        // Returns defaultValue only when the key is absent; a key reset to 0 by clearUserData
        // returns 0.
        return mPrefs.getInt(key, defaultValue);
    }

    /**
     * 写字符串到配置
     *
     * @param context 上下文环境
     * @param key     关键字
     * @param value   值
     */
    public static void putStringPref(Context context, String key, String value) {
        SharedPreferences mPrefs = context.getSharedPreferences(PREF_NAME,
                Activity.MODE_PRIVATE);
        // commit() writes synchronously on the calling thread, and its boolean success result is
        // discarded.
        mPrefs.edit().putString(key, value).commit();
    }

    /**
     * 写boolean到配置
     *
     * @param context 上下文环境
     * @param key     关键字
     * @param value   值
     */
    public static void putBooleanPref(Context context, String key, Boolean value) {
        SharedPreferences mPrefs = context.getSharedPreferences(PREF_NAME,
                Activity.MODE_PRIVATE);
        // A null Boolean value is unboxed here and throws before anything is written.
        mPrefs.edit().putBoolean(key, value).commit();
    }

    /**
     * 写long到配置
     *
     * @param context 上下文环境
     * @param key     关键字
     * @param value   值
     */
    public static void putLongPref(Context context, String key, long value) {
        SharedPreferences mPrefs = context.getSharedPreferences(PREF_NAME,
                Activity.MODE_PRIVATE);
        mPrefs.edit().putLong(key, value).commit();
    }

    /**
     * 写int到配置
     *
     * @param context 上下文环境
     * @param key     关键字
     * @param value   值
     */
    public static void putIntPref(Context context, String key, int value) {
        SharedPreferences mPrefs = context.getSharedPreferences(PREF_NAME,
                Activity.MODE_PRIVATE);
        mPrefs.edit().putInt(key, value).commit();
    }

    /**
     * Parses the JSON that putFilterTypeList stored under the same key and indexes the entries by
     * enumName; a later entry with the same enumName replaces an earlier one.
     */
    public static Map<String, FilterTypeModel> getFilterTypeMap(Context context, String key, Map<String, List<FilterTypeModel>> map) {
        SharedPreferences mPrefs = context.getSharedPreferences(PREF_NAME,
                Activity.MODE_PRIVATE);
        String json = mPrefs.getString(key, "");
        Gson gson = new Gson();
        List<FilterTypeModel> files = gson.fromJson(json, new TypeToken<List<FilterTypeModel>>() {
        }.getType());
        Map<String, FilterTypeModel> item = new HashMap<>();
        try {
            // If Gson returns null, this loop throws and the catch returns the map collected so
            // far, which is then empty. The parse above sits outside the try, so malformed JSON
            // propagates to the caller.
            for (FilterTypeModel type : files) {
                item.put(type.enumName, type);
            }
        } catch (Exception ex) {
            return item;
        }
        return item;
    }

    /**
     * 写List<FilterTypeModel> 到配置
     *
     * @param context 上下文环境
     * @param key     关键字
     * @param list    列表
     */
    public static void putFilterTypeList(Context context, String key, List<FilterTypeModel> list) {
        SharedPreferences mPrefs = context.getSharedPreferences(PREF_NAME,
                Activity.MODE_PRIVATE);
        Gson gson = new Gson();
        // The whole list becomes one JSON string value, which is the format getFilterTypeMap
        // parses back.
        String json = gson.toJson(list);
        mPrefs.edit().putString(key, json).commit();
    }

    // 全局保存使用QiyunApplication，不用传入context。

    public static void putStringAppPref(String key, String value) {
        // Uses the application instance as context for callers that hold none, and writes to the
        // same file as putStringPref.
        putStringPref(QiyunApplication.getInstance(), key, value);
    }

    public static void putBooleanAppPref(String key, Boolean value) {
        // Same as putBooleanPref with the application context; a null value throws when it is
        // unboxed.
        putBooleanPref(QiyunApplication.getInstance(), key, value);
    }
}
