/*
 * Bundles a ClickableViewHolder, text and position; the no-argument constructor leaves them null,
 * null and 0.
 */
package com.zallemex.apps.nightpoison.event;

import com.zallemex.apps.nightpoison.recycler.ClickableViewHolder;

public class TextItem {

	public TextItem() {
	}

	public TextItem(ClickableViewHolder viewHolder, String text, int position) {
		this.viewHolder = viewHolder;
		this.text = text;
		this.position = position;
	}

	public ClickableViewHolder viewHolder;
	public String text;
	public int position;

}
