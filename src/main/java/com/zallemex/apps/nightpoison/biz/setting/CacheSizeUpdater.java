/*
 * CacheSizeTask posts this to the UI thread. It shows the measured size, formatted by
 * FileSizeUtil, in the settings cache-size label.
 */
package com.zallemex.apps.nightpoison.biz.setting;

import com.zallemex.framework.util.FileSizeUtil;

class CacheSizeUpdater implements Runnable {

    final CacheSizeTask parent;

    final long size;

    CacheSizeUpdater(CacheSizeTask parent, long size) {
        this.parent = parent;
        this.size = size;
    }

    @Override
    public void run() {
        parent.activity.cacheSize.setText(FileSizeUtil.formatSize(size));
    }
}
