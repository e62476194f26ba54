/*
 * Page-move kinds that movePage turns into numeric engine move codes.
 */
package com.privenex.engine.api.page;

public enum PageMove {
	FIRST,
	PREV,
	NEXT,
	LAST,
	SETPAGE
}
