/*
 * Forwards a tap on an article image to its ImageViewHolder's onClickImage, so the click handling
 * itself stays in the holder.
 */
package com.zallemex.apps.nightpoison.biz.article.adapter;

import android.view.View;

final class ImageClickListener implements View.OnClickListener {
    final ArticleDetailAdapter.ImageViewHolder holder;

    ImageClickListener(ArticleDetailAdapter.ImageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.onClickImage();
    }
}
