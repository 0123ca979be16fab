/*
 * No state is stored; the class itself is the whole message.
 */
package com.zallemex.apps.nightpoison.event;

public class Login {
	// 空实体类
}
