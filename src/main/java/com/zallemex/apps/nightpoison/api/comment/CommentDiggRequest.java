/*
 * Sends a comment id and the type, exactly as given, to "comment/digg". The type is not checked
 * here, and nothing from the response is kept.
 */
package com.zallemex.apps.nightpoison.api.comment;

import com.zallemex.apps.nightpoison.api.BaseApi;

/**
 * Likes (type 1) or unlikes (type 2) a comment.
 */
public class CommentDiggRequest extends BaseApi {

    public CommentDiggRequest(int commentId, int type) {
        addParam("id", commentId);
        addParam("type", type);
    }

    @Override
    protected String getUrlPath() {
        return "comment/digg";
    }
}
