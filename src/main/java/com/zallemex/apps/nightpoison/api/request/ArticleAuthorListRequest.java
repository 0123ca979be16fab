/*
 * Requests a page of articles for one author from "article/list/author", sending the id as "id".
 * parseObject fills items from "list" and author from "info". The category and tag requests
 * inherit this parameter and parsing.
 */
package com.zallemex.apps.nightpoison.api.request;

import com.zallemex.apps.nightpoison.api.PagedApi;
import com.zallemex.apps.nightpoison.api.model.Article;
import com.zallemex.apps.nightpoison.api.model.Tag;

import org.json.JSONObject;

public class ArticleAuthorListRequest extends PagedApi<Article> {

	/**
	 * Read from the "info" object as a Tag on each parse.
	 */
	public Tag author;

	public ArticleAuthorListRequest(int authorId, int update, long uptime) {
		super(update, uptime);
		addParam("id", authorId);
	}

	@Override
	protected String getUrlPath() {
		return "article/list/author";
	}

	@Override
	protected void parseObject(JSONObject jobj) {
		super.parseObject(jobj);

		items = GSON.fromJson(jobj.optString("list"), new AuthorListTypeToken().getType());
		
		author = GSON.fromJson(jobj.optString("info"), Tag.class);
	}

}
