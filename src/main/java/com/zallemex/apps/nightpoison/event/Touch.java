/*
 * Stateless class with no coordinates or other data attached.
 */
package com.zallemex.apps.nightpoison.event;

public class Touch {
	// 空实体类
}
