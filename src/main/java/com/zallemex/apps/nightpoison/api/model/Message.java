/*
 * A plain, non-Parcelable holder for a message: id, content, uri, picture and publish time string.
 */
package com.zallemex.apps.nightpoison.api.model;

import com.zallemex.framework.model.BaseModel;

//消息
public class Message extends BaseModel {
    public int id;
    public String content;
    public String uri;
    public String pic;
    public String publish_time;
}
