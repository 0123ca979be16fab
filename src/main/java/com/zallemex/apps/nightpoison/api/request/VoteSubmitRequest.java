/*
 * Submits one vote to "vote/submit", sending the article id as "type", the vote id as "id" and the
 * option as "value". Parsing is left entirely to the user-level parent.
 */
package com.zallemex.apps.nightpoison.api.request;

import com.zallemex.apps.nightpoison.api.common.UserLevelRequest;

import org.json.JSONObject;

public class VoteSubmitRequest extends UserLevelRequest {

    public VoteSubmitRequest(int articleId, int voteId, int option) {
        addParam("type", articleId);
        addParam("id", voteId);
        addParam("value", option);
    }

    @Override
    protected String getUrlPath() {
        return "vote/submit";
    }

    @Override
    protected void parseObject(JSONObject jobj) throws Exception {
        super.parseObject(jobj);
    }
}
