/*
 * Lists eight document categories, the values FileItem's category can hold.
 */
package com.privenex.filemanager.item;

public enum DocumentType {
	Document,
	Presentation,
	Image,
	Spreadsheet,
	PdfNote,
	Rtf,
	Csv,
	Hwp
}
