/*
 * Sends the article id, reply id, content and stored uid to "comment/create"; on success the whole
 * data object becomes data.
 */
package com.zallemex.apps.nightpoison.api.comment;

import com.zallemex.apps.nightpoison.api.BaseApi;
import com.zallemex.apps.nightpoison.api.model.Comment;
import com.zallemex.apps.nightpoison.common.AppPrefs;

import org.json.JSONObject;

/**
 * Posts a comment by this device's user on an article, replying to comment replyId (0: none).
 * data is the comment the server made.
 */
public class CommentCreateRequest extends BaseApi {
    public Comment data;

    public CommentCreateRequest(int articleId, int replyId, String content) {
        addParam("aid", articleId);
        addParam("cid", replyId);
        addParam("content", content);
        // The uid is read from prefs when the request is built, not when it is sent.
        addParam("uid", AppPrefs.getUid(null));
    }

    @Override
    protected String getUrlPath() {
        return "comment/create";
    }

    @Override
    protected void parseObject(JSONObject jobj) throws Exception {
        // The data object is itself the comment, so it is re-serialised and mapped as a whole
        // rather than read from a key.
        data = GSON.fromJson(jobj.toString(), Comment.class);
    }
}
