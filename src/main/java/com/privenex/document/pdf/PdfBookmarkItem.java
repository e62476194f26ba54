/*
 * Holds one PDF bookmark outline entry on the Java side. The constructor copies the engine's
 * PDF_BOOKMARK_LIST_ITEM fields, and toBookmarkListItem() writes them into an item obtained from
 * the engine. Level, expansion and selection exist only here for the list UI and take part in
 * neither copy.
 */
package com.privenex.document.pdf;

import com.privenex.office.evengine.EV.PDF_BOOKMARK_LIST_ITEM;
import com.privenex.office.evengine.EvInterface;

public final class PdfBookmarkItem {

	private long itemId = 0;
	private String title;
	private int titleLength = 0;
	private int bookmarkType = 0;
	private String url;
	private int urlLength = 0;
	private int fontStyle = 0;
	/**
	 * Three colour components, copied element by element so this item keeps its own array rather
	 * than sharing the source's.
	 */
	private float[] color = new float[3];
	private boolean hasKids = false;
	private boolean expanded;
	private boolean selected = false;	
	private int pageNum = 0;
	private int left = 0;	
	private int top = 0;	
	/**
	 * Nesting depth in the outline, set by the caller; it is neither read from nor written to the
	 * engine item.
	 */
	private int level = 0;
	
	public PdfBookmarkItem(PDF_BOOKMARK_LIST_ITEM pdfListItem) {
		
		hasKids = pdfListItem.HasKids;		
		title = pdfListItem.szTitle;
		itemId = pdfListItem.item;
		titleLength = pdfListItem.nTitleLen;
		bookmarkType = pdfListItem.BookmarkType;
		urlLength = pdfListItem.nURLLen;
		url = pdfListItem.szURL;
		color[0] = pdfListItem.color[0];
		color[1] = pdfListItem.color[1];
		color[2] = pdfListItem.color[2];
		fontStyle = pdfListItem.font_style;
		pageNum = pdfListItem.nPageNum;
		left = pdfListItem.left;
		top = pdfListItem.top;
		
	}
	
	public String getTitle() {
		
		return title;
	}
	
	public void setLevel(int level) {
		
		this.level = level;
	}
	
	/**
	 * Keeps titleLength equal to the Java string length of the new title; a null title throws
	 * here.
	 */
	public void setTitle(String title) {
		
		this.title = title;
		titleLength = this.title.length();
	}
	
	public void setExpanded(boolean expanded) {
		
		this.expanded = expanded;
	}
	
	public String getUrl() {
		
		return url;
	}
	
	public long getItemId() {
		
		return itemId;
	}
	
	public int getBookmarkType() {
		
		return bookmarkType;
	}
	
	public boolean hasKids() {
		
		return hasKids;
	}
	
	public int getLevel() {
		
		return level;
	}
	
	public boolean isExpanded() {
		
		return expanded;
	}
	
	public void toggleSelected() {
		
		selected = !selected;
	}
	
	public boolean isSelected() {
		
		return selected;
	}

	/**
	 * Fills an item obtained from the engine with every copied field, so an edited title is sent
	 * with its recomputed length.
	 */
	public PDF_BOOKMARK_LIST_ITEM toBookmarkListItem() {
		
		PDF_BOOKMARK_LIST_ITEM bookmarkItem = EvInterface.getInterface().EV().getPdfBookmarkListItem();		
		bookmarkItem.HasKids = hasKids;		
		bookmarkItem.szTitle = title;
		bookmarkItem.item = itemId;
		bookmarkItem.nTitleLen = titleLength;
		bookmarkItem.BookmarkType= bookmarkType;
		bookmarkItem.nURLLen = urlLength;
		bookmarkItem.szURL = url;
		bookmarkItem.color[0] = color[0];
		bookmarkItem.color[1] = color[1];
		bookmarkItem.color[2] = color[2];
		bookmarkItem.font_style = fontStyle;
		bookmarkItem.nPageNum = pageNum;
		bookmarkItem.left = left;
		bookmarkItem.top = top;		
		
		return bookmarkItem;
	}
}
