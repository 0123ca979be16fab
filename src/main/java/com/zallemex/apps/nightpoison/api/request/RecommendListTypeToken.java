/*
 * Captures ArrayList<Article> for the items ArticleRecommendListRequest reads from "list".
 */
package com.zallemex.apps.nightpoison.api.request;

import com.google.gson.reflect.TypeToken;
import com.zallemex.apps.nightpoison.api.model.Article;

import java.util.ArrayList;

class RecommendListTypeToken extends TypeToken<ArrayList<Article>> {
}
