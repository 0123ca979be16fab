/*
 * Holds four ints and three mode constants numbered 0 to 2; the four-argument constructor assigns
 * each parameter to the field of the same name.
 */
package com.zallemex.apps.nightpoison.event;

public class Layout2 {
	public static final int TOP_LEFT_MODE = 0;

	public static final int TOP_MODE = 1;
	public static final int TOP_RIGHT_MODE = 2;

	public int second;
	public int first;
	public int third;
	public int fourth;


	public Layout2(){

	}

	public Layout2(int first, int second, int third, int fourth) {
		this.second = second;
		this.first = first;
		this.third = third;
		this.fourth = fourth;
	}

}
