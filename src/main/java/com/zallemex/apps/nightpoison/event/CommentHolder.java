/*
 * Wraps one Comment in a single object for passing as an event.
 */
package com.zallemex.apps.nightpoison.event;

import com.zallemex.apps.nightpoison.api.model.Comment;

public class CommentHolder {

	public CommentHolder(Comment comment) {
		this.comment = comment;
	}

	public Comment comment;
}
