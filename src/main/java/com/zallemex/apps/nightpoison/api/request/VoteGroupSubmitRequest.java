package com.zallemex.apps.nightpoison.api.request;

import com.zallemex.apps.nightpoison.api.BaseApi;

import org.json.JSONObject;

public class VoteGroupSubmitRequest extends BaseApi {

    /**
     * optionIds goes unchanged as the single "optionids" value, and the response body is ignored.
     */
    public VoteGroupSubmitRequest(int id, String optionIds) {
        addParam("id", id);
        addParam("optionids", optionIds);
    }

    @Override
    protected String getUrlPath() {
        return "vote/group/submit";
    }

    @Override
    protected void parseObject(JSONObject jobj) throws Exception {

    }
}
