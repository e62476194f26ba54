/*
 * Screen event for the provisioning progress screen, carrying three independent status flags.
 */
package com.solmetro.gd.utils;

public final class ProvisionProgressEvent extends ScreenBaseEvent {
	public boolean completed;
	public boolean provisioning;
	public boolean failed;

	/**
	 * The inProgress argument is stored in the provisioning field.
	 */
	public ProvisionProgressEvent(boolean inProgress, boolean completed, boolean failed) {
		super(ScreenId.UI_SCREEN_PROVISION_PROGRESS);
		
		this.provisioning = inProgress;
		this.completed = completed;
		this.failed = failed;
	}
}
