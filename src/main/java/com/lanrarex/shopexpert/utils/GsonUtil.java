/*
 * Thin wrappers around Gson that turn a JSON string into one object of a given class or into a
 * List of that class. Each call builds a fresh Gson, and parse errors propagate to the caller.
 */
package com.lanrarex.shopexpert.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class GsonUtil {

    /**
     * 将指定字符串{@code json}解析成{@code clazz}类的实例对象
     */
    public static <T> T parseJsonWithGson(String json, Class<T> clazz) {
        Gson gson = new Gson();
        T result = gson.fromJson(json, clazz);
        return result;
    }

    /**
     * 将指定字符串{@code json}解析成指定{@code clazz}类的List集合
     */
    public static <T> List<T> parseJsonArrayWithGson(String json, Class<T> clazz) {
        Gson gson = new Gson();
        // Builds the type List<clazz> at run time. A raw List.class would make Gson fill the list
        // with generic maps instead of clazz instances.
        List<T> result = gson.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
        return result;
    }
}
