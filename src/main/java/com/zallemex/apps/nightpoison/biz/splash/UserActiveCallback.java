/*
 * Handles the activation request's result for SplashActivity: success saves any returned user and
 * starts the 4000 ms splash delay, while failure shows a toast and finishes the activity.
 */
package com.zallemex.apps.nightpoison.biz.splash;

import com.zallemex.apps.nightpoison.api.UserActiveApi;
import com.zallemex.apps.nightpoison.api.model.User;
import com.zallemex.framework.request.BaseRequest;
import com.zallemex.framework.request.RequestCallback;
import com.zallemex.framework.util.ToastUtils;

class UserActiveCallback implements RequestCallback {

    final SplashActivity activity;

    UserActiveCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(BaseRequest baseRequest) {
        // The casts assume this callback is only given to UserActiveApi requests; any other
        // request type throws ClassCastException.
        onActiveFailure((UserActiveApi) baseRequest);
    }

    @Override
    public void onSuccess(BaseRequest baseRequest) {
        onActiveSuccess((UserActiveApi) baseRequest);
    }

    public void onActiveSuccess(UserActiveApi request) {
        // Without a user nothing is saved, and home still opens after the delay.
        if (request.user != null) {
            User.saveUserInfo(activity.context, request.user);
        }
        // Posts the activity itself as the Runnable, so its run method opens home or closes after
        // the delay.
        activity.viewFlipper.postDelayed(activity, 4000);
    }

    public void onActiveFailure(UserActiveApi request) {
        ToastUtils.showToast(activity.context, "因网络原因初始化失败，请稍后再试");
        activity.finish();
    }
}
