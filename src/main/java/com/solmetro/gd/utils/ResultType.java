/*
 * Result kinds that ResultEvent and its subclasses carry in their result field.
 */
package com.solmetro.gd.utils;

public enum ResultType {
	UI_PROVISION_PROGRESS_UPDATE,
	UI_PROVISION_PROGRESS_RESULT,
	UI_PASSWORD_SET_RESULT,
	UI_UNLOCK_RESULT,
	UI_REMOTE_UNLOCK_RESULT,
	UI_PKCS_UPDATE;
}
