/*
 * Screen size in pixels and dp-to-pixel conversion, from the context's display metrics.
 */
package com.zallemex.framework.util;

import android.content.Context;

public class DisplayUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dpToPx(Context context, int dp) {
        // Adding 0.5 rounds to nearest: 3 dp at density 1.5 gives 4.5, rounded to 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
