/*
 * Holds no flag value; unlike FlagHolder it says nothing about state.
 */
package com.zallemex.apps.nightpoison.event;

public class Toggle {
	// 空实体类
}
