// Stand-in for a native helper whose key lives in a native library that is not here: it makes no key.
package com.jni.encode;

public class JniEncodeHelper {
    public String k() {
        return "";
    }
}
