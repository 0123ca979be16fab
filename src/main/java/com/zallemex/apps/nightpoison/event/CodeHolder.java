/*
 * Event object wrapping a single int code passed to the constructor.
 */
package com.zallemex.apps.nightpoison.event;

public class CodeHolder {

	public CodeHolder(int code) {
		this.code = code;
	}

	public int code;

}
