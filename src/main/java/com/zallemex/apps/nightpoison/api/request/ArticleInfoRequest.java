/*
 * Fetches one article's info by id from "nightpoison/article/info" and maps the parsed object onto
 * data.
 */
package com.zallemex.apps.nightpoison.api.request;

import com.zallemex.apps.nightpoison.api.BaseApi;
import com.zallemex.apps.nightpoison.api.model.ArticleInfo;

import org.json.JSONObject;

public class ArticleInfoRequest extends BaseApi {

    public ArticleInfo data;

    public ArticleInfoRequest(int articleId) {
        addParam("id", articleId);
    }

    @Override
    protected String getUrlPath() {
        return "nightpoison/article/info";
    }

    @Override
    protected void parseObject(JSONObject jobj) throws Exception {
        // toString turns the org.json object back into text for this Gson call.
        data = GSON.fromJson(jobj.toString(), ArticleInfo.class);
    }
}
