/*
 * Builds an attitude submission from a type and an attitude id. submit posts it with both post
 * arguments null, and no parse method is overridden, so nothing reads the response's data.
 */
package com.zallemex.apps.nightpoison.api.attitude;

import com.zallemex.apps.nightpoison.api.BaseApi;

/**
 * Sends the attitude the reader picked; nobody waits for the answer.
 */
public class AttitudeRequest extends BaseApi {

    public AttitudeRequest(int type, int attitudeId) {
        addParam("type", type);
        addParam("id", attitudeId);
    }

    @Override
    protected String getUrlPath() {
        return "attitude/submit";
    }

    public void submit() {
        post(null, null);
    }
}
