// Shim: the app's obfuscated name for android-async-http's RequestParams.
package com.b.a.a;

import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;

public class as extends RequestParams {

    /** put */
    public void a(String key, String value) {
        put(key, value);
    }

    public void a(String key, Object value) {
        put(key, value);
    }

    public void a(String key, File file, String contentType) throws FileNotFoundException {
        put(key, file, contentType);
    }

    /** add */
    public void b(String key, String value) {
        add(key, value);
    }
}
