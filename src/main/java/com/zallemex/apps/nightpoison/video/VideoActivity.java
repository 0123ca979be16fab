/*
 * A SwipeBaseActivity screen that supplies a new VideoFragment as its content and a fixed Chinese
 * string as its action bar title.
 */
package com.zallemex.apps.nightpoison.video;

import android.support.v4.app.Fragment;

import com.zallemex.apps.nightpoison.biz.base.SwipeBaseActivity;
import com.zallemex.apps.nightpoison.video.fragment.VideoFragment;

/**
 * Hosts the video feed, VideoFragment.
 */
public class VideoActivity extends SwipeBaseActivity {

    @Override
    public Fragment createFragment() {
        return new VideoFragment();
    }

    @Override
    public Object getActionBarTitle() {
        return "视频";
    }
}
