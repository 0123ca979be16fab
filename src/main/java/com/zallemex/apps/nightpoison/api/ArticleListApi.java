/*
 * Requests one page of a channel's home articles. PagedApi adds the paging params and reads ts,
 * then the items are read from "list".
 */
package com.zallemex.apps.nightpoison.api;

import com.google.gson.reflect.TypeToken;
import com.zallemex.apps.nightpoison.api.model.Article;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The home article list of a channel, items from "list".
 */
public class ArticleListApi extends PagedApi<Article> {

    public ArticleListApi(int update, long uptime, String channel) {
        super(update, uptime);
        addParam("channel", channel);
    }

    @Override
    protected String getUrlPath() {
        return "nightpoison/article/list";
    }

    @Override
    protected void parseObject(JSONObject jobj) {
        // Reads the next cursor first, so ts is set before the items are mapped.
        super.parseObject(jobj);
        // A missing "list" gives optString an empty string, for which Gson returns null, so items
        // can be null.
        items = GSON.fromJson(jobj.optString("list"), new TypeToken<ArrayList<Article>>() {
        }.getType());
    }
}
