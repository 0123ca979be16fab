/*
 * Forwards a long press on an article image to the holder's onImageLongClick and returns its
 * result, which tells Android whether the press was consumed.
 */
package com.zallemex.apps.nightpoison.biz.article.adapter;

import android.view.View;

final class ImageLongClickListener implements View.OnLongClickListener {
    final ArticleDetailAdapter.ImageViewHolder holder;

    ImageLongClickListener(ArticleDetailAdapter.ImageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        return holder.onImageLongClick();
    }
}
