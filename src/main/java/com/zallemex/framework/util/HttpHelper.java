/*
 * Wraps one static async HTTP client shared by all callers and logs each request URL before
 * sending. Constructing an instance adds a source header to that shared client, and timeout and
 * SSL settings likewise apply to every later request. Requests are tagged with a context so
 * cancelRequests can drop them together.
 */
package com.zallemex.framework.util;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.MySSLSocketFactory;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import java.security.KeyStore;

public class HttpHelper {
    public static final String TAG = "JuziHttp";
    private static AsyncHttpClient client = new AsyncHttpClient();

    /**
     * 配置全局source
     */
    public HttpHelper() {
        // The static client keeps this header for every later request; static calls made before
        // any instance is constructed are sent without it.
        client.addHeader("source", "YOUR_SOURCE_KEY");
    }

    /**
     * 配置网络请求超时时间
     */
    public static void setTimeout(int timeout) {
        client.setTimeout(timeout);
    }

    /**
     * All three request overloads send GET and differ only in handler type, which picks the
     * overload at compile time.
     */
    public static void request(Context context, String url, RequestParams params, ResponseHandlerInterface responseHandler) {
        Logger.logInfo(TAG, AsyncHttpClient.getUrlWithQueryString(false, url, params));
        client.get(context, url, params, responseHandler);
    }

    /**
     *
     * @param context       上下文
     * @param url           请求地址
     * @param params        请求参数
     * @param responseHandler   回调处理
     */
    public static void request(Context context, String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        Logger.logInfo(TAG, AsyncHttpClient.getUrlWithQueryString(false, url, params));
        client.get(context, url, params, responseHandler);
    }

    public static void request(Context context, String url, RequestParams params, JsonHttpResponseHandler responseHandler) {
        Logger.logInfo(TAG, AsyncHttpClient.getUrlWithQueryString(false, url, params));
        client.get(context, url, params, responseHandler);
    }

    public static void post(Context context, String url, RequestParams params, JsonHttpResponseHandler handler) {
        // The log shows the params as a query string, although post sends them in the request
        // body.
        Logger.logInfo(TAG, AsyncHttpClient.getUrlWithQueryString(false, url, params));
        client.post(context, url, params, handler);
    }

    public static void cancelRequests(Context context, boolean mayInterruptIfRunning) {
        client.cancelRequests(context, mayInterruptIfRunning);
    }

    public static void configure(Object keyStore, boolean trustAll) {
        try {
            // Either branch replaces the client's socket factory. If building it throws, the error
            // is printed and the earlier factory stays in place. When trustAll is false, keyStore
            // must be a KeyStore.
            client.setSSLSocketFactory(trustAll ? MySSLSocketFactory.getFixedSocketFactory()
                    : new org.apache.http.conn.ssl.SSLSocketFactory((KeyStore) keyStore));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
