/*
 * Comment model mapped by Gson. floor nests Comment objects of the same type, so each quoted reply
 * carries its own fields in full.
 */
package com.zallemex.apps.nightpoison.api.model;

import com.zallemex.framework.model.BaseModel;

import java.util.ArrayList;

/**
 * 评论. floor holds the replies this comment quotes, oldest first.
 */
public class Comment extends BaseModel {
    public int id;
    public int type;
    public String content;
    public String publish_time;
    public int digg;
    public boolean isdigg;
    public boolean ishot;
    public boolean isPublish;
    public int num;
    public User user;
    public Article article;
    public ArrayList<Comment> floor;
}
