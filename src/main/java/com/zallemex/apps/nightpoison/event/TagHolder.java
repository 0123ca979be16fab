/*
 * Wraps one Tag so it can travel as a single event object.
 */
package com.zallemex.apps.nightpoison.event;

import com.zallemex.apps.nightpoison.api.model.Tag;

public class TagHolder {

	public TagHolder(Tag tag) {
		this.tag = tag;
	}

	public Tag tag;

}
