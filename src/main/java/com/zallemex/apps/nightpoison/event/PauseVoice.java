/*
 * Stateless class distinct from PauseAudio only through its own type.
 */
package com.zallemex.apps.nightpoison.event;

public class PauseVoice {
	// 空实体类
}
