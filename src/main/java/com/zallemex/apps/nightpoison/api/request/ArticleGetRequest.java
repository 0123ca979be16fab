/*
 * Fetches one article by id from "nightpoison/article/get". The user-level parent parses its part
 * of the object first, then the whole object is mapped onto Article.
 */
package com.zallemex.apps.nightpoison.api.request;

import com.zallemex.apps.nightpoison.api.model.Article;
import com.zallemex.apps.nightpoison.api.common.UserLevelRequest;

import java.io.Serializable;

import org.json.JSONObject;

public class ArticleGetRequest extends UserLevelRequest implements Serializable {

    public Article article;

    public ArticleGetRequest(int articleId){
        addParam("id", articleId);
    }

    @Override
    protected String getUrlPath() {
        return "nightpoison/article/get";
    }

    @Override
    protected void parseObject(JSONObject jobj) throws Exception {
        super.parseObject(jobj);
        // Reads the same top-level object the parent just handled.
        article = GSON.fromJson(jobj.toString(),Article.class);
    }
}
