// Shim: the app's obfuscated name for android-async-http's AsyncHttpResponseHandler.
package com.b.a.a;

import com.loopj.android.http.AsyncHttpResponseHandler;

public abstract class v extends AsyncHttpResponseHandler implements r {
}
