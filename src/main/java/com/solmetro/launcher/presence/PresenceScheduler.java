/*
 * Drives the presence protocol on a looper thread by keeping one pending NextAction with a due
 * time; a delayed alarm message runs processNextAction, which asks the PresenceSubscriber to
 * subscribe or poll. Server responses return through the PresenceCallbacks methods, which clear
 * the pending action and schedule the next one, while push-channel messages and ping failures
 * request a poll. Work runs only while the running flag, derived from the network, GD-ready and
 * created flags, is set and the subscriber's request queue is idle. Config and policy events rerun
 * initServer, and a quit message stops the looper and the subscriber.
 */
package com.solmetro.launcher.presence;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.solmetro.launcher.comms.ServerSelector;
import com.solmetro.launcher.utils.EventBus;
import com.solmetro.launcher.utils.Event;
import com.solmetro.launcher.utils.Subscriber;
import com.solmetro.launcher.utils.GDLogger;
import com.solmetro.launcher.utils.LauncherServiceUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class PresenceScheduler extends Handler implements ChannelObserver, PresenceCallbacks {
	private static final short MESSAGE_WHAT_RESET_ALARM = 7891;
	private static final short MESSAGE_WHAT_QUIT = 7899;
	/**
	 * The single pending action, null when nothing is pending; scheduleAction sets it, and
	 * completeAction and scheduleNext clear it.
	 */
	private NextAction nextAction = null;
	private final AtomicBoolean networkAvailable = new AtomicBoolean(true);
	private final AtomicBoolean gdReady = new AtomicBoolean(true);
	private final AtomicBoolean created = new AtomicBoolean(false);
	private final AtomicBoolean running = new AtomicBoolean(false);
	/**
	 * Due time of nextAction in the SystemClock.elapsedRealtime base, so wall-clock changes do not
	 * shift it.
	 */
	private long nextActionTime;
	/**
	 * Counts consecutive bad auth token responses; successful and subscription-level responses
	 * reset it.
	 */
	private int invalidTokenCount = 0;
	private PresenceSubscriber subscriber;
	private ServerSelector serverList;
	private final Subscriber configListener = new ConfigListener(this);

	public PresenceScheduler(Context context) {
		// The server list and readiness are set up before subscribing to config and policy
		// updates, which both call initServer again.
		initServer();
		EventBus.register(configListener, Event.class, "gd_config_update");
		EventBus.register(configListener, Event.class, "gd_policy_update");
	}

	/**
	 * Clearing nextAction first makes the current action a fresh candidate that always wins, so
	 * its time can be pushed later, not only earlier; with nothing pending, a POLL is scheduled.
	 */
	private void scheduleNext(long delay) {
		NextAction candidate = nextAction;
		nextAction = null;
		if (candidate == null) {
			candidate = NextAction.POLL;
		}
		scheduleAction(candidate, delay);
	}

	private void scheduleAction(NextAction candidate, long delay) {
		// Replace when nothing is pending, the candidate has higher priority, or equal priority
		// and an earlier due time; e.g. with POLL due at +10 s, POLL at +0 wins and POLL at +20 s
		// is ignored.
		boolean replace = nextAction == null || candidate.priority > nextAction.priority
		    || (candidate.priority == nextAction.priority && SystemClock.elapsedRealtime() + delay < nextActionTime);
		if (replace) {
			nextActionTime = SystemClock.elapsedRealtime() + delay;
			logActionChange(candidate, nextAction, delay);
			nextAction = candidate;
			// An earlier alarm message may still be queued and fire first; processNextAction does
			// nothing until nextActionTime is reached.
			long localDelay = nextActionTime - SystemClock.elapsedRealtime();
			localDelay = Math.max(0, localDelay);
			sendEmptyMessageDelayed(MESSAGE_WHAT_RESET_ALARM, localDelay);
		}
		else {
			logActionIgnored(candidate, nextAction, delay, nextActionTime);
		}
	}

	private void logActionChange(NextAction candidate, NextAction oldAction, long delay) {
		GDLogger.logDetailTagged(this, "Presence Service", "setNextAction: " + oldAction + " => " + candidate + " at +" + delay / 1000 + "s");
	}

	private void logActionIgnored(NextAction candidate, NextAction oldAction, long delay, long nextActionTime) {
		GDLogger.logDetailTagged(this, "Presence Service", "setNextAction: " + candidate + " at +" + delay / 1000
		    + "s ignored, lower priority than current action " + oldAction
		    + " at +" + (nextActionTime - SystemClock.elapsedRealtime()) / 1000);
	}

	private void setReady(boolean ready) {
		// The compare-and-set succeeds only when the created flag actually changes, so repeated
		// calls with the same value do nothing; on a change a CREATE is queued and the run state
		// recomputed.
		if (created.compareAndSet(!ready, ready)) {
			scheduleAction(NextAction.CREATE, 0);
			updateRunState();
		}
	}

	private void completeAction() {
		GDLogger.logInfoTagged(this, "Presence Service", "actionDone: nextAction was " + nextAction);
		// Dropping queued alarm messages means nothing fires until another action is scheduled.
		nextAction = null;
		removeMessages(MESSAGE_WHAT_RESET_ALARM);
	}

	private void rescheduleTimer() {
		logTimer();
		// Re-arms only while the request queue is idle; while a request is in flight, the response
		// callbacks schedule the next alarm instead.
		if (isRunning() && isReady() && nextAction != null) {
			long delay = nextActionTime - SystemClock.elapsedRealtime();
			if (delay < 0) {
				// timer underflow, process action as soon as possible
				delay = 200;
			}
			sendEmptyMessageDelayed(MESSAGE_WHAT_RESET_ALARM, delay);
		}
	}

	private void quit() {
		GDLogger.logInfoTagged(this, "Presence Service", "quit");

		EventBus.unregister(configListener);
		// This is the looper of the thread handling the message, so the loop in PresenceThread
		// returns after this.
		Looper.myLooper().quit();
		if (subscriber != null) {
			subscriber.stop();
		}
	}

	private void processNextAction() {
		logProcessing();
		// Runs only when running, the queue is idle, an action is pending and its time has come;
		// otherwise the alarm is a no-op.
		if (isRunning() && isReady() && nextAction != null) {
			if (SystemClock.elapsedRealtime() >= nextActionTime) {
				// The subscriber is created lazily on the first due action
  				if (subscriber == null) {
					subscriber = new PresenceSubscriber(serverList, this);
				}
				// RETRY is the only action that resets the selector first; it then subscribes,
				// since isSubscribe is checked before isPoll.
				if (nextAction == NextAction.RETRY) {
					serverList.reset();
				}
				String gdAuthToken = getGdAuthToken();
				if (gdAuthToken != null) {
					if (nextAction.isSubscribe()) {
						subscriber.requestSubscription(gdAuthToken);
					}
					else if (nextAction.isPoll()) {
						subscriber.updateSubscription(gdAuthToken);
					}
				}
				else {
					GDLogger.logInfoTagged(this, "Presence Service", "processNextActions: no GD Auth Token");
					// The pending action is kept and retried one second later.
					scheduleNext(1 * 1000);
				}
			}
		}
	}

	private boolean isReady() {
		// True before the subscriber exists, so the first due action can run and create it.
		return subscriber == null || subscriber.isQueueActive();
	}

	private void updateRunState() {
		boolean newValue = networkAvailable.get() && gdReady.get() && created.get();
		// Acts only on a false-to-true change: CREATE if there is no subscriber or its backoff has
		// elapsed, otherwise POLL to continue the existing subscription.
		if (running.compareAndSet(!newValue, newValue)) {
			if (newValue) {
				NextAction firstAction =
				    (subscriber == null || subscriber.isBackoffElapsed() ? NextAction.CREATE
				        : NextAction.POLL);
				scheduleAction(firstAction, 0);
				rescheduleTimer();
			}
		}
	}

	private boolean isRunning() {
		return running.get();
	}

	private void requestPoll() {
		scheduleAction(NextAction.POLL, 0);
	}

	private String getGdAuthToken() {
		// The auth token is looked up for the currently selected server URL.
		return LauncherServiceUtils.getAuthToken(serverList.getCurrentUrl());
	}

	/**
	 * The selector is created once and refreshed on every call; a true refresh result queues an
	 * immediate CREATE, and readiness follows whether any servers are known.
	 */
	final void initServer() {
		if (serverList == null) {
			serverList = new ServerSelector("com.solmetro.gdservice.enterprise.presence");
		}
		boolean isRetrying = serverList.refreshServers();
		if (isRetrying) {
			scheduleAction(NextAction.CREATE, 0);
		}
		setReady(serverList.hasServers());
	}

	private void logProcessing() {
		GDLogger.logDetailTagged(this, "Presence Service", "processNextActions:  shouldRun=" + isRunning() + " nextAction="
		    + nextAction
		    + " tdiff=" + (SystemClock.elapsedRealtime() - nextActionTime) / 1000);
	}

	private void logTimer() {
		GDLogger.logDetailTagged(this, "Presence Service", "setTimerForNextAction: shouldRun=" + isRunning() + " isReady="
		    + isReady() + " nextAction=" + nextAction);
	}

	public synchronized void requestQuit() {
		// Posted as a message so quit runs on the looper thread, not the caller's.
		sendEmptyMessage(MESSAGE_WHAT_QUIT);
	}

	@Override
	public void onError(int errorCode) {
	}

	@Override
	public void onTokenChanged(String token) {
	}

	/**
	 * Registers this scheduler as the push observer and connects or disconnects the channel;
	 * activation queues a CREATE after 200 ms, and deactivation drops the pending action.
	 */
	public synchronized void setActive(boolean newValue) {
		PushChannelManager.getInstance().setObserver(newValue, this);
		if (newValue) {
			scheduleAction(NextAction.CREATE, 200);
		}
		else {
			completeAction();
		}
	}

	@Override
	public void onSubscribed(boolean usePush, int expiry) {
		completeAction();
		invalidTokenCount = 0;
		// With push, refresh 30 s before expiry, e.g. expiry 180 gives REFRESH at +150 s; without
		// push, poll every 10 s.
		int delay =
		    (usePush ? expiry * 1000 - 30000 : 10000);
		scheduleAction((usePush ? NextAction.REFRESH : NextAction.POLL), delay);
	}

	@Override
	public void onRetry() {
		completeAction();
		// With no server left, wait a minute and RETRY; otherwise re-subscribe at once on the
		// server now current.
		if (serverList.getCurrentUrl() == null) {
			scheduleAction(NextAction.RETRY, 60000);
		}
		else {
			scheduleAction(NextAction.CREATE, 0);
		}
	}

	@Override
	public void onPingFail(int failCount) {
		// The POLL takes effect only if no higher-priority action is pending.
		requestPoll();
	}

	@Override
	public void onMessage(String data) {
		requestPoll();
	}

	@Override
	public void onSubscriptionNotFound() {
		completeAction();
		invalidTokenCount = 0;
		scheduleAction(NextAction.CREATE, 0);
	}

	@Override
	public void onBadGnpToken() {
		completeAction();
		invalidTokenCount = 0;
		scheduleAction(NextAction.CREATE, 0);
	}

	@Override
	public void onBadAuthToken() {
		// The first two failures repeat the pending action after a second with a newly requested
		// token; on the third, e.g. counts 1 and 2 retry, 3 gives up into a RETRY one minute later
		// and restarts the count.
		LauncherServiceUtils.requestAuthToken(serverList.getCurrentUrl());
		invalidTokenCount++;
		GDLogger.logInfoTagged(this, "Presence Service", "requestFailedGDAuthTokenInvalid: invalidGdAuthTokens = " + invalidTokenCount);
		if (invalidTokenCount < 3) {
			scheduleNext(1000);
		}
		else {
			completeAction();
			scheduleAction(NextAction.RETRY, 60 * 1000);
			invalidTokenCount = 0;
		}
	}

	@Override
	public void handleMessage(Message msg) {
		// Both message kinds run on this handler's looper thread; an alarm processes the action
		// and then re-arms the timer.
		switch (msg.what) {
			case MESSAGE_WHAT_RESET_ALARM:
				processNextAction();
				rescheduleTimer();
				break;
			case MESSAGE_WHAT_QUIT:
				quit();
				break;
			default:
				break;
		}
	}
}
