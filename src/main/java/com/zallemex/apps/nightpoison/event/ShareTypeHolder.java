/*
 * Event object that carries one share type, read through its public type field.
 */
package com.zallemex.apps.nightpoison.event;

public class ShareTypeHolder {

	/**
	 * The share type is stored as given, and negative values are not rejected.
	 */
	public ShareTypeHolder(int type) {
		this.type = type;
	}

	public int type;

}
