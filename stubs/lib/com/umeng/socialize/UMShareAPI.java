// Stand-in for the Umeng share SDK's API object: no share or sign-in service here, so sign-in calls do nothing.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.view.UMFriendListener;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Activity activity) {
        return INSTANCE;
    }

    /**
     * The listener is never called, while the real sign-in calls report back to it.
     */
    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
    }

    public void getFriend(Activity activity, SHARE_MEDIA platform, UMFriendListener listener) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
