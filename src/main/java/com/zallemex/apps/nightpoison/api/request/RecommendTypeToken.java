/*
 * Captures ArrayList<Recommend> for the "recommend" key that ArticleExtrasRequest reads.
 */
package com.zallemex.apps.nightpoison.api.request;

import com.google.gson.reflect.TypeToken;
import com.zallemex.apps.nightpoison.api.model.Recommend;

import java.util.ArrayList;

class RecommendTypeToken extends TypeToken<ArrayList<Recommend>> {
}
