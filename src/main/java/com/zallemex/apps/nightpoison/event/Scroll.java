package com.zallemex.apps.nightpoison.event;

/**
 * It has no fields, so instances differ only by type.
 */
public class Scroll {
	// 空实体类
}
