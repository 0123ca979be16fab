package com.zallemex.apps.nightpoison.api.comment;

import com.zallemex.apps.nightpoison.api.PagedApi;
import com.zallemex.apps.nightpoison.api.model.Comment;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Comments of an article for the barrage: "list" newest first, and on the first page the hot
 * comments under "hotlist".
 */
public class CommentListRequest extends PagedApi<Comment> {
    public ArrayList<Comment> hotList;

    public CommentListRequest(int articleId, int update, int ts, long uptime) {
        super(update, ts, uptime);
        addParam("aid", articleId);
    }

    @Override
    protected String getUrlPath() {
        return "comment/list";
    }

    @Override
    protected void parseObject(JSONObject jobj) {
        super.parseObject(jobj);
        items = GSON.a(jobj.optString("list"), new com.a.a.c.a_2<ArrayList<Comment>>() {
        }.b());
        hotList = GSON.a(jobj.optString("hotlist"), new com.a.a.c.a_2<ArrayList<Comment>>() {
        }.b());
    }
}
