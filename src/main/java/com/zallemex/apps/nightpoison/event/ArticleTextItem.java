/*
 * Event object bundling a ClickableViewHolder, an Article and text; unlike ArticleItem it carries
 * no position and takes its arguments in a different order.
 */
package com.zallemex.apps.nightpoison.event;

import com.zallemex.apps.nightpoison.api.model.Article;
import com.zallemex.apps.nightpoison.recycler.ClickableViewHolder;

public class ArticleTextItem {

	public ArticleTextItem(ClickableViewHolder viewHolder, Article article, String text) {
		this.viewHolder = viewHolder;
		this.article = article;
		this.text = text;
	}

	public ClickableViewHolder viewHolder;
	public Article article;
	public String text;

}
