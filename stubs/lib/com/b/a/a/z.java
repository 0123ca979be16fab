// Shim: the app's obfuscated name for android-async-http's JsonHttpResponseHandler; its callbacks come under the names a(...).
package com.b.a.a;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class z extends JsonHttpResponseHandler implements r {

    public void a(int status, Header[] headers, JSONObject response) {
    }

    public void a(int status, Header[] headers, JSONArray response) {
    }

    public void a(int status, Header[] headers, String responseString, Throwable throwable) {
    }

    public void a(int status, Header[] headers, Throwable throwable, JSONObject response) {
    }

    public void a(int status, Header[] headers, Throwable throwable, JSONArray response) {
    }

    /** onProgress */
    public void a(long bytesWritten, long totalSize) {
        super.onProgress((int) bytesWritten, (int) totalSize);
    }

    @Override
    public void onSuccess(int status, Header[] headers, JSONObject response) {
        a(status, headers, response);
    }

    @Override
    public void onSuccess(int status, Header[] headers, JSONArray response) {
        a(status, headers, response);
    }

    @Override
    public void onFailure(int status, Header[] headers, String responseString, Throwable throwable) {
        a(status, headers, responseString, throwable);
    }

    @Override
    public void onFailure(int status, Header[] headers, Throwable throwable, JSONObject response) {
        a(status, headers, throwable, response);
    }

    @Override
    public void onFailure(int status, Header[] headers, Throwable throwable, JSONArray response) {
        a(status, headers, throwable, response);
    }

    @Override
    public void onProgress(int bytesWritten, int totalSize) {
        a(bytesWritten, totalSize);
    }
}
