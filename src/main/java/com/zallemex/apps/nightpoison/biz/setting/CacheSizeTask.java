/*
 * Measures the image cache folder off the main thread and hands the result to the UI thread.
 * CacheSizeUpdater shows the size, and CacheResetUpdater blanks the label on any exception.
 */
package com.zallemex.apps.nightpoison.biz.setting;

import java.io.File;

import com.zallemex.framework.util.FileSizeUtil;

class CacheSizeTask implements Runnable {

    final SettingActivity activity;

    CacheSizeTask(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            File imageCacheFolder = new File(activity.getCacheDir() + "/image_cache");
            // When the folder does not exist nothing is posted, so the label keeps whatever text
            // it already had.
            if (imageCacheFolder.exists()) {
                final long size = FileSizeUtil.getFolderSize(imageCacheFolder);
                System.out.println("size = " + size + "b");
                activity.runOnUiThread(new CacheSizeUpdater(this, size));
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.runOnUiThread(new CacheResetUpdater(this));
        }
    }
}
