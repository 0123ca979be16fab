/*
 * Requests the home article feed; channel, preview, find-channel and hot lists extend it.
 * parseObject fills infos from "info", items from "list" and the level fields, and parseData drops
 * infos entries by position using "info_dels".
 */
package com.zallemex.apps.nightpoison.api.request;

import com.zallemex.apps.nightpoison.api.PagedApi;
import com.zallemex.apps.nightpoison.api.model.Article;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ArticleHomeListRequest extends PagedApi<Article> {

	public ArrayList<Article> infos;
	public boolean upLevel = false;
	public int level = 1;
	public int exp = 0;
	public ArticleHomeListRequest(int update, long uptime) {
		super(update, uptime);
	}

    public ArticleHomeListRequest(int update, long uptime, boolean isNotice){
        super(update,uptime);
        if(isNotice){
            addParam("startup",1);
        }
    }

    /**
     * Runs the startup constructor first, then adds categoryId as "fresh".
     */
    public ArticleHomeListRequest(int update, long uptime, int categoryId, boolean isStartup){
        this(update,uptime,isStartup);
        addParam("fresh",categoryId);
    }

	@Override
	protected String getUrlPath() {
		return "nightpoison/article/list/home";
	}

	@Override
	protected void parseObject(JSONObject jobj) {
		super.parseObject(jobj);
		infos = GSON.fromJson(jobj.optString("info"), new HomeInfoTypeToken().getType());
		items = GSON.fromJson(jobj.optString("list"), new HomeListTypeToken()
				.getType());
		// upLevel falls back to false when the key is absent, but level and exp keep their current
		// values, which start at 1 and 0.
		if(jobj.has("uplevel"))
			upLevel = jobj.optBoolean("uplevel");
		else upLevel = false;
		if(jobj.has("level"))
			level = jobj.optInt("level");
		if(jobj.has("exp"))
			exp = jobj.optInt("exp");
	}

	/**
	 * 按 info_dels 中给出的下标从后往前删除 infos 中的条目
	 */
	@Override
	protected void parseData(JSONObject data) {
		super.parseData(data);
		JSONArray dels = data.optJSONArray("info_dels");
		if(items != null && dels != null && dels.length() <= items.size()){
		if (infos != null && !infos.isEmpty() && items != null && dels != null && dels.length() <= items.size()) {
			// Last to first: with dels [1, 3] on [a, b, c, d], removing 3 and then 1 leaves [a,
			// c]. Removing 1 first would shrink the list, and index 3 would then throw.
			for (int i = dels.length()-1; i >= 0; i--) {
				int index = (Integer) (dels.opt(i));
				// index is an int, so ArrayList.remove(int) removes by position rather than by
				// value.
				infos.remove(index);
			}
		}
		}
	}
}
