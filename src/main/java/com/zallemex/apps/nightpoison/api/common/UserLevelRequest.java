/*
 * Base for requests whose data carries the user's level. Subclasses that read more fields must
 * call super.parseObject, or level stays null.
 */
package com.zallemex.apps.nightpoison.api.common;

import com.zallemex.apps.nightpoison.api.BaseApi;
import com.zallemex.apps.nightpoison.api.model.Level;

import org.json.JSONObject;

/**
 * A request whose response also carries the user's level under "level".
 */
public abstract class UserLevelRequest extends BaseApi {
    public Level level;

    @Override
    protected void parseObject(JSONObject jobj) throws Exception {
        level = GSON.fromJson(jobj.optString("level"), Level.class);
    }
}
