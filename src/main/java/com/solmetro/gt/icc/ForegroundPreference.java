/*
 * Maps an integer to a foreground preference: 0 prefers this side, 1 prefers the peer, and any
 * other value means no preference.
 */
package com.solmetro.gt.icc;

public enum ForegroundPreference {
	PreferMeInForeground,
	PreferPeerInForeground,
	NoForegroundPreference;

	public static ForegroundPreference fromInt(int i) {
		if(i == 0)
			return PreferMeInForeground;
		else if(i == 1)
			return PreferPeerInForeground;
		else // any other value
			return NoForegroundPreference;
	}
}
