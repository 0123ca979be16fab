/*
 * Requests a page from "article/list/video" and fills items from "list" after the parent's
 * parsing.
 */
package com.zallemex.apps.nightpoison.api.request;

import com.zallemex.apps.nightpoison.api.PagedApi;
import com.zallemex.apps.nightpoison.api.model.Article;

import org.json.JSONObject;

public class ArticleVideoListRequest extends PagedApi<Article> {
	public ArticleVideoListRequest(int update, long uptime, int ts){
		// ts goes in the middle of the three-argument parent constructor, between update and
		// uptime, which differs from this constructor's order.
		super(update,ts,uptime);
	}
	@Override
	protected String getUrlPath() {
		return "article/list/video";
	}

	@Override
	protected void parseObject(JSONObject jobj) {
		super.parseObject(jobj);
		items = GSON.fromJson(jobj.optString("list"), new VideoListTypeToken().getType());
	}
	
}
