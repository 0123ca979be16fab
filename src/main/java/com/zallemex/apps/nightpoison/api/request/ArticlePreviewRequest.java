/*
 * Home-list parsing for "article/preview"; categoryId is passed as the parent's update argument.
 */
package com.zallemex.apps.nightpoison.api.request;

public class ArticlePreviewRequest extends ArticleHomeListRequest {

	public ArticlePreviewRequest(int categoryId, long uptime) {
		super(categoryId, uptime);
	}
	
	@Override
	protected String getUrlPath() {
		return "article/preview";
	}

}
