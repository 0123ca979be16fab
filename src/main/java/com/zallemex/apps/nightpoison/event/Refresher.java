package com.zallemex.apps.nightpoison.event;

/**
 * It has no state, and receivers can distinguish it only by its class.
 */
public class Refresher {
	// 空实体类
}
