/*
 * Requests a page from "article/list/recommend". The paged parent parses first, then the "list"
 * array becomes items through RecommendListTypeToken.
 */
package com.zallemex.apps.nightpoison.api.request;

import com.zallemex.apps.nightpoison.api.PagedApi;
import com.zallemex.apps.nightpoison.api.model.Article;

import org.json.JSONObject;

public class ArticleRecommendListRequest extends PagedApi<Article> {

	public ArticleRecommendListRequest(int update, long uptime) {
		super(update, uptime);
	}

	@Override
	protected String getUrlPath() {
		return "article/list/recommend";
	}

	@Override
	protected void parseObject(JSONObject jobj) {
		super.parseObject(jobj);

		items = GSON.fromJson(jobj.optString("list"), new RecommendListTypeToken().getType());
	}

}
