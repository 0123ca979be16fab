package com.zallemex.apps.nightpoison.api.request;

import com.zallemex.apps.nightpoison.api.BaseApi;

import org.json.JSONObject;

public class VoteOptionSubmitRequest extends BaseApi {

    /**
     * optionIds goes unchanged as the single "optionids" value, and the response body is ignored.
     */
    public VoteOptionSubmitRequest(int voteId, String optionIds) {
        addParam("id", voteId);
        addParam("optionids", optionIds);
    }

    @Override
    protected String getUrlPath() {
        return "vote/option/submit";
    }

    @Override
    protected void parseObject(JSONObject jobj) throws Exception {

    }
}
