/*
 * Stateless, and kept separate from Pause and PauseVoice by type alone.
 */
package com.zallemex.apps.nightpoison.event;

public class PauseAudio {
	// 空实体类
}
