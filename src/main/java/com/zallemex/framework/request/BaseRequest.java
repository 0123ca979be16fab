/*
 * Base for one JSON HTTP call: a subclass supplies the URL prefix and path and handles the parsed
 * body in onSuccess. get or post first runs init, which stores the context, flags and callback,
 * shows the loading view and adds device parameters. It then sends the request through HttpHelper
 * with the shared ResponseHandler, which calls back into onSuccess or onFailure here. onFailure
 * records the error, hides the loading view, may show a toast and notifies the RequestCallback.
 */
package com.zallemex.framework.request;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.zallemex.framework.AppContext;
import com.zallemex.framework.util.AppUtils;
import com.zallemex.framework.util.DisplayUtil;
import com.zallemex.framework.util.HttpHelper;
import com.zallemex.framework.util.LoadingUtils;
import com.zallemex.framework.util.ToastUtils;

import java.io.File;
import java.io.FileNotFoundException;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class BaseRequest {
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_FAILED = 0;
    public static final int ERROR_TIMEOUT = 20000;
    public static final int ERROR_NETWORK = -10001;
    public static final int ERROR_PARSE = -10003;
    public static final String DEFAULT_NETWORK_ERROR_MSG = "网络连接异常";
    public static final String PARSE_ERROR_MSG = "数据解析异常";
    public static final String TAG = BaseRequest.class.getSimpleName();

    /**
     * Set by init; a null argument falls back to AppContext.context.
     */
    protected Context context;

    /**
     * Null until setUrl sets it or the first request fills it from getUrlPath; after that the
     * stored value is reused.
     */
    protected String url = null;

    protected String loadingMessage = null;
    protected boolean showLoading = true;
    protected boolean showToast = false;

    /**
     * Holds the HTTP status of a failed response or one of the ERROR_ constants; isTimeout and
     * isNetworkError compare against it.
     */
    protected int errorCode = 0;
    protected String errorMessage = "";// 错误原因

    /**
     * Shared by every call on this instance; putting the same key again replaces the earlier
     * value.
     */
    protected RequestParams params = new RequestParams();
    protected String defaultErrorMessage = DEFAULT_NETWORK_ERROR_MSG;
    /**
     * Built with this request so that its callbacks reach onSuccess and onFailure here.
     */
    protected JsonHttpResponseHandler responseHandler = new ResponseHandler(this);

    protected RequestCallback callback;

    public void onFailure(int code, String msg) {
        setError(code, msg);

        // The loading view is shown only when loadingMessage is non-empty, and hidden the same way.
        if (!TextUtils.isEmpty(loadingMessage)) {
            LoadingUtils.hideLoading(context);
        }

        if (showToast) {
            // The code goes in brackets after the message, e.g. msg "timeout" with code 500 shows
            // "timeout(500)".
            ToastUtils.showToast(context, msg + "(" + code + ")");
        }

        if (callback != null) {
            // Exceptions from the callback are printed and swallowed so they do not escape into
            // the response handler.
            try {
                callback.onFailure(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void postRequest() {
        if (url == null) {
            url = getUrlPath();
        }

        // A null prefix uses url as is; otherwise they are joined, e.g. "api/" + "list" gives
        // "api/list". post goes through HttpHelper.post, get through request.
        HttpHelper.post(context, getUrlPrefix() == null ? url : getUrlPrefix() + url, params,
                responseHandler);
    }

    protected void getRequest() {
        if (url == null) {
            url = getUrlPath();
        }
        HttpHelper.request(context, getUrlPrefix() == null ? url : getUrlPrefix() + url, params, responseHandler);
    }

    protected void addCommonParams(Context context) {
        // 设备名称
        addParam("d_n", AppUtils.getDeviceName());
        // 设备系统类型
        addParam("d_os", "android");
        // 设备产品名
        addParam("d_source", "android");
        // 设备系统版本
        addParam("d_ov", AppUtils.getOsVersion());
        // 设备sdk版本
        addParam("d_sdk", AppUtils.getSdkVersion());
        // 设备mac
        addParam("d_mac", AppUtils.getMacAddress(context));
        // 设备分辨率
        addParam("d_rn", DisplayUtil.getScreenWidth(context) + "*" + DisplayUtil.getScreenHeight(context));

        // A connected mobile network wins over Wi-Fi; with neither connected, d_net is sent empty.
        // getNetworkInfo returns null for a network type the device lacks, hence the null checks.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo gprs = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        String net = "";
        if (gprs != null && gprs.isConnected()) {
            net = "wwan";
        } else if (wifi != null && wifi.isConnected()) {
            net = "wifi";
        }
        addParam("d_net", net);
    }

    protected void addParam(String key, String value) {
        params.put(key, value);
    }

    protected void addParam(String key, int value) {
        // int and long values are sent as decimal strings, e.g. 42 becomes "42"; the Object
        // overload hands the value to RequestParams unchanged.
        params.put(key, String.valueOf(value));
    }

    protected void addParam(String key, Object value) {
        params.put(key, value);
    }

    protected void addParam(String key, long value) {
        params.put(key, String.valueOf(value));
    }

    protected void addFileParam(String key, File value, String type) {
        try {
            // If the file cannot be opened, the exception is printed and the key is left out of
            // params.
            params.put(key, value, type);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void setError(int code, String msg) {
        errorCode = code;
        errorMessage = msg;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    protected abstract String getUrlPrefix();

    // 实际地址
    protected abstract String getUrlPath();

    // 解析数据
    protected abstract void parseObject(JSONObject json) throws Exception;

    protected abstract void parseArray(JSONArray array) throws Exception;

    /**
     * Returns JSONArray with success
     */
    public abstract void onSuccess(JSONArray data);

    /**
     * Return JSONObject with success
     */
    public abstract void onSuccess(JSONObject data);

    /**
     * Must run before the request is sent, because the handler uses the context and callback set
     * here; it shows the loading view, then adds the device parameters.
     */
    private void init(Context context, String loadingMessage, boolean showLoading, boolean showToast, RequestCallback callback) {
        if (context == null) {
            context = AppContext.context;
        }
        this.context = context;

        this.loadingMessage = loadingMessage;
        this.showLoading = showLoading;
        this.showToast = showToast;

        this.callback = callback;

        showLoadingMessage();
        addCommonParams(context);
    }

    protected void showLoadingMessage() {
        // Shown only for a non-empty loadingMessage, matching the hide calls in onFailure and
        // ResponseHandler.
        if (!TextUtils.isEmpty(loadingMessage)) {
            LoadingUtils.showLoading(context, loadingMessage);
        }
    }

    public void get(Context context, RequestCallback callback) {
        get(context, null, false, callback);
    }

    /**
     * This passes true for showLoading. The two-argument get therefore runs with showLoading true,
     * showToast false and no loading message.
     */
    public void get(Context context, String loading, boolean showToast, RequestCallback callback) {
        get(context, loading, true, showToast, callback);
    }

    public void get(Context context, String loading, boolean showLoading, boolean showToast, RequestCallback callback) {
        init(context, loading, showLoading, showToast, callback);

        getRequest();
    }

    public void post(Context context, RequestCallback callback) {
        // Like the two-argument get: no loading message and no toast.
        post(context, null, false, callback);
    }

    public void post(Context context, String loading, RequestCallback callback) {
        // Passes showToast true, so failures of this overload are toasted.
        post(context, loading, true, callback);
    }

    public void post(Context context, String loading, boolean showToast, RequestCallback callback) {
        post(context, loading, true, showToast, callback);
    }

    public void post(Context context, String loading, boolean showLoading, boolean showToast, RequestCallback callback) {
        init(context, loading, showLoading, showToast, callback);
        // 执行网络请求
        postRequest();
    }

    public void setDefaultErrorMessage(String defaultErrorMessage) {
        this.defaultErrorMessage = defaultErrorMessage;
    }

    public boolean isTimeout() {
        return errorCode == ERROR_TIMEOUT;
    }

    public boolean isNetworkError() {
        return errorCode == ERROR_NETWORK;
    }

    /**
     * Replaces the value from getUrlPath for the next get or post, and returns this for chaining.
     */
    public BaseRequest setUrl(String url) {
        this.url = url;
        return this;
    }

}
