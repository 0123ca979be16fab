/*
 * Wraps one boolean; the constructor always overwrites the false default.
 */
package com.zallemex.apps.nightpoison.event;

public class FlagHolder {

	public FlagHolder(boolean flag) {
		this.flag = flag;
	}

	public boolean flag = false;

}
