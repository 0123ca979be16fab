/*
 * Sends a comment id to "comment/complaint". Nothing from the response's data is kept, because no
 * parse method is overridden.
 */
package com.zallemex.apps.nightpoison.api.comment;

import com.zallemex.apps.nightpoison.api.BaseApi;

/**
 * Reports a comment.
 */
public class CommentComplaintRequest extends BaseApi {

    public CommentComplaintRequest(int commentId) {
        addParam("id", commentId);
    }

    @Override
    protected String getUrlPath() {
        return "comment/complaint";
    }
}
