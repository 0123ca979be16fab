/*
 * Requests a page from "article/list/subscribe". The paged parent parses first, then the "list"
 * array becomes items through SubscribeListTypeToken.
 */
package com.zallemex.apps.nightpoison.api.request;

import com.zallemex.apps.nightpoison.api.PagedApi;
import com.zallemex.apps.nightpoison.api.model.Article;

import org.json.JSONObject;

public class ArticleSubscribeListRequest extends PagedApi<Article> {

	public ArticleSubscribeListRequest(int update, long uptime) {
		super(update, uptime);
	}

	@Override
	protected String getUrlPath() {
		return "article/list/subscribe";
	}

	@Override
	protected void parseObject(JSONObject jobj) {
		super.parseObject(jobj);

		items = GSON.fromJson(jobj.optString("list"), new SubscribeListTypeToken().getType());
	}

}
