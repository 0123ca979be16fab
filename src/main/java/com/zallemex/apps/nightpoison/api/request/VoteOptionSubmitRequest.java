package com.zallemex.apps.nightpoison.api.request;

import com.zallemex.apps.nightpoison.api.BaseApi;

import org.json.JSONObject;

public class VoteOptionSubmitRequest extends BaseApi {

    /**
     * optId is sent unchanged as the single "optionids" value, and the response body is ignored.
     */
    public VoteOptionSubmitRequest(int articleId, String optId) {
        addParam("id", articleId);
        addParam("optionids", optId);
    }

    @Override
    protected String getUrlPath() {
        return "vote/option/submit";
    }

    @Override
    protected void parseObject(JSONObject jobj) throws Exception {

    }
}
