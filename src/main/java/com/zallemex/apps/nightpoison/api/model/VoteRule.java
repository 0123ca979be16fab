/*
 * Plain data holder for a vote rule with min and max bounds and text.
 */
package com.zallemex.apps.nightpoison.api.model;

import com.zallemex.framework.model.BaseModel;

public class VoteRule extends BaseModel{
	public int id;
	public int min;
	public int max;
	public String tips;
	public String txtlead;
	public String pic;

}
