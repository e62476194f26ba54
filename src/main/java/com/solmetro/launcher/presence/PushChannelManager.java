/*
 * Process-wide owner of the push channel. A channel is opened only when an observer has requested
 * it through setObserver and the network-available event has reported true; disconnecting drops
 * both channel and token. Channel callbacks record the current token and pass errors, messages and
 * ping failures to the observer. A close or invalidation of the current token triggers a
 * reconnect, while stale tokens are ignored by comparing them with the stored one.
 */
package com.solmetro.launcher.presence;

import com.solmetro.gd.push.PushChannel;
import com.solmetro.gd.push.PushChannelListener;
import com.solmetro.launcher.utils.EventBus;
import com.solmetro.launcher.utils.Subscriber;
import com.solmetro.launcher.utils.GDLogger;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class PushChannelManager implements PushChannelListener, Subscriber {
	private static final PushChannelManager instance = new PushChannelManager();
	/**
	 * Last value of the push_connection_available event; false until the first event.
	 */
	private boolean connectionAvailable = false;
	/**
	 * Whether an observer wants a connection; the compare-and-set in setObserver makes repeated
	 * calls with the same value no-ops.
	 */
	private AtomicBoolean connectRequested = new AtomicBoolean(false);
	/**
	 * Null while no channel is open; set by onChannelOpen and cleared on disconnect or
	 * invalidation.
	 */
	private AtomicReference<String> token = new AtomicReference<String>();
	private AtomicReference<PushChannel> channel = new AtomicReference<PushChannel>();
	private ChannelObserver observer;
	private static final AtomicReference<Boolean> lastValue = new AtomicReference<Boolean>();

	public static PushChannelManager getInstance() {
		return instance;
	}

	private boolean isClientError(int errorCode) {
		return errorCode >= 200 && errorCode <= 499;
	}

	private boolean isServerError(int errorCode) {
		return errorCode >= 500 && errorCode <= 599;
	}

	private PushChannelManager() {
		// The singleton is built at class load, so registration happens once per process.
		EventBus.register(this, Boolean.class, "push_connection_available");
	}

	private void connect() {
		GDLogger.logInfoTagged(this, "Presence Service", "connect: channel=" + channel.get());
		// Only one channel is installed even if connect runs concurrently. A PushChannel built
		// here when the set fails is simply discarded.
		if (channel.compareAndSet(null, new PushChannel())) {
			channel.get().setListener(this);
			channel.get().connect();
			GDLogger.logInfoTagged(this, "Presence Service", "connect: channel connect requested.");
		}
	}

	private void disconnect() {
		// getAndSet hands the old channel to exactly one caller, so it is disconnected once.
		PushChannel oldChannel = channel.getAndSet(null);
		if (oldChannel != null) {
			oldChannel.disconnect();
			token.set(null);
		}
		GDLogger.logInfoTagged(this, "Presence Service", "disconnect: channel disconnected.");
	}

	private void reconnect() {
		GDLogger.logInfoTagged(this, "Presence Service", "reconnect");
		token.set(null);
		// The old channel is disconnected and dropped. A new one is opened only if the
		// network is available.
		disconnect();
		if (connectionAvailable) {
			connect();
		}
	}

	public void onConnectionAvailable(Boolean newValue) {
		GDLogger.logInfoTagged(this, "Presence Service", "notifyObserver(" + newValue + ")");
		connectionAvailable = newValue;
		// Going unavailable does not disconnect; only a true value with a pending request
		// connects.
		if (connectionAvailable && connectRequested.get()) {
			connect();
		}
	}

	@Override
	public void onEvent(Object aEvent) {
		onConnectionAvailable((Boolean) aEvent);
	}

	void invalidateToken(String tokenValue) {
		// The given token must still be the current one, so a token from an earlier channel
		// triggers nothing.
		if (token.compareAndSet(tokenValue, null)) {
			GDLogger.logInfoTagged(this, "Presence Service", "invalidateToken: reconnect channel");
			reconnect();
		}
	}

	void setObserver(boolean active, ChannelObserver observer) {
		// The observer is replaced on every call, including deactivation, so later callbacks go to
		// the last one set.
		this.observer = observer;
		if (active) {
			if (connectRequested.compareAndSet(false, true)) {
				connect();
			}
		}
		else {
			if (connectRequested.compareAndSet(true, false)) {
				disconnect();
			}
		}
	}

	String getToken() {
		return token.get();
	}

	@Override
	public void onChannelClose(String oldTokenValue) {
		GDLogger.logInfoTagged(this, "Presence Service", "onChannelClose");
		// We should reconnect if the token is still the one that was closed.
		if (token.compareAndSet(oldTokenValue, null)) {
			reconnect();
		}
		else {
			GDLogger.logInfoTagged(this, "Presence Service", "onChannelClose: wrong token, ignoring");
		}
	}

	@Override
	public void onChannelError(int errorCode) {
		String errorMessage = "";
		if (errorCode == 0) {
			errorMessage = "Push is not currently connected.";
		}
		else if (isClientError(errorCode)) {
			errorMessage = "Internal error.";
		}
		else if (isServerError(errorCode)) {
			errorMessage = "Internal server error.";
		}
		else {
			errorMessage = "Unknown error.";
		}
		GDLogger.logErrorTagged(this, "Presence Service", "onChannelError error #" + errorCode + ": " + errorMessage);
		observer.onError(errorCode);
	}

	@Override
	public void onChannelMessage(String data) {
		GDLogger.logDetailWithTag(this, "Presence Service", "onChannelMessage(): " + data);
		observer.onMessage(data);
	}

	@Override
	public void onChannelOpen(String aToken) {
		GDLogger.logInfoTagged(this, "Presence Service", "onChannelOpen");
		// The token is stored before the observer is told, so requests built afterwards carry it.
		token.set(aToken);
		observer.onTokenChanged(token.get());
	}

	@Override
	public void onChannelPingFail(int failCount) {
		GDLogger.logInfoTagged(this, "Presence Service", "onChannelPingFail error #" + failCount);
		observer.onPingFail(failCount);
	}
}
