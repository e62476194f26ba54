/*
 * Routes hardware key presses in the spreadsheet view to the document engine, the sheet tabs and
 * the action bar. onKeyDown lets the superclass try each key first, then builds an engine modifier
 * mask from the Ctrl and Shift state and handles Ctrl+Tab, Up, Alt and Enter itself. onKeyUp
 * leaves multi-select mode once Shift and Ctrl are both released.
 */
package com.privenex.office.baseframe.keys;

import android.view.KeyEvent;
import android.view.View;

import com.privenex.document.extension.actionbar.ActionBarEvent;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.sheet.SheetController;
import com.privenex.office.sheet.event.SheetTabEvent;
import com.privenex.office.docview.EvBaseView;
import com.privenex.office.docview.gesture.ModeListener;
import com.privenex.office.docview.ime.KeyInputHandler;
import com.privenex.office.EditMode;
import com.privenex.office.evengine.EV.SHEET_SCROLLINFO_EDITOR;
import com.privenex.office.evengine.EvInterface;

public final class SheetKeyHandler extends KeyInputHandler {
	/**
	 * The same object passed to the superclass, kept here with its own type for tool mode,
	 * document config and action bar access.
	 */
	private EvBaseViewerFragment viewerFragment;

	public SheetKeyHandler(ModeListener modeListener, EvBaseViewerFragment viewer, View view) {
		super(modeListener, viewer, view, viewer);
		viewerFragment = viewer;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;

		// In these tool modes the key is refused before the superclass sees it.
		switch (viewerFragment.getToolMode()) {

		case FIND:
		case TTS:
		case PAGE_MOVE:
			return false;
		default:
			break;
		}
		
		if (super.onKeyDown(keyCode, event))
			return true;
		
		// Key-up and repeat-style actions other than ACTION_DOWN are not handled here.
		if (event.getAction() != KeyEvent.ACTION_DOWN)
			return false;
		
		// The mask starts from Android's meta state and gains extra engine bits, so Shift+Up gives
		// a mask with bit 0x1 set, which ICaretMove receives.
		int extFlag = event.getMetaState();

		if (event.isCtrlPressed()) {
			extFlag |= 0x00001000; // ctrl flag
		}

		if (event.isShiftPressed()) {
			extFlag |= 0x00000001; // shift flag
		}
		// Any other modifier mix, including Ctrl+Shift, goes to the second switch.
		if( event.isCtrlPressed() && !event.isShiftPressed() )
		{
			switch (keyCode)
			{
			case KeyEvent.KEYCODE_TAB:
				if( viewerFragment.getDocumentConfig().getDocType() == 2 )
				{
					((SheetController)viewerFragment).handleEvent( SheetTabEvent.REQUEST_FOCUS_CURRENT_SHEET_TAB  );
					return true;
				}
				// Ctrl+Tab in any other document type ends with handled still false.
				break;
			}
		}
		else
		{
			switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_UP:

				if( event.getDeviceId() == 0 && event.isLongPress() ) // long press moves the focus to the action bar
				{
					viewerFragment.getActionBar().applyEvent( ActionBarEvent.SET_ACTIONBAR_FOCUS, true );
					return true;
				}

				// All four checks must hold: view scrolled to the top, no caret, no selected
				// object and the sheet document type.
				boolean evt = evInterface.IGetScrollInfo_Editor().nCurPosY <= 0;
				evt = evt && evInterface.IGetCaretInfo_Editor().bCaret == 0;
				evt = evt && evInterface.IGetBWPGrapAttrInfo_Editor().eObjectType == 0;
				evt = evt && viewerFragment.getDocumentConfig().getDocType() == 2;

				if( evt == true )
				{
					// Treated as the formula editor when text cannot be edited but the active
					// range has a non-zero row.
					boolean isFormulaEditor = !viewerFragment.canEditText() && (
							(evInterface.IGetCellInfo().tActiveRange.nRow1 != 0 || evInterface.IGetCellInfo().tActiveRange.nRow2 != 0)  );

					if( isFormulaEditor == true )
					{
						evInterface.ICaretMove(0, extFlag);
						return true;
					}
					
					if( viewerFragment.canEditText() == false )
					{
						view.requestLayout();
						view.clearFocus();
						evInterface.ICancel();
						viewerFragment.getActionBar().applyEvent( ActionBarEvent.SET_ACTIONBAR_FOCUS, true ); 
						return true;
					}
					else
					{
						// The engine fills the supplied scroll-info object in place before
						// nCurPosY is read.
						SHEET_SCROLLINFO_EDITOR	sheetScrollInfo = EvInterface.getInterface().EV().getSheetScrollInfo();
						EvInterface.getInterface().IGetSheetScrollInfo_Editor(sheetScrollInfo);
						
						// The action bar gets focus here, yet control still falls through to the
						// caret move below.
						if( sheetScrollInfo.nCurPosY == 0 )
						{
							view.requestLayout();
							view.clearFocus();
							evInterface.ICancel();
							viewerFragment.getActionBar().applyEvent( ActionBarEvent.SET_ACTIONBAR_FOCUS, true ); 
						}
					}

				}

				// Every other Up press moves the caret, refreshes its position and consumes the
				// key.
				evInterface.ICaretMove(0, extFlag);
				updateCaretPosition( true, true );
				return true;
			case KeyEvent.KEYCODE_ALT_LEFT:
			case KeyEvent.KEYCODE_ALT_RIGHT:
			{
				viewerFragment.getActionBar().applyEvent( ActionBarEvent.SET_ACTIONBAR_FOCUS, true );
				return true;
			}
			case KeyEvent.KEYCODE_ENTER:
				// Enter is passed to the surface view's editor, and its result becomes the return
				// value.
				handled = ((EvBaseView) ((SheetController) viewerFragment).getSurfaceView()).getEditor().onKeyDown(keyCode, event);
				break;
			default:
				break;
			}
		}

		return handled;
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {

		// Releasing a key with neither Shift nor Ctrl held ends multi-select by restoring NORMAL
		// mode before the superclass handles the release.
		if (modeListener.isMultiSelectMode())
		{
			if (!event.isShiftPressed() && !event.isCtrlPressed())
					viewerFragment.setToolMode(EditMode.NORMAL);
		}

		return super.onKeyUp(keyCode, event);
	}
}
