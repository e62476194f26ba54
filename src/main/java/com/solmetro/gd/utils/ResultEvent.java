/*
 * Base UI message for results, tagged with message type 1044 and a ResultType. Its toString prints
 * the class name and the result.
 */
package com.solmetro.gd.utils;

public class ResultEvent extends UiMessage {
	public ResultType result;

	public ResultEvent(ResultType result) {
		this.messageType = 1044;
		this.result = result;
	}

	@Override
	public String toString() {
		return this.getClass().getSimpleName() + ":" + result;
	}
}
