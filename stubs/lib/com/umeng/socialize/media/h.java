// Stand-in for the Umeng share SDK's image media: no share service here; it keeps the image it was given.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class h {
    public final Object image;

    public h(Context context, String imageUrl) {
        image = imageUrl;
    }

    public h(Context context, Bitmap bitmap) {
        image = bitmap;
    }

    public h(Context context, int resId) {
        image = resId;
    }
}
