/*
 * Same shape as AppContext: one public static Context field, set and read directly.
 */
package com.zallemex.framework;

import android.content.Context;

/**
 * The application context, set once at start, for preferences read without a context.
 */
public class AppContextHolder {
    public static Context context;
}
