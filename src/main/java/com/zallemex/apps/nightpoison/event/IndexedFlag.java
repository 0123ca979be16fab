/*
 * Carries a boolean and an index; the one-argument constructor leaves index at -1.
 */
package com.zallemex.apps.nightpoison.event;

public class IndexedFlag {

	public IndexedFlag(boolean flag) {
		this.flag = flag;
	}

	public IndexedFlag(boolean flag, int index) {
		this.flag = flag;
		this.index = index;
	}

	public boolean flag = false;
	public int index = -1;

}
