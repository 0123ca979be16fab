package com.zallemex.apps.nightpoison.api.request;

import com.zallemex.apps.nightpoison.api.model.Recommend;

import java.util.ArrayList;

/**
 * The generic argument ArrayList<Recommend> is fixed in the superclass declaration, so it survives
 * erasure.
 */
class RecommendTypeToken extends com.a.a.c.a_2<ArrayList<Recommend>> {
 final ArticleExtrasRequest extrasRequest;
 
	RecommendTypeToken(ArticleExtrasRequest extras) {
		super();
		this.extrasRequest = extras;
	}
}
