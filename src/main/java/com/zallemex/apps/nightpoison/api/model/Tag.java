/*
 * Plain data holder for a tag with its subscription flags and a kind value.
 */
package com.zallemex.apps.nightpoison.api.model;

import com.zallemex.framework.model.BaseModel;

/**
 * 标签
 */
public class Tag extends BaseModel {
	public String name;
	public String desc;
	public int sid;
	public int id;
	public boolean issub;// 是否订阅了
	public boolean enablesub;//是否 可订阅
	public int kind;// 类型

}
