// Shim: the app's obfuscated name for Gson, handing on to com.google.code.gson.
package com.a.a;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class k {
    private final Gson gson = new Gson();

    /** fromJson(String, Type) */
    public <T> T a(String json, Type type) {
        return gson.fromJson(json, type);
    }

    /** fromJson(String, Class) */
    public <T> T a(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }
}
