/*
 * Wraps one BulletItemView instance so it can be passed as one object.
 */
package com.zallemex.apps.nightpoison.event;

import com.zallemex.apps.nightpoison.widget.BulletItemView;

public class WidgetHolder {

	public BulletItemView widget;

	public WidgetHolder(BulletItemView widget) {
		this.widget = widget;
	}
}
