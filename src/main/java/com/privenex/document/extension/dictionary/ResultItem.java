/*
 * Holds one dictionary entry: resultId is saved as the selected type, and position preselects the
 * entry in the dialog.
 */
package com.privenex.document.extension.dictionary;

public final class ResultItem
{
	public int resultId;
	public String label;
	public int position;
}
