/*
 * Plain data holder with an id, a name and three image strings.
 */
package com.zallemex.apps.nightpoison.api.model;

import com.zallemex.framework.model.BaseModel;

/**
 * 订阅导航
 */
 public class SubNavi extends BaseModel {
	public String pic;
	public int id;
	public String name;
	public String pic1;
	public String pic2;
}
