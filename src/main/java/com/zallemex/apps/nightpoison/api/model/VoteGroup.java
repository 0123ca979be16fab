/*
 * Plain data holder for a group of votes with its share settings and a list of VoteRule entries;
 * isenabled starts true.
 */
package com.zallemex.apps.nightpoison.api.model;

import com.zallemex.framework.model.BaseModel;

import java.util.ArrayList;

/**
 * 投票组
 */
 public class VoteGroup extends BaseModel {

	public int id;
	public String name;
	public String pic;
	public ArrayList<Vote> vote;

	public boolean isenabled = true;// 是否可以参与投票
	public String txtlead;
	//分享内容
	public String sharetitle;
	public int sharetype;
	public String sharetext;

	//规则
	public ArrayList<VoteRule> rule;


}
