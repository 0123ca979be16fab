/*
 * Stateless class; an instance carries nothing but its own type.
 */
package com.zallemex.apps.nightpoison.event;

public class StopVideo {
	// 空实体类
}
