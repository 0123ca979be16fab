package com.zallemex.apps.nightpoison.api.request;

import com.zallemex.apps.nightpoison.api.BaseApi;

import org.json.JSONObject;

public class VoteGroupSubmitRequest extends BaseApi {

    /**
     * optId is sent unchanged as the single "optionids" value, and the response body is ignored.
     */
    public VoteGroupSubmitRequest(int id, String optId) {
        addParam("id", id);
        addParam("optionids", optId);
    }

    @Override
    protected String getUrlPath() {
        return "vote/group/submit";
    }

    @Override
    protected void parseObject(JSONObject jobj) throws Exception {

    }
}
