/*
 * Same "id" parameter and list/info parsing as ArticleAuthorListRequest; only the path changes.
 */
package com.zallemex.apps.nightpoison.api.request;

public class ArticleCategoryListRequest extends ArticleAuthorListRequest {

	public ArticleCategoryListRequest(int categoryId, int update, long uptime) {
		super(categoryId, update, uptime);
	}

	@Override
	protected String getUrlPath() {
		return "article/list/category";
	}
}
