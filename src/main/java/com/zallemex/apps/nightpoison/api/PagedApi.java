/*
 * Base of the paged list requests. The constructors add the paging params, and parsing stores the
 * next cursor in ts before a subclass fills items from the same data object.
 */
package com.zallemex.apps.nightpoison.api;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of a list. Params: "update" the page number (1 = refresh), "uptime" the cursor (the
 * previous page's ts, 0 for the first page) and, where given, "ts" the page size. The response's
 * data holds the page and "ts", the cursor of the next page. Serializable, as lists cache their
 * first page.
 */
public abstract class PagedApi<T> extends BaseApi implements Serializable {
    public ArrayList<T> items;
    /**
     * Zero when the response carries no "ts".
     */
    public long ts;

    public PagedApi(int update, long uptime) {
        addParam("update", update);
        addParam("uptime", uptime);
    }

    public PagedApi(int update, int ts, long uptime) {
        this(update, uptime);
        // Added after update and uptime, so the three-argument form only extends the two-argument
        // one.
        addParam("ts", ts);
    }

    /**
     * Narrowed to throw nothing, so subclass overrides of parseObject cannot declare checked
     * exceptions.
     */
    @Override
    protected void parseData(JSONObject data) {
        parseObject(data);
    }

    /**
     * Subclasses read their items after this.
     */
    @Override
    protected void parseObject(JSONObject jobj) {
        ts = jobj.optLong("ts");
    }
}
