/*
 * Holds the body of one article as Gson maps it: info, footer and resources are nested objects,
 * and contents is the HTML.
 */
package com.zallemex.apps.nightpoison.api.model;

import com.zallemex.framework.model.BaseModel;

/**
 * An article's body: contents is HTML whose paragraphs may hold markers such as
 * &lt;!--IMG#0--&gt; that point into resources.
 */
public class ArticleDetail extends BaseModel {
    public Article info;
    public Footer footer;
    public ArticleResource resources;
    public String contents;

    /**
     * What follows the body: the subscription state and the KOL text (HTML).
     */
    public static class Footer extends BaseModel {
        public StarInfo star;
        public String kol_text;
    }
}
