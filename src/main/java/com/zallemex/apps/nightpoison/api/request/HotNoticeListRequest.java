/*
 * Home-list request at "foundpage/list/hotnotice" that keeps the inherited parsing unchanged.
 */
package com.zallemex.apps.nightpoison.api.request;

import org.json.JSONObject;

public class HotNoticeListRequest extends ArticleHomeListRequest {

    public HotNoticeListRequest(int update, long uptime) {
        super( update, uptime);
    }

    public HotNoticeListRequest(int update, long uptime,boolean isCaibao) {
        super(update, uptime);
        // Sends the boolean itself as "startup" for both true and false, unlike the parent's
        // optional startup=1.
        addParam("startup", isCaibao);
    }

    @Override
    protected void parseObject(JSONObject jobj) {
        super.parseObject(jobj);

    }

    @Override
    protected String getUrlPath() {
        return "foundpage/list/hotnotice";
    }


}
