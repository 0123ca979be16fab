/*
 * RequestCallback that also receives byte progress forwarded by ResponseHandler.
 */
package com.zallemex.framework.request;

public interface ProgressCallback<T extends BaseRequest> extends RequestCallback<T>{
    void onProgress(long currentSize,long totalSize);
}
