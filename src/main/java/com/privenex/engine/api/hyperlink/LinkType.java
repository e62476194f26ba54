/*
 * Kinds of sheet hyperlink that getLinkInfo decodes from engine link codes.
 */
package com.privenex.engine.api.hyperlink;

public enum LinkType {
	NONE,
	FILE,
	URL,
	UNC,
	MAIL,
	PHONE,
	CURBOOK,
	NEWBOOK,
	SHEETCELL
}
