/*
 * Shortcuts that apply a text color, background, image, color filter or left or top drawable from
 * a resource id to one view, or, in the varargs forms, to each view passed in order.
 */
package com.zallemex.apps.nightpoison.common;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewUtils {

    public static void setTextColor(int textColorId, TextView tv) {
        // Resources.getColor resolves the id through the view's own resources; an unknown id
        // throws Resources.NotFoundException.
        tv.setTextColor(tv.getResources().getColor(textColorId));
    }

    public static void setTextColors(int textColorId, TextView... tvs) {
        // An empty argument list does nothing. A null element throws when reached, after the
        // earlier views have already changed; the other loops below behave the same way.
        for (int i = 0; i < tvs.length; i++) {
            setTextColor(textColorId, tvs[i]);
        }
    }

    public static void setBackgroundRes(int resId, View view) {
        view.setBackgroundResource(resId);
    }

    public static void setImageColorFilter(int resId, ImageView iv) {
        // setColorFilter with a plain color tints the image in SRC_ATOP mode.
        iv.setColorFilter(iv.getResources().getColor(resId));
    }

    public static void setBackgroundResources(int resId, View... views) {
        for (int i = 0; i < views.length; i++) {
            setBackgroundRes(resId, views[i]);
        }
    }

    public static void setImageRes(ImageView iv, int resId) {
        iv.setImageResource(resId);
    }

    public static void setImageResources(int resId, ImageView... iv) {
        for (int i = 0; i < iv.length; i++) {
            setImageRes(iv[i], resId);
        }
    }

    public static void setDrawableLeft(int resId, TextView tv) {
        Drawable drawable = tv.getResources().getDrawable(resId);
        // Sets the drawable at its intrinsic size and passes null for the other three positions,
        // clearing any top, right or bottom drawable; setDrawableTop likewise clears the left,
        // right and bottom ones.
        tv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    public static void setDrawableTop(int resId, TextView tv) {
        Drawable drawable = tv.getResources().getDrawable(resId);
        tv.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    }
}
