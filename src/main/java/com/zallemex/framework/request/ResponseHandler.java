/*
 * Adapts the async HTTP library's JSON callbacks to a BaseRequest. Each failure overload reports
 * the HTTP status with the request's defaultErrorMessage. The success overloads hide the loading
 * view, pass the parsed JSON to the request's onSuccess, and turn exceptions or a null body into
 * failures. Progress goes to the callback when it is a ProgressCallback.
 */
package com.zallemex.framework.request;

import android.text.TextUtils;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.zallemex.framework.util.LoadingUtils;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Routes each callback to the owning BaseRequest.
 */
class ResponseHandler extends JsonHttpResponseHandler {

    /**
     * Reads context, loadingMessage, callback and defaultErrorMessage directly, which their
     * protected access allows because both classes share a package.
     */
    final BaseRequest request;

    ResponseHandler(BaseRequest request) {
        this.request = request;
    }

    @Override
    public void onFailure(int status, Header[] headers, String responseString, Throwable throwable) {
        // The response text and throwable are dropped; only the status and defaultErrorMessage are
        // passed on.
        this.request.onFailure(status, this.request.defaultErrorMessage);
    }

    @Override
    public void onFailure(int status, Header[] headers, Throwable throwable, JSONArray response) {
        this.request.onFailure(status, this.request.defaultErrorMessage);
    }

    @Override
    public void onFailure(int status, Header[] headers, Throwable throwable, JSONObject response) {
        this.request.onFailure(status, this.request.defaultErrorMessage);
    }

    @Override
    public void onSuccess(int status, Header[] headers, JSONArray response) {
        // The loading view is hidden before onSuccess runs. Exceptions thrown by onSuccess are
        // printed and reported through onFailure as a parse error.
        if (!TextUtils.isEmpty(request.loadingMessage)) {
            LoadingUtils.hideLoading(request.context);
        }

        if (response != null) {
            try {
                request.onSuccess(response);
            } catch (Exception e) {
                e.printStackTrace();
                request.onFailure(BaseRequest.ERROR_PARSE, BaseRequest.PARSE_ERROR_MSG);
            }
        } else {
            // A null array is reported with code 0 and the parse message.
            request.onFailure(0, BaseRequest.PARSE_ERROR_MSG);
        }
    }

    @Override
    public void onSuccess(int status, Header[] headers, JSONObject response) {
        if (!TextUtils.isEmpty(request.loadingMessage)) {
            LoadingUtils.hideLoading(request.context);
        }

        if (response != null) {
            try {
                request.onSuccess(response);
            } catch (Exception error) {
                error.printStackTrace();
                request.onFailure(BaseRequest.ERROR_PARSE, BaseRequest.PARSE_ERROR_MSG);
            }

        } else {
            // A null object is reported as ERROR_PARSE, but with defaultErrorMessage rather than
            // the parse message.
            request.onFailure(BaseRequest.ERROR_PARSE, request.defaultErrorMessage);
        }
    }

    @Override
    public void onProgress(int bytesWritten, int totalSize) {
        // super keeps the library's own progress handling; the int sizes widen to long for
        // ProgressCallback.
        super.onProgress(bytesWritten, totalSize);
        if (request.callback instanceof ProgressCallback) {
            ((ProgressCallback) request.callback).onProgress(bytesWritten, totalSize);
        }
    }

}
