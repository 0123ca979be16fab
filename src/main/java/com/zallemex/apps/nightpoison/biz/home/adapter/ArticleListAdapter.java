/*
 * Feeds a list of articles into a load-more recycler list, one big-picture row per article. The
 * base LoadMoreAdapter calls createItemViewHolder and bindItemViewHolder, which forward to the
 * article-specific methods. Each holder gets its views injected when it is built and fills them in
 * setData. A tap on a row opens the article by id and records an analytics event.
 */
package com.zallemex.apps.nightpoison.biz.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zallemex.apps.nightpoison.R;
import com.zallemex.apps.nightpoison.api.model.Article;
import com.zallemex.apps.nightpoison.biz.article.ArticleActivity;
import com.zallemex.apps.nightpoison.recycler.ClickableViewHolder;
import com.zallemex.apps.nightpoison.recycler.LoadMoreAdapter;
import com.zallemex.apps.nightpoison.widget.BigImageView;
import com.zallemex.umeng.share.AnalyticsHelper;

public class ArticleListAdapter extends LoadMoreAdapter {
    @Override
    public void bindItemViewHolder(ClickableViewHolder holder, int position) {
        bindArticle((ArticleViewHolder) holder, position);
    }

    @Override
    public ClickableViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return createArticleViewHolder(parent, viewType);
    }


    public ArticleListAdapter(Context context) {
        super(context);
    }

    /**
     * viewType is ignored: every row inflates the same layout, with no parent passed to the
     * inflater.
     */
    public ArticleViewHolder createArticleViewHolder(ViewGroup parent, int viewType) {
        return new ArticleViewHolder(View.inflate(context, R.layout.item_article_bigpic, null));
    }


    /**
     * Holders are reused across positions, so ivHot is set both ways each time: shown for position
     * 0 and hidden for 1, 2 and so on. Without the else branch, a recycled first-row holder would
     * keep its badge.
     */
    public void bindArticle(ArticleViewHolder holder, int position) {
        holder.setData((Article) getItem(position));

        if (position == 0) {
            holder.ivHot.setVisibility(View.VISIBLE);
        } else {
            holder.ivHot.setVisibility(View.GONE);
        }
    }

    public class ArticleViewHolder extends ClickableViewHolder<Article> {
        @InjectView(R.id.drawee_view)
        BigImageView draweeView;
        @InjectView(R.id.feature_label)
        ImageView featureLabel;
        @InjectView(R.id.title)
        TextView title;
        @InjectView(R.id.tv_readnum)
        TextView tvReadnum;
        @InjectView(R.id.tv_pubtime)
        TextView tvPubtime;
        @InjectView(R.id.img_hot)
        ImageView ivHot;

        public ArticleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        @Override
        public void setData(Article data) {
            super.setData(data);

            draweeView.setImageURI(data.pic);
            title.setText(data.title);

            tvPubtime.setText(data.publish_time);
            // String concatenation passes readnum as text; a bare int handed to setText would be
            // taken as a string resource id.
            tvReadnum.setText(data.readnum + "");
        }

        @Override
        public void onItemClick(View view) {
            super.onItemClick(view);
            // data is the Article last given to setData, so the tap opens whatever this row
            // currently shows.
            ArticleActivity.launch(ArticleListAdapter.this.context, data.id);
            AnalyticsHelper.recordEvent(ArticleListAdapter.this.context, "article_viewed");
        }
    }

}
