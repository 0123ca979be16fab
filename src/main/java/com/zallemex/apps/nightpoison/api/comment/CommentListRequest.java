/*
 * Uses the same params and parsing as the floor list plus a "ts" param, but is sent to
 * "comment/list".
 */
package com.zallemex.apps.nightpoison.api.comment;

/**
 * Comments of an article for the barrage, read as the floor list reads them: "list" newest first,
 * and on the first page the hot comments under "hotlist"; ts is the page size.
 */
public class CommentListRequest extends CommentFloorListRequest {

    public CommentListRequest(int articleId, int update, int ts, long uptime) {
        super(articleId, update, uptime);
        // Added after the floor constructor's params through addParam, not through PagedApi's
        // three-argument constructor.
        addParam("ts", ts);
    }

    @Override
    protected String getUrlPath() {
        return "comment/list";
    }
}
