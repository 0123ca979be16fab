/*
 * Wraps one String text passed in at construction.
 */
package com.zallemex.apps.nightpoison.event;

public class TextHolder {

	public TextHolder(String text) {
		this.text = text;
	}

	public String text;

}
