package com.solmetro.launcher.presence;

import android.content.Context;

import com.solmetro.launcher.utils.GDLogger;

import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The entry point for presence subsystem.
 * <p>
 * This class decides if the connection to presence server need to be
 * established and manages the {@link PresenceThread} instance's lifetime.
 */
public class PresenceManager {

	/**
	 * Null until init runs. compareAndSet keeps only the first instance, so later init calls build
	 * a manager and discard it.
	 */
	private static final AtomicReference<PresenceManager> instance = new AtomicReference<PresenceManager>();
	final Context appContext;
	PresenceScheduler presenceHandler;
	private final PresenceService presenceState;

	public static PresenceManager getInstance() {
		return instance.get();
	}

	public static void init(Context context) {
		instance.compareAndSet(null, new PresenceManager(context));
	}

	private PresenceManager(Context context) {
		// The application context is kept so that a passed Activity is not retained.
		appContext = context.getApplicationContext();
		presenceState = PresenceService.getInstance();
	}

	/**
	 * Starts the presence thread when subscribers exist and no scheduler is set. Otherwise it
	 * nudges the running scheduler, or asks it to quit once no subscribers remain.
	 */
	private synchronized void updateConnection() {
		boolean shouldRun = !PresenceService.getInstance().hasNoSubscribers();
		if (shouldRun) {
			if (presenceHandler == null) {
				new PresenceThread(this).start();
			}
			else {
				new PresenceUpdateTask(this).execute(true);
			}
		}
		else if (presenceHandler != null) {
			presenceHandler.requestQuit();
			presenceHandler = null;
		}
	}

	/**
	 * Initiates presence information retrieval from the server.
	 * 
	 * @param identifiers
	 *          collection of identifiers for whom presence information is
	 *          retrieved.
	 * @param callback
	 *          a callback that will get called with the resulting
	 *          {@link PresenceInfo} object.
	 * @return the initial copy of {@link PresenceInfo} for this subscription, or
	 *         null if no identifiers passed.
	 */
	public synchronized PresenceInfo addSubscription(Collection<String> identifiers,
	    SubscriptionCallback callback) {
		PresenceInfo result = null;
		// A single null id rejects the whole batch before anything is subscribed.
		if (identifiers != null && !identifiers.isEmpty() && callback != null) {
			for (String id : identifiers) {
				if (id == null) {
					GDLogger.logWarningTagged(this, "Presence Service", "addSubscription: subscribe() called with null email address");
					return null;
				}
			}
			result = presenceState.subscribe(identifiers, callback);
			updateConnection();
		}
		return result;
	}

	/**
	 * Cancels ongoing presence information retrieval from the presence server
	 * for the given callback.
	 * 
	 * @param callback
	 *          the callback to unsubscribe.
	 */
	public synchronized void removeSubscription(SubscriptionCallback callback) {
		if (callback != null) {
			presenceState.unsubscribe(callback);
			updateConnection();
		}
	}

	Context getContext() {
		return appContext;
	}
}
