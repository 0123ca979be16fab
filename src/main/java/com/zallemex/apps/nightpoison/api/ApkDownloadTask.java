/*
 * Extends the async HTTP client's file handler so the response body is written to a file, and
 * passes each callback through the cancelled flag before it reaches the listener.
 * onPreProcessResponse records the thread reading the body and onPostProcessResponse clears it.
 * This lets cancel interrupt exactly that thread while a response is in flight.
 */
package com.zallemex.apps.nightpoison.api;

import android.content.Context;

import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.ResponseHandlerInterface;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

import java.io.File;

/**
 * Downloads an APK into a file in the cache folder and tells its listener the progress and the
 * result. cancel() stops the download; the listener then hears nothing more.
 */
public class ApkDownloadTask extends FileAsyncHttpResponseHandler {

    public interface DownloadListener {
        /** Progress in percent, 0..100. */
        void onProgress(int progress);

        void onSuccess(File file);

        void onFailure();
    }

    private DownloadListener listener;
    /**
     * Volatile because cancel runs on the caller's thread while the callbacks run on the response
     * thread.
     */
    private volatile boolean cancelled;
    private volatile Thread worker;

    public ApkDownloadTask(Context context) {
        super(context);
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    /**
     * The client's own cancel interrupts the thread that reads the body; so does this.
     */
    public void cancel() {
        cancelled = true;
        Thread thread = worker;
        if (thread != null) {
            thread.interrupt();
        }
    }

    @Override
    public void onPreProcessResponse(ResponseHandlerInterface instance, HttpResponse response) {
        // If cancel came before the response arrived, worker was still null then, so the interrupt
        // is delivered here instead.
        worker = Thread.currentThread();
        if (cancelled) {
            worker.interrupt();
        }
    }

    @Override
    public void onPostProcessResponse(ResponseHandlerInterface instance, HttpResponse response) {
        // Cleared so that a later cancel cannot interrupt a pool thread that has moved on to other
        // work.
        worker = null;
    }

    @Override
    public void onProgress(int bytesWritten, int totalSize) {
        if (!cancelled && listener != null && totalSize > 0) {
            // Multiplied as a long so large files cannot overflow an int: 30,000,000 of 60,000,000
            // bytes gives 3,000,000,000 / 60,000,000 = 50. A totalSize of 0 or less, meaning the
            // length is unknown, reports nothing.
            listener.onProgress((int) (bytesWritten * 100L / totalSize));
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, File file) {
        if (!cancelled && listener != null) {
            listener.onSuccess(file);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
        // The partial file is removed even after a cancel; only the listener call is suppressed.
        deleteTargetFile();
        if (!cancelled && listener != null) {
            listener.onFailure();
        }
    }
}
