/*
 * Same paging, ts handling and "list" parsing as ArticleVideoListRequest, but sent to
 * "collection/list/video".
 */
package com.zallemex.apps.nightpoison.api.request;

//视频集锦推荐
public class CollectionVideoListRequest extends ArticleVideoListRequest {

	public CollectionVideoListRequest(int update, long uptime, int ts) {
		super(update, uptime, ts);
	}

	@Override
	protected String getUrlPath() {
		return "collection/list/video"; 
	}

	
}
