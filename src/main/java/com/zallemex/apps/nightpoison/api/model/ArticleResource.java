/*
 * Maps each upper-case resource key to a list. Field names must match those keys exactly, because
 * the default Gson mapping uses them as written.
 */
package com.zallemex.apps.nightpoison.api.model;

import com.zallemex.framework.model.BaseModel;

import java.util.ArrayList;

/**
 * The resources an article's markers point to, one list per marker name.
 */
public class ArticleResource extends BaseModel {
    public ArrayList<Img> IMG;
    public ArrayList<Vote> VOTE;
    public ArrayList<VoteGroup> VOTEGROUP;
    public ArrayList<Media> AUDIO;
    public ArrayList<TextItem> LEAD;
    public ArrayList<TextItem> CENTERTITLE;

    /**
     * A lead or centred title text.
     */
    public static class TextItem extends BaseModel {
        public String content;
    }
}
