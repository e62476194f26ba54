/*
 * Screen event with no extra data, targeting the split billing tutorial screen.
 */
package com.solmetro.gd.utils;

public final class SplitBillingTutorialEvent extends ScreenBaseEvent {
	public SplitBillingTutorialEvent() {
		super(ScreenId.UI_SCREEN_SPLIT_BILLING_TUTORIAL);
	}
}
