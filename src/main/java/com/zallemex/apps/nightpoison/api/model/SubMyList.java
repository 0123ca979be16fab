/*
 * Plain data holder grouping Subscribe entries under one id, type and kind; title and name default
 * to empty.
 */
package com.zallemex.apps.nightpoison.api.model;

import com.zallemex.framework.model.BaseModel;

import java.util.ArrayList;

/**
 * 我的订阅列表
 */
 public class SubMyList extends BaseModel {

	public int id;
	public String title = "";
	public String name = "";
	public int sid;
	public int type;
	public int kind = 1;
	public ArrayList<Subscribe> list;

}
