/*
 * Receives the request itself; after a failure getErrorCode and getErrorMessage hold the cause.
 */
package com.zallemex.framework.request;

public interface RequestCallback<T extends BaseRequest>{
    void onSuccess(T request);
    void onFailure(T request);
}
