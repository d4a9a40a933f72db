/*
 * Helpers for signed form requests and their answers. rmNullMap cleans the fields, MD5Util signs
 * them, getRealMap adds the sign, and getT parses the answer's data with one shared Gson.
 */
package com.drametor.gamesdk.common.net.request;

import com.drametor.gamesdk.common.bean.AESDataBean;
import com.drametor.gamesdk.common.utils.LogUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class Urls {

    private static final String TAG = "YW_HTTP";
    private static final Gson GSON = new Gson();

    /**
     * The project has no key for its stored endpoint strings, so decrypt hands its text back
     * unchanged and each endpoint is addressed by its stored form.
     */
    public static final AesUtil AES_UTIL = new AesUtil();

    public static class AesUtil {
        public String decrypt(String text) {
            return text;
        }
    }

    /**
     * A copy of the map without its null values.
     */
    public static HashMap<String, Object> rmNullMap(HashMap<String, Object> map) {
        // Copies, so the caller's map is left unchanged. Null values are dropped because they
        // would otherwise be signed as the text null, and Retrofit refuses null values in a field
        // map.
        HashMap<String, Object> result = new HashMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            if (entry.getValue() != null) {
                result.put(entry.getKey(), entry.getValue());
            }
        }
        return result;
    }

    /**
     * The form fields to post: the signed fields and the sign.
     */
    public static HashMap<String, Object> getRealMap(HashMap<String, Object> map, String sign) {
        // A copy, so the map that was signed gets no sign entry. Any existing sign key is
        // overwritten.
        HashMap<String, Object> result = new HashMap<>(map);
        result.put("sign", sign);
        return result;
    }

    public static <T> T getT(Class<T> cls, AESDataBean bean) {
        // A null data text gives a null result rather than an exception.
        return GSON.fromJson(bean.getData(), cls);
    }

    public static void printRequestLog(String url, Map<String, Object> map) {
        // Logs the fields before the sign is added, under the YW_HTTP tag.
        LogUtil.dTag(TAG, "request %s %s", url, map);
    }

    public static void printResponseLog(String url, Object object) {
        LogUtil.dTag(TAG, "response %s %s", url, GSON.toJson(object));
    }
}
