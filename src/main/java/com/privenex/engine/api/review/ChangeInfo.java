/*
 * Holds one tracked change's text, author and type, filled in by ReviewControlImpl.getChangeInfo.
 */
package com.privenex.engine.api.review;

public final class ChangeInfo {

	public String content;
	public String author;
	public ChangeType type;

	final ReviewControl owner;

	public ChangeInfo(ReviewControl rc) {
		super();
		owner = rc;
	}
}
