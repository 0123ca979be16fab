/*
 * A public static Context field that callers set and read directly.
 */
package com.zallemex.framework;

import android.content.Context;

/**
 * The application context, set once at start, for requests sent without a context.
 */
public class AppContext {
    public static Context context;
}
