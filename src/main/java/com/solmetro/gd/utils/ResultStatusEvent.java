/*
 * Result event carrying a success flag and primary and secondary strings for any ResultType.
 */
package com.solmetro.gd.utils;

public final class ResultStatusEvent extends ResultEvent {
	public String primary;
	public String secondary;
	public boolean success;

	public ResultStatusEvent(ResultType resultType, boolean success, String primary, String secondary) {
		super(resultType);

		this.success = success;
		this.primary = primary;
		this.secondary = secondary;
	}

	@Override
	public final String toString() {
		// Both strings are wrapped in quotes, so a null string prints as "null" inside the quotes.
		return super.toString() + "[success=" + this.success +
			";\"" + this.primary + "\"" +
			";\"" + this.secondary + "\"" +
			"]";
	}
}
