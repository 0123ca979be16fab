/*
 * An instance holds no state; its class alone identifies the signal.
 */
package com.zallemex.apps.nightpoison.event;

public class CellularSwitch {
	// 空实体类
}
