/*
 * Plain holder for one annotation's page, type, colour index, item index, text and four-value
 * rectangle.
 */
package com.privenex.document.pdf;

public final class PdfAnnotInfo  {

	public int pageIndex = 0;
	public int annotType = 0;
	public int colorIndex = 0;
	public int itemIndex = 0;
	public String text = "";
	public float rect[] = new float[4];
}
