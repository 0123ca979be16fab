/*
 * Requests a page of albums from "album/list". update and uptime go to the paged parent, and
 * parseObject runs the parent's parsing first, then turns the "list" array into Album items.
 */
package com.zallemex.apps.nightpoison.api.request;

import com.zallemex.apps.nightpoison.api.PagedApi;
import com.zallemex.apps.nightpoison.api.model.Album;

import org.json.JSONObject;

public class AlbumListRequest extends PagedApi<Album> {

	public AlbumListRequest(int update, long uptime) {
		super(update, uptime);
	}

	@Override
	protected String getUrlPath() {
		return "album/list";
	}

	@Override
	protected void parseObject(JSONObject jobj) {
		super.parseObject(jobj);

		items = GSON.fromJson(jobj.optString("list"), new AlbumListTypeToken().getType());
	}
 
}
