package com.zallemex.apps.nightpoison.event;

public class CountHolder {

	/**
	 * The count is stored as given, and negative values are not rejected.
	 */
	public CountHolder(int count) {
		this.count = count;
	}

	public int count;

}
