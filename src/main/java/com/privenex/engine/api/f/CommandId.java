/*
 * Memo command codes, sent to the engine by ordinal, so the order of the entries must not change.
 */
package com.privenex.engine.api.f;

public enum CommandId {
	IS_SHOW,
	SET_SHOW,

	ADD,
	SET_STRING,
	DELETE,

	GET_STRING_COUNT,
	GET_STRING,
	GET_ID,
	GET_ACTIVE_ID,
	SET_ACTIVE_ID,
	GET_PREV,
	GET_NEXT,
	
	GOTO_MEMO,
    GET_FIRST_ID,
    GET_LAST_ID,
    DELETE_ALL,
    POS_GET_ID,
    RPLY_ADD,
    GET_PARENT_ID
}
