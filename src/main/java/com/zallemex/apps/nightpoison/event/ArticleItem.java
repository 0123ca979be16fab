/*
 * Event object bundling text, an Article, a ClickableViewHolder and an int position so a receiver
 * gets all four values in one object.
 */
package com.zallemex.apps.nightpoison.event;

import com.zallemex.apps.nightpoison.api.model.Article;
import com.zallemex.apps.nightpoison.recycler.ClickableViewHolder;

public class ArticleItem {

	public ArticleItem(String text, Article article, ClickableViewHolder viewHolder, int position) {
		this.text = text;
		this.article = article;
		this.viewHolder = viewHolder;
		this.position = position;
	}

	public String text;
	public Article article;
	public ClickableViewHolder viewHolder;
	public int position;

}
