/*
 * When a web page finishes loading and the activity's url contains a fixed host string, schedules
 * a TimeoutTask three seconds later. It runs on a new Timer kept in activity.timer, which
 * onDestroy cancels.
 */
package com.zallemex.apps.nightpoison.biz.pub;

import android.text.TextUtils;

import com.zallemex.apps.nightpoison.biz.pub.fragment.WebViewFragment;

import java.util.Timer;

class LoadCallback
    implements WebViewFragment.PageLoadListener {

        @Override
        public void onPageLoaded() {
            if(!TextUtils.isEmpty(activity.url)&&activity.url.contains("http://m.app.example")) {
                activity.timer = new Timer();
                activity.timer.schedule(new TimeoutTask(this), 3000L);
            }
        }

        final WebViewActivity activity;

        LoadCallback(WebViewActivity activity) {
            this.activity = activity;
        }
}
