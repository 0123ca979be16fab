// Shim: the app's obfuscated name for Gson's TypeToken; subclasses name the type as their type argument.
package com.a.a.c;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class a_2<T> {
    protected a_2() {
    }

    /** getType */
    public Type b() {
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return TypeToken.get(type).getType();
    }
}
