/*
 * Kinds of scheduled presence work: each says whether it subscribes, polls or both, and carries a
 * priority the scheduler uses to decide which pending action wins.
 */
package com.solmetro.launcher.presence;

enum NextAction {
	CREATE(true, false, 4),
	POLL(false, true, 3),
	REFRESH(true, false, 2),
	RETRY(true, true, 1);

	/**
	 * True if this action requests a new subscription.
	 */
	private final boolean subscribes;
	private final boolean polls;
	/**
	 * A candidate displaces the pending action only with a higher value, e.g. CREATE (4) replaces
	 * POLL (3), but REFRESH (2) never replaces POLL.
	 */
	final int priority;

	NextAction(boolean isSubscribe, boolean isPoll, int priority) {
		subscribes = isSubscribe;
		polls = isPoll;
		this.priority = priority;
	}

	final boolean isSubscribe() {
		return subscribes;
	}

	final boolean isPoll() {
		return polls;
	}
}
