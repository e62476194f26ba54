/*
 * Screen event whose constructors fill different subsets of option fields. Any field the chosen
 * constructor does not set keeps its Java default (null, 0 or false).
 */
package com.solmetro.gd.utils;

public final class ScreenOptionsEvent extends ScreenBaseEvent {

	public String errorMessage;
	public String details;
	public int errorCode;
	
	public boolean useDefault;
	public String label;
	public boolean clearOnExit;
	
	public boolean forced;
	public int timeout;

	public ScreenOptionsEvent(ScreenId screen) {
		super(screen);
	}
	
	/**
	 * This form makes the event interactive and forced with errorCode 12, leaving every string
	 * field null.
	 */
	public ScreenOptionsEvent(ScreenId screen, byte marker) {
		super(screen);
		this.interactive = true;
		this.forced = true;
		this.errorCode = 12;
	}

	public ScreenOptionsEvent(ScreenId screen, int errorCode, String errorMessage, String details) {
		super(screen);

		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
		this.details = details;
	}

	/**
	 * Only this form and the byte form set interactive to true.
	 */
	public ScreenOptionsEvent(ScreenId screen, boolean useDefault, boolean clearOnExit, String label, boolean forced, int timeout) {
		super(screen);

		this.useDefault = useDefault;
		this.label = label;
		this.clearOnExit = clearOnExit;
		this.interactive = true;
		this.forced = forced;
		this.timeout = timeout;
	}
}
