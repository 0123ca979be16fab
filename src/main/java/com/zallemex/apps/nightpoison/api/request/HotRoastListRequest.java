/*
 * Home-list request at "foundpage/list/hotroast"; its parameters and parsing come unchanged from
 * ArticleHomeListRequest.
 */
package com.zallemex.apps.nightpoison.api.request;

public class HotRoastListRequest extends ArticleHomeListRequest {

    public HotRoastListRequest(int update, long uptime) {
        super(update,uptime);
    }

    @Override
    protected String getUrlPath() {
        return "foundpage/list/hotroast";
    }

}
