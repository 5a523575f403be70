/*
 * Wraps one shared Gson instance for converting between JSON text and Java objects. It also offers
 * a first-character test of whether a string is a JSON object or array, and a helper that strips
 * wrapping quotes and backslashes from escaped JSON. A nested builder fills an org.json JSONObject
 * through chained key/value calls. The Gson-based methods all go through getGson, which creates
 * the instance on first use.
 */
package com.ixnetor.common.util;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    /**
     * Created lazily by getGson, and null until the first conversion.
     */
    private static Gson gson;
    
    
    public static <T> T getBean(Class<T> clz, String jsonStr) {
        return getGson().fromJson(jsonStr, clz);
    }
    
    public static <T> T getBean(Type type, String jsonStr) {
        return getGson().fromJson(jsonStr, type);
    }
    
    
    public static boolean isJson(String jsonStr) {
        // True for any non-empty string whose first character is '{' or '['. The rest is not
        // parsed, so "{oops" passes and " {}" with a leading space fails.
        return JSON_TYPE.JSON_TYPE_ERROR != getJSONType(jsonStr);
    }
    
    public static String formatToJson(Object o) {
        return getGson().toJson(o);
    }
    
    private static Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }
    
    /**
     * If the text starts with a quote, every backslash is removed and the first character dropped.
     * A trailing quote is dropped whether or not there was a leading one. Example: a quoted,
     * escaped {\"a\":1} becomes {"a":1}.
     */
    public static String correctJson(String json) {
        LogUtils.debug(json);
        if (json.startsWith("\"")) {
            json = json.replaceAll("\\\\", "");
            json = json.substring(1, json.length());
        }
        return json.endsWith("\"") ? json.substring(0, json.length() - 1) : json;
    }
    
    /**
     * 判断是否是json结构
     */
    public static JSON_TYPE getJSONType(String json) {
        // Classifies by the first character only: '{' is an object, '[' an array, and anything
        // else, including null or empty text, is an error.
        JSON_TYPE type;
        if (TextUtils.isEmpty(json)) {
            type = JSON_TYPE.JSON_TYPE_ERROR;
        } else {
            char[] strChar = json.substring(0, 1).toCharArray();//提取第一个元素
            char firstChar = strChar[0];
            type = firstChar == '{' ? JSON_TYPE.JSON_TYPE_OBJECT : firstChar == '[' ? JSON_TYPE.JSON_TYPE_ARRAY : JSON_TYPE.JSON_TYPE_ERROR;
        }
        return type;
    }
    
    
    public enum JSON_TYPE {
        JSON_TYPE_OBJECT, JSON_TYPE_ARRAY, JSON_TYPE_ERROR
    }
    
    public static class JsonBuilder {
        private JSONObject jsonObject;
        
        public JsonBuilder() {
            jsonObject = new JSONObject();
        }
        
        /**
         * Each addKV overload returns this for chaining; a JSONException from put is printed and
         * that pair is skipped, so the chain continues.
         */
        public JsonBuilder addKV(String key, String value) {
            try {
                jsonObject.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }
        
        public JsonBuilder addKV(String key, long value) {
            try {
                jsonObject.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }
    
        public JsonBuilder addKV(String key, int value) {
            try {
                jsonObject.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }
    
        /**
         * Returns the builder's own object, so addKV calls made after building still change it.
         */
        public JSONObject buildJson() {
            return jsonObject;
        }
        
    }
}
