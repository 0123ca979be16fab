/*
 * Event object carrying a single int position set at construction.
 */
package com.zallemex.apps.nightpoison.event;

public class PositionHolder {

	public PositionHolder(int position) {
		this.position = position;
	}

	public int position;

}
