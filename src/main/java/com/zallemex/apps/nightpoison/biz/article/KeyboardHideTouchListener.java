/*
 * Hides the soft keyboard for the comment input whenever the watched view is touched.
 */
package com.zallemex.apps.nightpoison.biz.article;

import android.view.MotionEvent;
import android.view.View;

import com.zallemex.apps.nightpoison.common.AppUtils;

class KeyboardHideTouchListener
    implements android.view.View.OnTouchListener
{
    final ArticleActivity activity;

    KeyboardHideTouchListener(ArticleActivity articleactivity)
    {
        activity = articleactivity;
    }

    public boolean onTouch(View view, MotionEvent motionevent)
    {
        AppUtils.hideKeyboard(activity.context, activity.editText);
        // Returns false so the touch is not consumed and the view still scrolls or clicks as
        // usual.
        return false;
    }
}
