/*
 * Sends the device id to "user/active" and keeps the returned user. Saving that user, for example
 * with User.saveUserInfo, is left to the caller.
 */
package com.zallemex.apps.nightpoison.api;

import com.zallemex.apps.nightpoison.api.model.User;

import org.json.JSONObject;

/**
 * Activates this device: the server answers with the user of the device id, created on first use.
 */
public class UserActiveApi extends BaseApi {
    public User user;

    public UserActiveApi(String uuid) {
        addParam("uuid", uuid);
    }

    @Override
    protected String getUrlPath() {
        return "user/active";
    }

    @Override
    protected void parseObject(JSONObject jobj) throws Exception {
        // Read from the "user" key of data; a missing key leaves user null.
        user = GSON.fromJson(jobj.optString("user"), User.class);
    }
}
