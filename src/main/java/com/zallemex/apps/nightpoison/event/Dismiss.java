/*
 * Holds no data; code can tell it apart only by type.
 */
package com.zallemex.apps.nightpoison.event;

public class Dismiss {
	// 空实体类
}
