/*
 * Screen event for the fingerprint activation screen, carrying whether fingerprint use is enabled.
 */
package com.solmetro.gd.utils;

public final class FingerprintActivationEvent extends ScreenBaseEvent {
	public final boolean enabled;
	
	public FingerprintActivationEvent(boolean enabled) {
		super(ScreenId.UI_SCREEN_ACTIVATE_FINGERPRINT);
		this.enabled = enabled;
	}
}
