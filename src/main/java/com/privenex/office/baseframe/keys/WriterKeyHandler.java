/*
 * Routes hardware key presses in the word-processor view to page navigation, text insertion, caret
 * movement and the action bar. After the mode check and the superclass, onKeyDown builds an engine
 * modifier mask and picks one of three branches by modifier state. The branch for unmodified keys
 * sends Up, and Home or End when no page moved, through shared code that checks engine scroll,
 * caret and page state to decide between giving the action bar focus and moving the caret. onKeyUp
 * ends multi-select mode and toggles speech playback from a headset button.
 */
package com.privenex.office.baseframe.keys;

import android.view.KeyEvent;
import android.view.View;

import com.privenex.engine.api.page.PageMove;
import com.privenex.engine.api.page.PageNavigator;
import com.privenex.document.extension.actionbar.ActionBarEvent;
import com.privenex.office.EditMode;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.callbacks.DocumentCallback;
import com.privenex.office.docview.DocViewHost;
import com.privenex.office.docview.gesture.ModeListener;
import com.privenex.office.docview.ime.KeyInputHandler;

public final class WriterKeyHandler extends KeyInputHandler {
	/**
	 * The same object passed to the superclass, kept here with its own type for mode, config and
	 * action bar access.
	 */
	EvBaseViewerFragment viewerFragment;

	public WriterKeyHandler(ModeListener modeListener, EvBaseViewerFragment viewer, View view) {
		super(modeListener, viewer, view, viewer);
		viewerFragment = viewer;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The same modes as the sheet handler refuse the key before the superclass runs.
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

		if(event.getAction() == KeyEvent.ACTION_DOWN)
		{
			int extFlag = event.getMetaState();

			if (event.isCtrlPressed()) {
				extFlag |= 0x00001000; // ctrl flag
			}

			if (event.isShiftPressed()) {
				extFlag |= 0x00000001; // shift flag
			}
			
			// Ctrl without Shift only acts on End; the page still moves but the method then
			// returns false at the end.
			if( event.isCtrlPressed() && !event.isShiftPressed() )
			{
				switch (event.getKeyCode()) 
				{
				case KeyEvent.KEYCODE_MOVE_END:
					PageNavigator.getInstance().movePage(PageMove.LAST, 0);
					break;
				}
			}else if( event.isAltPressed() || !event.isShiftPressed() || event.isCtrlPressed() )
			{
				switch ( event.getKeyCode() ) 
				{
				case KeyEvent.KEYCODE_DPAD_UP:
					break;
				case KeyEvent.KEYCODE_ALT_LEFT:
				case KeyEvent.KEYCODE_ALT_RIGHT:
					viewerFragment.getActionBar().applyEvent( ActionBarEvent.SET_ACTIONBAR_FOCUS, true );
					return true;
				case KeyEvent.KEYCODE_ENTER:
					// In crop mode Enter releases the surface instead of inserting text.
					if (viewerFragment.getToolMode() == EditMode.CROP) 
					{
						((DocViewHost) viewerFragment).releaseSurface();
					}
					else
					{
						// The four-argument overload below is used for Shift+Enter, so plain Enter
						// does not pass the modifier mask.
						evInterface.ICharInsert(0, 10, 0);
						updateCaretPosition( true, true );
					}
					return true;
				// When this check fails, the End case repeats the same check, which then fails
				// too, so Home breaks into the Up handling.
				case KeyEvent.KEYCODE_MOVE_HOME:
					if (viewerFragment.getDocumentConfig().getDocType() == 1 && viewerFragment.canEditText())
					{
						PageNavigator.getInstance().movePage(PageMove.FIRST, 0);
						updateCaretPosition( true, true );
						return true;
					}
					// fall through
				case KeyEvent.KEYCODE_MOVE_END:
					if (viewerFragment.getDocumentConfig().getDocType() == 1 && viewerFragment.canEditText())
					{
						PageNavigator.getInstance().movePage(PageMove.LAST, 0);
						updateCaretPosition( true, true );
						return true;
					}
					break;
				// Any key not listed is refused here, so only Up, Home and End reach the code
				// after the switch.
				default:
					return false;
				}

				// up key handling, also reached by home/end when no page was moved
				if( event.getDeviceId() == 0 && event.isLongPress() == true) 
				{
					// long press moves the focus to the action bar
					viewerFragment.getActionBar().applyEvent( ActionBarEvent.SET_ACTIONBAR_FOCUS, true );
					return true;
				}

				// All four must hold: scrolled to the top, no caret, no selected object and page 1
				// as the current page.
				boolean evt = evInterface.IGetScrollInfo_Editor().nCurPosY <= 0;
				evt = evt && evInterface.IGetCaretInfo_Editor().bCaret == 0;
				evt = evt && evInterface.IGetBWPGrapAttrInfo_Editor().eObjectType == 0 ;
				evt = evt && evInterface.IGetConfig().nCurPage == 1 ;
				if( evt == true )
				{
					view.requestLayout();
					view.clearFocus();
					evInterface.ICancel();
					viewerFragment.getActionBar().applyEvent( ActionBarEvent.SET_ACTIONBAR_FOCUS, true );
					
					return true;
				}

				// caret at the very start of the first page: move the focus to the action bar
				if ( evInterface.IGetCaretPos().nColPos == 0 && evInterface.IGetCaretPos().nParaPos == 0 )
				{
					// Only these document types qualify, and the caret must be shown in a frame
					// type other than 5.
					if(viewerFragment.getDocumentConfig().getDocType() == 1  ||  viewerFragment.getDocumentConfig().getDocType() == 3)
					{
						if ( evInterface.IGetConfig().nCurPage == 1 )
						{
							if ( evInterface.IGetCaretInfo_Editor().bCaret == 1 && evInterface.IGetCaretInfo_Editor().nFrameType != 5 )
							{
								view.clearFocus();
								viewerFragment.getActionBar().applyEvent( ActionBarEvent.SET_ACTIONBAR_FOCUS, true );
								return true;
							}
						}
					}
				}

				// Home and End arrive here too, so they move the caret with the same arguments as
				// Up.
				evInterface.ICaretMove(0, extFlag);
				updateCaretPosition( true, true );
				return true;
			}else 
			{
				// Only Enter is handled with Shift alone; other keys fall through to return false.
				switch ( keyCode ) 
				{
				case KeyEvent.KEYCODE_ENTER:
					evInterface.ICharInsert(0, 10, 0, extFlag);
					updateCaretPosition( true, true );
					return true;
				}
			}
		}
		return false;
	}
	
	@Override
	public boolean onKeyUp( int keyCode, KeyEvent event)
	{
		// As in the sheet handler, releasing Shift and Ctrl ends multi-select before the
		// superclass runs.
		if (modeListener.isMultiSelectMode())
		{
			if (!event.isShiftPressed() && !event.isCtrlPressed())
					viewerFragment.setToolMode(EditMode.NORMAL);
		}

		if (super.onKeyUp(keyCode, event))
			return true;

		// The headset button toggles speech playback only when the document type is 1 and the view
		// is in TTS mode.
		if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK && viewerFragment.getDocumentConfig().getDocType() == 1
				&& viewerFragment.getToolMode() == EditMode.TTS)
		{
			((DocumentCallback) viewerFragment).toggleTtsPlayback();
			return true;
		}
		return false;
	}
}
