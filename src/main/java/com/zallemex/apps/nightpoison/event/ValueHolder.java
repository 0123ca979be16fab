/*
 * Carries a single int value; its shape matches IntHolder exactly.
 */
package com.zallemex.apps.nightpoison.event;

public class ValueHolder {

	public ValueHolder(int value) {
		this.value = value;
	}

	public int value;

}
