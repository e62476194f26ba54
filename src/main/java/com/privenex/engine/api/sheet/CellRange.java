package com.privenex.engine.api.sheet;

/**
 * A block of cells: first and last row and column, and its rectangle on the screen.
 */
public class CellRange {

	public int startRow;
	public int startCol;
	public int endRow;
	public int endCol;

	public int left;
	public int top;
	public int right;
	public int bottom;
}
