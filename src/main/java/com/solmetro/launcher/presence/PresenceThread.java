/*
 * Hosts the presence looper: prepares it, builds the scheduler on it so messages are handled here,
 * activates it if PresenceService has subscribers, then loops until quit; exceptions end the
 * thread with a warning.
 */
package com.solmetro.launcher.presence;

import android.os.Looper;

import com.solmetro.launcher.utils.GDLogger;

/**
 * The thread responsible for presence updates and push channel maintenance.
 */
class PresenceThread extends Thread {
	final PresenceManager owner;

	PresenceThread(PresenceManager owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			Looper.prepare();
			owner.presenceHandler = new PresenceScheduler(owner.appContext);
			owner.presenceHandler.setActive(!PresenceService.getInstance().hasNoSubscribers());
			Looper.loop();
		}
		catch (Exception ex) {
			GDLogger.logWarningTagged(this, "Presence Service", "updatePresenceStatus(): presenceUpdateThread has exit with exception: "
			    + ex.getMessage());
		}
	}

}
