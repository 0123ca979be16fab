/*
 * Event object carrying a single int id set at construction.
 */
package com.zallemex.apps.nightpoison.event;

public class IdHolder {

	public IdHolder(int id) {
		this.id = id;
	}

	public int id;

}
