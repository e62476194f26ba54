/*
 * Screen change event carrying a label, a message, a uuid, details, a retry flag and an int code
 * for a screen.
 */
package com.solmetro.gd.utils;

public final class ScreenDetailsEvent extends ScreenChangeEvent {
	public String label;
	public String message;
	public String details;
	public String uuid;
	public boolean retry;
	public int code;

	/**
	 * This form leaves details null and retry false through the field defaults.
	 */
	public ScreenDetailsEvent(ScreenId screen, String label, String message, String uuid, int code) {
		super(screen);

		this.label = label;
		this.message = message;
        this.uuid = uuid;
		this.code = code;
	}
	/**
	 * Same as the five-argument form with details added; retry is set to false explicitly.
	 */
	public ScreenDetailsEvent(ScreenId screen, String label, String message, String uuid, String details, int code) {
		super(screen);

		this.label = label;
		this.message = message;
        this.uuid = uuid;
        this.details = details;
        this.retry = false;
		this.code = code;
	}
}
