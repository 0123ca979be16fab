/*
 * Holds the envelope handling shared by every request. onSuccess checks the code, routes data to
 * parseData or parseArray, and only then reports success through the callback. The base URL is
 * read from the stored domain pref on every call, so changing the pref redirects later requests.
 */
package com.zallemex.apps.nightpoison.api;

import com.google.gson.Gson;
import com.zallemex.apps.nightpoison.common.AppPrefs;
import com.zallemex.framework.request.BaseRequest;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Base of the app's API requests. Every response is one envelope,
 * {"code":1,"msg":"","data":{...}}: code RESULT_SUCCESS hands data on to parseData (an object)
 * or parseArray (an array), any other code goes to onFailure with the server's code and msg.
 */
public abstract class BaseApi extends BaseRequest {
    /**
     * The first domain of DomainSettingActivity, used while no "domain" pref is stored.
     */
    public static final String DEFAULT_DOMAIN = "http://api.app.sampleco.example";

    /**
     * One shared Gson instance for the parsing in all subclasses.
     */
    public static final Gson GSON = new Gson();

    @Override
    protected String getUrlPrefix() {
        // The trailing slash is added here, so getUrlPath values carry no leading slash.
        return AppPrefs.getDomain(context, DEFAULT_DOMAIN) + "/";
    }

    @Override
    public void onSuccess(JSONObject response) {
        // A response with no "code" counts as RESULT_FAILED.
        int code = response.optInt("code", RESULT_FAILED);
        if (code != RESULT_SUCCESS) {
            onFailure(code, response.optString("msg"));
            return;
        }
        try {
            Object data = response.opt("data");
            // If data is missing or is neither an object nor an array, nothing is parsed, but
            // success is still reported.
            if (data instanceof JSONObject) {
                parseData((JSONObject) data);
            } else if (data instanceof JSONArray) {
                parseArray((JSONArray) data);
            }
        } catch (Exception e) {
            // Any exception from a subclass parser becomes ERROR_PARSE and returns before the
            // callback, so a half-parsed request is never reported as a success.
            e.printStackTrace();
            onFailure(ERROR_PARSE, PARSE_ERROR_MSG);
            return;
        }
        if (callback != null) {
            callback.onSuccess(this);
        }
    }

    /**
     * A bare array is outside the envelope.
     */
    @Override
    public void onSuccess(JSONArray response) {
        onFailure(ERROR_PARSE, PARSE_ERROR_MSG);
    }

    /**
     * Reads the envelope's data object; by default that is parseObject's work.
     */
    protected void parseData(JSONObject data) throws Exception {
        parseObject(data);
    }

    /**
     * Empty defaults let each subclass override only the shape its own response has.
     */
    @Override
    protected void parseObject(JSONObject json) throws Exception {
    }

    @Override
    protected void parseArray(JSONArray array) throws Exception {
    }
}
