/*
 * Requests a channel's article page from "article/list/channel", adding the channel id as "id" and
 * keeping the home-list parsing.
 */
package com.zallemex.apps.nightpoison.api.request;

public class ArticleChannelListRequest extends ArticleHomeListRequest {

	public ArticleChannelListRequest(int channelId, int update, long uptime) {
		super(update, uptime);
		addParam("id", channelId);
	}

    public ArticleChannelListRequest(int channelId, int update, long uptime, boolean isNotice){
        super(update,uptime);
        addParam("id",channelId);
        // startup=1 is added only when isNotice is true; otherwise the parameter is left out.
        if(isNotice)
          addParam("startup", 1);
    }
	
	public ArticleChannelListRequest(int channelId, int update, long uptime, boolean isNotice,long ts2) {
        this(channelId,update,uptime,isNotice);
        // A ts2 of 0 means none, so the parameter is sent only for a nonzero value.
        if(ts2 != 0)
            addParam("ts2",ts2);
	}
	
	

	@Override
	protected String getUrlPath() {
		return "article/list/channel";
	}

}
