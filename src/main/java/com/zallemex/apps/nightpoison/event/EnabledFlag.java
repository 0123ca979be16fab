/*
 * Wraps one boolean; its true default is always replaced by the constructor argument.
 */
package com.zallemex.apps.nightpoison.event;

public class EnabledFlag {

	public EnabledFlag(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean enabled = true;

}
