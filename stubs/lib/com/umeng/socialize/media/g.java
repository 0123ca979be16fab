// Stand-in for the Umeng share SDK's media source: no share service here; it keeps the source it was given.
package com.umeng.socialize.media;

import android.content.Context;

public class g {
    public final String source;

    public g(Context context, String source) {
        this.source = source;
    }
}
