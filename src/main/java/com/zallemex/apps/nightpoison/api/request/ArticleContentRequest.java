/*
 * Fetches one article's content by id from "article/content" and keeps the "result" value as a
 * string.
 */
package com.zallemex.apps.nightpoison.api.request;

import com.zallemex.apps.nightpoison.api.BaseApi;

import org.json.JSONObject;

public class ArticleContentRequest extends BaseApi {
    public String content;

    public ArticleContentRequest(int articleId) {
        addParam("id", articleId);
    }

    @Override
    protected String getUrlPath() {
        return "article/content";
    }

    @Override
    protected void parseObject(JSONObject jobj) throws Exception {
        // optString yields an empty string rather than null when "result" is absent.
        content = jobj.optString("result");
    }
}
