/*
 * Result event of type UI_PROVISION_PROGRESS_UPDATE carrying a state code, a percent value and a
 * message.
 */
package com.solmetro.gd.utils;

public final class ProvisionProgressUpdateEvent extends ResultEvent {
	public int state;
	public int percent;
	public String message;

	public ProvisionProgressUpdateEvent(int state, int percent, String message) {
		super(ResultType.UI_PROVISION_PROGRESS_UPDATE);

		this.state = state;
		this.percent = percent;
		this.message = message;
	}

	@Override
	public final String toString() {
		// For example, state 2, percent 40 and message "x" log as
		// ProvisionProgressUpdateEvent:UI_PROVISION_PROGRESS_UPDATE[state=2;40%;x].
		return super.toString() + "[state=" + state +
			";" + percent + "%" +
			";" + this.message +
			"]";
	}
}
