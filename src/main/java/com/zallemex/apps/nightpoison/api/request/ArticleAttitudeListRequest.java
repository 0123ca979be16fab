/*
 * Requests a page of articles for one attitude from "article/list/attitude". The constructor adds
 * the attitude id to the paged parent's parameters, and parseObject fills items from the "list"
 * array after the parent's parsing.
 */
package com.zallemex.apps.nightpoison.api.request;

import com.zallemex.apps.nightpoison.api.PagedApi;
import com.zallemex.apps.nightpoison.api.model.Article;

import org.json.JSONObject;

public class ArticleAttitudeListRequest extends PagedApi<Article> {
	/**
	 * update and uptime go to the parent, and attitudeId is sent as "id".
	 */
	public ArticleAttitudeListRequest(int attitudeId, int update, long uptime) {
		super(update, uptime);
		addParam("id", attitudeId);
	}

	@Override
	protected String getUrlPath() {
		return "article/list/attitude";
	}

	@Override
	protected void parseObject(JSONObject jobj) {
		super.parseObject(jobj);
		items = GSON.fromJson(jobj.optString("list"), new ArticleAttitudeTypeToken().getType());
	}
}
