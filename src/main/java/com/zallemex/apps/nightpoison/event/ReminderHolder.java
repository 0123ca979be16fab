/*
 * Wraps one Reminder so it can travel as a single event object.
 */
package com.zallemex.apps.nightpoison.event;

import com.zallemex.apps.nightpoison.api.model.Reminder;

public class ReminderHolder {

	public ReminderHolder(Reminder reminder) {
		this.reminder = reminder;
	}

	public Reminder reminder;

}
