/*
 * Captures ArrayList<Article> for the items ArticleVideoListRequest and its collection subclass
 * read.
 */
package com.zallemex.apps.nightpoison.api.request;

import com.google.gson.reflect.TypeToken;
import com.zallemex.apps.nightpoison.api.model.Article;

import java.util.ArrayList;

class VideoListTypeToken extends TypeToken<ArrayList<Article>> {
}
