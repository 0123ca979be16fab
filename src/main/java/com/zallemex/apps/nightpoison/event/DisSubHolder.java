/*
 * Wraps one DisSub; the constructor parameter is named subscribe but fills disSub.
 */
package com.zallemex.apps.nightpoison.event;

import com.zallemex.apps.nightpoison.api.model.DisSub;

public class DisSubHolder {

	public DisSubHolder(DisSub subscribe) {
		this.disSub = subscribe;
	}

	public DisSub disSub;
}
