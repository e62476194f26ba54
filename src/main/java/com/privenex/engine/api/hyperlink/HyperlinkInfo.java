/*
 * Plain data holder for one hyperlink, filled by the hyperlink manager's getLinkInfo; the
 * constructor starts with no link, empty strings, zero page and sheet, NONE type and START_DOC
 * action.
 */
package com.privenex.engine.api.hyperlink;

public final class HyperlinkInfo {
	
	final HyperlinkManager owner;
	
	public LinkType linkType;
	public boolean use;
	public boolean autoHyper;       /* 자동 하이퍼링크 인지에 대한 변수 */
	public String text;
	public String link;
	public LinkAction action;
	public int pageNum;
	
	public int sheet;
	
	public String cell;
	
	public HyperlinkInfo(HyperlinkManager owner) {
		this.owner = owner;
		
		use = false;
		autoHyper=false;
		text = "";
		link = "";
		pageNum = 0;
		sheet=0;
		cell="";
		linkType = LinkType.NONE;
		action = LinkAction.START_DOC;
		
	}
}
