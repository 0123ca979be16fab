/*
 * Bundles an Article with a Comment so both can be passed together as one event object.
 */
package com.zallemex.apps.nightpoison.event;

import com.zallemex.apps.nightpoison.api.model.Article;
import com.zallemex.apps.nightpoison.api.model.Comment;

public class ArticleCommentPair {

	public ArticleCommentPair(Article article, Comment comment) {
		this.article = article;
		this.comment = comment;
	}

	public Article article;
	public Comment comment;

}
