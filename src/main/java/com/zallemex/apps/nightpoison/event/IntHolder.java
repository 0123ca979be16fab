/*
 * Event object wrapping a single int value set by its constructor.
 */
package com.zallemex.apps.nightpoison.event;

public class IntHolder {
	public IntHolder(int value) {
		this.value = value;
	}

	public int value;
}
