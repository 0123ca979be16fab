package com.zallemex.framework.util;

import android.content.Context;

import com.b.a.a.as;
import com.b.a.a.z;

public class HttpHelper {
    public static final String TAG = "JuziHttp";
    private static com.b.a.a.a_2 client = new com.b.a.a.a_2();

    /**
     * 配置全局source
     */
    public HttpHelper() {
        client.a("source", "YOUR_SOURCE_KEY");
    }

    /**
     * 配置网络请求超时时间
     */
    public static void setTimeout(int timeout) {
        client.c(timeout);
    }

    public static void request(Context context, String url, as params, com.b.a.a.r responseHandler) {
        Logger.logInfo(TAG, com.b.a.a.a_2.a(false, url, params));
        client.b(context, url, params, responseHandler);
    }

    /**
     *
     * @param context       上下文
     * @param url           请求地址
     * @param params        请求参数
     * @param responseHandler   回调处理
     */
    public static void request(Context context, String url, as params, com.b.a.a.v responseHandler) {
        Logger.logInfo(TAG, com.b.a.a.a_2.a(false, url, params));
        client.b(context, url, params, responseHandler);
    }

    public static void request(Context context, String url, as params, z responseHandler) {
        Logger.logInfo(TAG, com.b.a.a.a_2.a(false, url, params));
        client.b(context, url, params, responseHandler);
    }

    public static void requestCached(Context context, String url, as params, z handler) {
        Logger.logInfo(TAG, com.b.a.a.a_2.a(false, url, params));
        client.c(context, url, params, handler);
    }

    public static void configure(Context context, boolean trustAll) {
        client.a(context, trustAll);
    }

    public static void configure(Object keyStore, boolean trustAll) {
        client.a(keyStore, trustAll);
    }


}
