/*
 * Screen event targeting the learn-more screen, carrying an integer index supplied by the caller.
 */
package com.solmetro.gd.utils;

public final class LearnMoreEvent extends ScreenBaseEvent {
	public final int learnMoreIndex;
	
	public LearnMoreEvent(int learnMoreIndex) {
		super(ScreenId.UI_SCREEN_LEARN_MORE);
		this.learnMoreIndex = learnMoreIndex;
	}
}
