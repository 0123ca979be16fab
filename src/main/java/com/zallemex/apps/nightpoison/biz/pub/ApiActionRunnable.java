/*
 * Runs one share action on the activity's shareBean and context, and picks the ShareUtils target
 * by action.type: 1 Weixin circle, 2 Weixin, 3 Sina, 4 Qzone, 5 Qq.
 */
package com.zallemex.apps.nightpoison.biz.pub;

import com.zallemex.apps.nightpoison.common.ShareUtils;
import com.zallemex.apps.nightpoison.event.ShareTypeHolder;

/**
 * WebViewActivity Runnable
 */
class ApiActionRunnable implements Runnable {
    /**
     * Both references are read only when run() executes, so the share uses whatever shareBean the
     * activity holds at that moment.
     */
    final WebViewActivity activity;
    final ShareTypeHolder action;

    ApiActionRunnable(WebViewActivity activity, ShareTypeHolder action){
        this.activity=activity;
        this.action=action;
    }

    @Override
    public void run() {
        // A type outside 1 to 5 matches no branch, so run() then does nothing.
        if (action.type == 1) {
            ShareUtils.shareToWeixinCircle(activity.context, activity.shareBean);
        } else if (action.type  == 2) {
            ShareUtils.shareToWeixin(activity.context, activity.shareBean);
        } else if (action.type  == 3) {
            ShareUtils.shareToSina(activity.context, activity.shareBean);
        } else if (action.type  == 4) {
            ShareUtils.shareToQzone(activity.context, activity.shareBean);
        } else if (action.type  == 5) {
            ShareUtils.shareToQq(activity.context, activity.shareBean);
        }
    }

}
