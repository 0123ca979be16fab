/*
 * Requests a page of an article's comments by article id. Both lists are read from the data object
 * after PagedApi has stored the cursor.
 */
package com.zallemex.apps.nightpoison.api.comment;

import com.google.gson.reflect.TypeToken;
import com.zallemex.apps.nightpoison.api.PagedApi;
import com.zallemex.apps.nightpoison.api.model.Comment;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Comments of an article with the replies each one quotes (its floors): "list" newest first, and
 * on the first page the hot comments under "hotlist".
 */
public class CommentFloorListRequest extends PagedApi<Comment> {
    /**
     * Null whenever the response has no "hotlist" key.
     */
    public ArrayList<Comment> hotList;

    public CommentFloorListRequest(int articleId, int update, long uptime) {
        super(update, uptime);
        addParam("aid", articleId);
    }

    @Override
    protected String getUrlPath() {
        return "comment/list/floor";
    }

    @Override
    protected void parseObject(JSONObject jobj) {
        // Runs first, so ts is already set even if a list then fails to map.
        super.parseObject(jobj);
        // Both lists map to the same Comment type, including each comment's nested floor list.
        items = GSON.fromJson(jobj.optString("list"), new TypeToken<ArrayList<Comment>>() {
        }.getType());
        hotList = GSON.fromJson(jobj.optString("hotlist"), new TypeToken<ArrayList<Comment>>() {
        }.getType());
    }
}
