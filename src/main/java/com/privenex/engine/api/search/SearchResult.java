/*
 * Engine result codes that SearchImpl matches. START (0xFF) is the state that start sets to mark a
 * search as begun.
 */
package com.privenex.engine.api.search;

public enum SearchResult {
	FAIL(0),
	MOVE(1),
	NO(2),
	PROGRESS(3),
	END(16),
	CANCEL(17),
	NEXTPAGE(32),
	LAST(48),
	REPLACE_ALL(49),
	NO_PREV(50),
	REPLACE(51),
	RESULT(64),
	RESULT_AND_GO_COMPLETE(65),
	FILE_FILE_END_PART(66),
	LIST_MAKE(67),
	REPLACE_ALL_EXCEED_LIMIT(80),
	START(0xFF);
	
	private final int code;
	
	private SearchResult(final int code) {
		this.code = code;
	}
	
	protected final int getCode() {
		return this.code;
	}
}
