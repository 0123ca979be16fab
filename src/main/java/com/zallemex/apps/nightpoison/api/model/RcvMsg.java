/*
 * A plain, non-Parcelable holder for a received chat message.
 */
package com.zallemex.apps.nightpoison.api.model;

import com.zallemex.framework.model.BaseModel;

public class RcvMsg extends BaseModel {
    /**
     * user starts as an empty User and text as an empty string, so neither is null until
     * reassigned.
     */
    public User user = new User();
    public int type = -1;
    public String text = "";
    public int time;
    public int number;
    public long ts;//时间戳
    public ChatContent content;//聊天列表消息内容

    public int msgid;
}
