package com.zallemex.apps.nightpoison.event;

public class CountHolder {

	/**
	 * The share type is stored as given, and negative values are not rejected.
	 */
	public CountHolder(int type) {
		this.type = type;
	}

	public int type;

}
