package com.zallemex.apps.nightpoison.api.request;

import com.zallemex.apps.nightpoison.api.PagedApi;
import com.zallemex.apps.nightpoison.api.model.Article;

import org.json.JSONObject;

public class ArticleAttitudeListRequest extends PagedApi<Article> {
	/**
	 * uptime (int) and ts (long) fill the parent's two slots in that order, and attitudeId is sent
	 * as "id".
	 */
	public ArticleAttitudeListRequest(int attitudeId, int uptime, long ts) {
		super(uptime, ts);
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
