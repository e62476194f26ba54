package com.solmetro.launcher.presence;

import android.os.AsyncTask;

/**
 * Updates the network connection running on the presence maintenance thread.
 */
class PresenceUpdateTask extends AsyncTask<Boolean, Void, Void> {
	final PresenceManager owner;

	PresenceUpdateTask(PresenceManager owner) {
		this.owner = owner;
	}

	@Override
	protected Void doInBackground(Boolean... networkAvailability) {
		// presenceHandler is null if the scheduler has quit or its thread has not created it yet,
		// and then the update is dropped.
		if (owner.presenceHandler != null) {
			owner.presenceHandler.setActive(networkAvailability[0]);
		}
		return null;
	}
}
