/*
 * Called with the paginator's result when a pass ends; -1 signals failure or an unsupported paper
 * size.
 */
package com.privenex.document.text.editsupport;

public interface PaginationListener
{
	public abstract void onPaginated(int pages);
}
