/*
 * Captures ArrayList<Tag> for the tags that ArticleExtrasRequest reads from "tag".
 */
package com.zallemex.apps.nightpoison.api.request;

import com.google.gson.reflect.TypeToken;
import com.zallemex.apps.nightpoison.api.model.Tag;

import java.util.ArrayList;

class TagListTypeToken extends TypeToken<ArrayList<Tag>> {
}
