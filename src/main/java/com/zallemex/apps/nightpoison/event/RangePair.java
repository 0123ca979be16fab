/*
 * Two-int holder like Pair, but a no-argument constructor leaves both at 0.
 */
package com.zallemex.apps.nightpoison.event;

public class RangePair {

	public RangePair() {
	}

	public RangePair(int first, int second) {
		this.first = first;
		this.second = second;
	}

	public int first;
	public int second;

}
