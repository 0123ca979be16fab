/*
 * Holds no fields; distinct from ReleaseVoice only by its class.
 */
package com.zallemex.apps.nightpoison.event;

public class ReleaseAudio {
	// 空实体类
}
