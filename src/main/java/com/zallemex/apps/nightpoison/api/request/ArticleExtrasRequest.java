/*
 * Loads the extras for one article, sent by id: star info, tags, recommendations and attitudes.
 * parseObject maps each response key to its own public field, using the package's TypeTokens for
 * the three list fields.
 */
package com.zallemex.apps.nightpoison.api.request;

import com.zallemex.apps.nightpoison.api.BaseApi;
import com.zallemex.apps.nightpoison.api.model.Attitude;
import com.zallemex.apps.nightpoison.api.model.Recommend;
import com.zallemex.apps.nightpoison.api.model.StarInfo;
import com.zallemex.apps.nightpoison.api.model.Tag;

import java.util.ArrayList;

import org.json.JSONObject;

public class ArticleExtrasRequest extends BaseApi {
    /**
     * All four fields are reassigned on every parse, so none of them carries a value over from an
     * earlier response.
     */
    public StarInfo star;
    public ArrayList<Tag> tags;
    public ArrayList<Recommend> recommends;
    public ArrayList<Attitude> attitudes;

    public ArticleExtrasRequest(int articleId) {
        addParam("id", articleId);
    }

    @Override
    protected String getUrlPath() {
        return null;
    }

    /**
     * Each field is read from its own key (star, tag, recommend, attitude), independently of the
     * others. A missing key reaches GSON.fromJson as an empty string.
     */
    @Override
    protected void parseObject(JSONObject jobj) throws Exception {
        star = GSON.fromJson(jobj.optString("star"), StarInfo.class);
        // A TypeToken is needed because ArrayList<Tag> loses its element type at runtime, and a
        // class literal cannot carry it.
        tags = GSON.fromJson(jobj.optString("tag"), new TagListTypeToken()
                .getType());
        recommends = GSON.fromJson(jobj.optString("recommend"), new RecommendTypeToken()
                .getType());
        attitudes = GSON.fromJson(jobj.optString("attitude"), new AttitudeListTypeToken()
                .getType());
    }

}
