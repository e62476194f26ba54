/*
 * Copies page layout between PageLayoutInfo and the engine's PAPER_INFO. setPaperInfo writes
 * fifteen layout fields and applies them with the caller's batch mode. getPaperInfo has the engine
 * fill the structure and copies back those fields, plus paper width, header and footer, which are
 * only read.
 */
package com.privenex.engine.api.g;

import com.privenex.office.evengine.EV.PAPER_INFO;

final class PaperImpl extends PaperManager {

	private PageLayoutInfo paperInfo;

	PaperImpl() {
		// This single layout object is refilled and returned by every getPaperInfo call.
		paperInfo = new PageLayoutInfo(this);
	}

	@Override
	public void setPaperInfo(final int batchMode, final PageLayoutInfo paperInfo) {
		// Fields not assigned below, such as width, header and footer, are passed on as they are
		// in the structure that getPaperInfo returns.
		PAPER_INFO info = evInterface.EV().getPaperInfo();
		info.nBottom		= paperInfo.bottom;
		info.nLeft			= paperInfo.left;
		info.nPaperMargin	= paperInfo.paperMargin;
		info.nDirection		= paperInfo.direction;
		info.nRight			= paperInfo.right;
		info.nPaperSize		= paperInfo.paperSize;
		info.nTop			= paperInfo.top;
		info.nPageApply		= paperInfo.pageApply;
		info.nPaperMask		= paperInfo.paperMask;
		info.nColNum		= paperInfo.colNum;
		info.bEqualWidth		= paperInfo.equalWidth;
		info.bBorderLine		= paperInfo.borderLine;
		info.nColWid		= paperInfo.colWid;
		info.nColSpace		= paperInfo.colSpace;
		info.bSectionType		= paperInfo.sectionType;
		evInterface.ISetPaperInfo(batchMode, info);
	}
	
	/**
	 * Passes straight through to the engine.
	 */
	@Override
	public void setPageBreak(final int nPageNumber) {
		evInterface.ISetPageBreakEvent(nPageNumber);
	}
	@Override
	public int getSectionDocumentInfo() {
		return evInterface.IGetSectionDocumentInfo();
	}


	@Override
	public PageLayoutInfo getPaperInfo() {
		PAPER_INFO evPaperInfo = evInterface.EV().getPaperInfo();
		// The engine fills evPaperInfo in place before its fields are copied out.
		evInterface.IGetPaperInfo(evPaperInfo);
		paperInfo.bottom		= evPaperInfo.nBottom;
		paperInfo.left			= evPaperInfo.nLeft;
		paperInfo.paperMargin	= evPaperInfo.nPaperMargin;
		paperInfo.direction		= evPaperInfo.nDirection;
		paperInfo.right			= evPaperInfo.nRight;
		paperInfo.paperSize		= evPaperInfo.nPaperSize;
		paperInfo.top			= evPaperInfo.nTop;
		paperInfo.pageApply		= evPaperInfo.nPageApply;
		paperInfo.paperMask		= evPaperInfo.nPaperMask;
		paperInfo.colNum		= evPaperInfo.nColNum;
		paperInfo.equalWidth	= evPaperInfo.bEqualWidth;
		paperInfo.borderLine	= evPaperInfo.bBorderLine;
		paperInfo.colWid		= evPaperInfo.nColWid;
		paperInfo.colSpace		= evPaperInfo.nColSpace;
		paperInfo.sectionType	= evPaperInfo.bSectionType;
		paperInfo.paperMask		= evPaperInfo.nPaperMask;
		// Paper width, header and footer come only from the engine, since setPaperInfo never
		// writes them.
		paperInfo.paperWidth	= evPaperInfo.nPaperWidth;
		paperInfo.header		= evPaperInfo.nHeader;
		paperInfo.footer		= evPaperInfo.nFooter;
		return paperInfo;
	}
}
