// Stand-in for the Umeng share SDK's share action: no share service here; share() keeps what it was given and answers the listener with success.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class ShareAction {
    /** Every action shared so far, in order. */
    public static final List<ShareAction> shared = new ArrayList<ShareAction>();

    public final Activity activity;
    public ShareContent content;
    public SHARE_MEDIA platform;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public void setShareContent(ShareContent content) {
        this.content = content;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        shared.add(this);
        if (listener != null) {
            // The listener hears of success at once, inside share(); onError and onCancel are
            // never called here.
            listener.onResult(platform);
        }
    }
}
