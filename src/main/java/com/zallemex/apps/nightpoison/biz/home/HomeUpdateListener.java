/*
 * Receives the update library's callback for HomeActivity. When the reported status is 0, it
 * passes the response back to the library along with the activity's context; it ignores any other
 * status.
 */
package com.zallemex.apps.nightpoison.biz.home;

import com.umeng.update.k;
import com.umeng.update.o;

class HomeUpdateListener implements k {

    final HomeActivity activity;

    HomeUpdateListener(HomeActivity homeActivity) {
        this.activity = homeActivity;

    }

    @Override
    public void a(int i, o updateResponse) {
        switch (i) {
            case 0:
                com.umeng.update.c_2.a(activity.context, updateResponse);
                break;
            default:
                break;
        }
    }


}
