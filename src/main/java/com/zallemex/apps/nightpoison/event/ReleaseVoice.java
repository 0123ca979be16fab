/*
 * Holds no fields; distinct from ReleaseAudio only by its class.
 */
package com.zallemex.apps.nightpoison.event;

public class ReleaseVoice {
	// 空实体类
}
