/*
 * Screen event for provisioning. The remoteLock flag picks the target screen:
 * UI_SCREEN_PROVISION_REMOTE_LOCK when true, UI_SCREEN_PROVISION otherwise.
 */
package com.solmetro.gd.utils;

public final class ProvisionEvent extends ScreenBaseEvent {
	public boolean remoteLock;
	public boolean allowCancel;
	public boolean showMessage;

	/**
	 * The two-argument form leaves showMessage false, the same as calling the three-argument form
	 * with false.
	 */
	public ProvisionEvent(boolean remoteLock, boolean allowCancel) {
		super(remoteLock ? ScreenId.UI_SCREEN_PROVISION_REMOTE_LOCK : ScreenId.UI_SCREEN_PROVISION);

		this.remoteLock = remoteLock;
		this.allowCancel = allowCancel;
		this.showMessage = false;
	}
	public ProvisionEvent(boolean remoteLock, boolean allowCancel, boolean showMessage) {
		super(remoteLock ? ScreenId.UI_SCREEN_PROVISION_REMOTE_LOCK : ScreenId.UI_SCREEN_PROVISION);

		this.remoteLock = remoteLock;
		this.allowCancel = allowCancel;
		this.showMessage = showMessage;
	}
	
}
