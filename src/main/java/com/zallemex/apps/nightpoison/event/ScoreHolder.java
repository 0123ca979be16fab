/*
 * Event object carrying a single int score set at construction.
 */
package com.zallemex.apps.nightpoison.event;

public class ScoreHolder {

	public ScoreHolder(int score) {
		this.score = score;
	}

	public int score;

}
