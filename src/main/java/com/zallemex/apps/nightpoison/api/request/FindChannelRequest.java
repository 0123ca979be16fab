/*
 * Home-list request for one channel at "foundpage/list/findchannel". It sends the id as
 * "channelid" and, after the inherited parsing, reads "subscribe" into DisSub.
 */
package com.zallemex.apps.nightpoison.api.request;

import com.zallemex.apps.nightpoison.api.model.DisSub;

import org.json.JSONObject;

public class FindChannelRequest extends ArticleHomeListRequest {
	public DisSub subscribe; //当前频道订阅信息
	public FindChannelRequest(int channelId, int update, long uptime) {
		super(update, uptime);
		addParam("channelid", channelId);
	}

	@Override
	protected String getUrlPath() {
		return "foundpage/list/findchannel";
	}
	
	@Override
	protected void parseObject(JSONObject jobj) {
		super.parseObject(jobj);
		subscribe = GSON.fromJson(jobj.optString("subscribe"), DisSub.class);
	}

}
