/*
 * Tracked-change kinds; engine codes -1, 1, 2, 4 and 8 map to them in order.
 */
package com.privenex.engine.api.review;

public enum ChangeType {

	NONE,
    TEXT_INSERT, 
    TEXT_DELETE, 
    MEMO_INSERT, 
    MEMO_DELETE;

}
