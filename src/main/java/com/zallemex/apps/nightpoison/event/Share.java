/*
 * Empty class; unlike VoteGroup it carries no share title or text.
 */
package com.zallemex.apps.nightpoison.event;

public class Share {
	// 空实体类
}
