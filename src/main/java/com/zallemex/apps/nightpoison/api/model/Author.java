/*
 * Gson model with three strings; each stays null when its key is missing from the JSON.
 */
package com.zallemex.apps.nightpoison.api.model;

import com.zallemex.framework.model.BaseModel;

/**
 * 作者: name of the column, username of the writer, ename shown for KOL articles.
 */
public class Author extends BaseModel {
    public String name;
    public String username;
    public String ename;
}
