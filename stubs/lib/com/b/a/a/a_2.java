// Shim: the app's obfuscated name for android-async-http's AsyncHttpClient (com.loopj.android:android-async-http 1.4.6).
package com.b.a.a;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.MySSLSocketFactory;

import java.security.KeyStore;

public class a_2 extends AsyncHttpClient {

    /** getUrlWithQueryString */
    public static String a(boolean shouldEncodeUrl, String url, as params) {
        return getUrlWithQueryString(shouldEncodeUrl, url, params);
    }

    /** setTimeout */
    public void c(int timeout) {
        setTimeout(timeout);
    }

    /** addHeader */
    public void a(String header, String value) {
        addHeader(header, value);
    }

    /** With trustAll, accepts every certificate. */
    public void a(Context context, boolean trustAll) {
        if (trustAll) {
            setSSLSocketFactory(MySSLSocketFactory.getFixedSocketFactory());
        }
    }

    /** Trusts the given key store (all certificates with trustAll). */
    public void a(Object keyStore, boolean trustAll) {
        try {
            setSSLSocketFactory(trustAll ? MySSLSocketFactory.getFixedSocketFactory()
                    : new org.apache.http.conn.ssl.SSLSocketFactory((KeyStore) keyStore));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** get */
    public void b(Context context, String url, as params, r handler) {
        get(context, url, params, handler);
    }

    public void b(Context context, String url, as params, v handler) {
        get(context, url, params, handler);
    }

    public void b(Context context, String url, as params, z handler) {
        get(context, url, params, handler);
    }

    /** post */
    public void c(Context context, String url, as params, z handler) {
        post(context, url, params, handler);
    }
}
