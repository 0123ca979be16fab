/*
 * Stateless class; an instance means nothing beyond being a Pause.
 */
package com.zallemex.apps.nightpoison.event;

public class Pause {
	// 空实体类
}
