package com.privenex.thumbnail;

/**
 * Document summary kept in the thumbnail cache next to a file's thumbnail: title, author, last
 * editor and the page and word counts. Filled by ThumbnailCache, read by the file info screens.
 */
public final class DocumentInfo {
	public String title;
	public String author;
	public String modifiedBy;
	public int pageCount;
	public int wordCount;
}
