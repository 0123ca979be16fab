/*
 * Runs on the UI thread after CacheSizeTask fails, and blanks the settings screen's cache-size
 * label.
 */
package com.zallemex.apps.nightpoison.biz.setting;

class CacheResetUpdater implements Runnable {
    final CacheSizeTask parent;

    CacheResetUpdater(CacheSizeTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.cacheSize.setText("");
    }
}
