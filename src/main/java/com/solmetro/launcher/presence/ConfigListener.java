/*
 * Forwards config and policy update events from the event bus to the scheduler, which then
 * re-reads its server list; onEvent expects an Event payload.
 */
package com.solmetro.launcher.presence;

import com.solmetro.launcher.utils.Event;
import com.solmetro.launcher.utils.Subscriber;

class ConfigListener implements Subscriber {
	final PresenceScheduler handler;

	ConfigListener(PresenceScheduler handler) {
		this.handler = handler;
	}

	public void onConfigUpdate(Event aEvent) {
		handler.initServer();
	}

	@Override
	public void onEvent(Object aEvent) {
		onConfigUpdate((Event) aEvent);
	}
}
