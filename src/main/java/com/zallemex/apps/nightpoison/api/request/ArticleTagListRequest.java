/*
 * Reuses ArticleAuthorListRequest's "id" parameter and list/info parsing, sending the tag id to
 * "article/list/tag".
 */
package com.zallemex.apps.nightpoison.api.request;

public class ArticleTagListRequest extends ArticleAuthorListRequest {
	
	public ArticleTagListRequest(int tagId, int update, long uptime) {
		super(tagId, update, uptime);
	}

	@Override
	protected String getUrlPath() {
		return "article/list/tag";
	}
}
