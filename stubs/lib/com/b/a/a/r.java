// Shim: the app's obfuscated name for android-async-http's ResponseHandlerInterface.
package com.b.a.a;

import com.loopj.android.http.ResponseHandlerInterface;

public interface r extends ResponseHandlerInterface {
}
