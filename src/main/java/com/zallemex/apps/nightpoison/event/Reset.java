/*
 * No state is stored here; the type itself is the entire signal.
 */
package com.zallemex.apps.nightpoison.event;

public class Reset {
	// 空实体类
}
