/*
 * Fetches one article's detail by id from "nightpoison/article/detail" and maps the parsed object
 * onto ArticleDetail.
 */
package com.zallemex.apps.nightpoison.api.request;

import com.zallemex.apps.nightpoison.api.BaseApi;
import com.zallemex.apps.nightpoison.api.model.ArticleDetail;

import org.json.JSONObject;

public class ArticleDetailRequest extends BaseApi {
    public ArticleDetail data;

    public ArticleDetailRequest(int articleId){
        addParam("id",articleId);
    }

    @Override
    protected String getUrlPath() {
        return "nightpoison/article/detail";
    }

    @Override
    protected void parseObject(JSONObject jobj) throws Exception {
        // toString turns the org.json object back into text, which this Gson call reads.
        data = GSON.fromJson(jobj.toString(), ArticleDetail.class);
    }
}
