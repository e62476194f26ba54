package com.privenex.common;

/**
 * Export options the engine asks for while it writes a PDF. Annotations are left out of the PDF
 * output unless the flag is set; pen drawings are requested separately through the save mode.
 */
public final class ExportSettings {

	static boolean pdfOutputWithAnnotation = false;

	public static boolean isPdfOutputWithAnnotation() {
		return pdfOutputWithAnnotation;
	}
}
