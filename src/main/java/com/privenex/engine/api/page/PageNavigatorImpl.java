/*
 * Turns page-move and editing requests into engine calls, most of them through IEditDocument with
 * a command number, text and options. Several commands pick a different engine call when
 * getDocCategory() returns 2, and deleteSelection picks its call by getDocType(). getEditState
 * copies engine status into the single CaretState held here.
 */
package com.privenex.engine.api.page;

import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;

final class PageNavigatorImpl extends PageNavigator implements E.EV_EDIT_OBJECT_TYPE {

	/**
	 * Reused by every getEditState call, so callers share one object.
	 */
	CaretState caretState = new CaretState(this);
	
	@Override
	public final void movePage(final PageMove moveType, final int page) {
		int type = 0;
		// Engine codes are FIRST 0, PREV 1, NEXT 3, LAST 5 and SETPAGE 6. navigate passes a page
		// number only with SETPAGE and 0 for the rest.
		switch (moveType) {
		case FIRST: 
			type = 0;
			break;
		
		case PREV:
			type = 1;
			break;
			
		case NEXT:
			type = 3;
			break;
			
		case LAST:
			type = 5;
			break;
			
		case SETPAGE:
			type = 6;
			break;
		}
		
		evInterface.IMovePage(type, page);
	}
	
	@Override
	public final void insertText(final String text, final int options) {
		evInterface.IEditDocument(2, 0, text, options);
	}
		
	@Override
	public final void clearSheet(final int clearTarget) {
		// Inputs 0, 1 and 2 become engine targets 2, 0 and 1; any other value does nothing.
		switch (clearTarget) {
		case 0: 
			evInterface.ISheetClear(2);
			break;
		
		case 1:
			evInterface.ISheetClear(0);
			break;
			
		case 2:
			evInterface.ISheetClear(1);
			break;
		}
	}

	@Override
	public final void insertNote(String text) {
		evInterface.IEditDocument(2, 2, text, 1);
	}
	
	@Override
	public final void pasteText(String text, int options) {
		// Category 2 inserts the given text. Other categories ignore text and options and call the
		// engine's form copy-paste with 1, where toggleFormatCopy uses 0.
		if(getDocCategory() == 2)
			evInterface.IEditDocument(4, 0, text, options);
		else
			evInterface.ISetFormCopyPaste(1);
	}
	
	@Override
	public final void insertValue(String text) {
		evInterface.IEditDocument(2, 1, text, 1);
	}
	
	@Override
	public final void insertComment(String text, int options) {
		evInterface.IEditDocument(6, 0, text, options);
	}
	
	@Override
	public final void insertSpecial(String text, int options) {
		evInterface.IEditDocument(3, 0, text, options);
	}
	
	@Override
	public final void selectAll() {
		// Outside category 2 the frame set is cleared before everything is selected.
		if(getDocCategory() != 2)
			evInterface.IClearFrameSet();
		
		evInterface.ISelectAll();		
	}
	
	@Override
	public final void undo() {
		evInterface.IEditDocument(1, 0, null, 0);	
	}
	
	@Override
	public final void redo() {
		evInterface.IEditDocument(0, 0, null, 0);
	}
	
	@Override
	public final void toggleFormatCopy() {
		if(getDocCategory() == 2)
			evInterface.IEditDocument(20, 0, null, 0);
		else
			evInterface.ISetFormCopyPaste(0);
	}
	
	@Override
	public final void deleteSelection() {
		int docType = getDocType();
		// Document types without a case do nothing. In the long group of types, lasso view mode
		// deletes the selected object instead of sending a character.
		switch (docType) {
		case 2:
		case 8:
			evInterface.ICharInsert(0x02, 0x2E, 1);
			break;
			
		case 3:
			evInterface.ICharInsert(0x02, 0x08, 0);
			break;
		
		case 4:
		case 5:
		case 6:
		case 7:
		case 9:
		case 10:
		case 13:
		case 14:
		case 15:
		case 16:
		case 17:
		case 18:
		case 19:
		case 25:
		case 26:
		case 27:
		case 96:
		case 113:
		case 196:
			if(evInterface.IsLassoViewMode_Editor())
				evInterface.ISetObjDelete();
			else
				evInterface.ICharInsert(0x02, 0x08, 0);
			break;
			
		}
	}
	
	@Override
	public final void clearFormat() {
		evInterface.IClearAllFormat();
	}
	
	
	@Override
	public final CaretState getEditState() {
		// Returns null when the engine gives no op info; otherwise it returns the shared
		// caretState, refreshed in place.
		CaretState caretState = null;
		
		EV.BWP_OP_INFO info = evInterface.IGetBWPOpInfo_Editor();
		if(info != null) {
			caretState = this.caretState;
			caretState.caretMode    = info.nCaretMode;
			caretState.statusOp     = info.nStatusOP;
			caretState.objectType   = info.nObjectType;
			caretState.statusOpEx	= info.nStatusOPEx;
		}
		
		return caretState;
	}

	
	@Override
	public final String getMarkString() {
		return evInterface.IGetMarkString();
	}
	
	@Override
	public final boolean isModified() {
		return evInterface.IDocumentModified_Editor();
	}
	
	@Override
	public final long getEditStatus() {
		return evInterface.IGetEditStauts_Editor();
	}
}
