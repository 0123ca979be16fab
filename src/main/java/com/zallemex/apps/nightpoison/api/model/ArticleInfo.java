/*
 * Gson model of one article's info response. Each field maps the JSON key of the same name and
 * stays null when that key is absent.
 */
package com.zallemex.apps.nightpoison.api.model;

import com.zallemex.framework.model.BaseModel;

import java.util.ArrayList;

/**
 * The live state of an article: level of the reader, reply count, vote ids and counts,
 * subscription and videos.
 */
public class ArticleInfo extends BaseModel {
    public Level level;
    public Article article;
    public ArrayList<Vote> vote;
    public ArrayList<VoteGroup> votegroup;
    public StarInfo star;
    public ArrayList<Media> video;
}
