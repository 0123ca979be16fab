/*
 * Empty class whose instances carry no search terms or other data.
 */
package com.zallemex.apps.nightpoison.event;

public class Search {
	// 空实体类
}
