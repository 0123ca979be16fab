/*
 * Carries no data; an instance is distinguished only by its class.
 */
package com.zallemex.apps.nightpoison.event;

public class BackPressed {
	// 空实体类
}
