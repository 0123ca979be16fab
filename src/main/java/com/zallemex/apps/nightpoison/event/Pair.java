/*
 * Event object carrying two ints, first and second, set together at construction.
 */
package com.zallemex.apps.nightpoison.event;

public class Pair {

	public Pair(int first, int second) {
		this.first = first;
		this.second = second;
	}

	public int first;
	public int second;

}
