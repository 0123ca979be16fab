/*
 * Click listener that forwards a click to the holder's onClickImage. That method either opens the
 * article or starts inline playback.
 */
package com.zallemex.apps.nightpoison.biz.delegate;

import android.view.View;

final class HolderClickListener implements View.OnClickListener {
    final VideoAdapterDelegate.VideoHolder holder;

    HolderClickListener(VideoAdapterDelegate.VideoHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.onClickImage();
    }
}
