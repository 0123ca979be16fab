/*
 * Stateless type whose instances differ from other events only by class.
 */
package com.zallemex.apps.nightpoison.event;

public class Click {
	// 空实体类
}
