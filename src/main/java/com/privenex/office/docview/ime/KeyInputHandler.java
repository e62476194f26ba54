/*
 * Translates hardware keyboard events for the document view into calls on the engine interface,
 * the office controller and the event dispatcher, then resyncs the soft keyboard's view of the
 * caret. onKeyDown sorts a key press by modifiers into a Ctrl-only switch, a Ctrl+Shift switch, or
 * a plain/Shift switch. Keys none of these returns on fall through to a shared switch for caret
 * movement, Tab, Enter and paste. Most handled keys call updateCaretPosition(true, true), which
 * reads the selection and composing span from the view's editor connection and pushes them to the
 * InputMethodManager. onKeyUp ends multi-select mode and turns the form copy/paste mode on or off.
 */
package com.privenex.office.docview.ime;

import android.app.Activity;
import android.text.Editable;
import android.text.Selection;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

import com.privenex.base.DebugLog;
import com.privenex.common.toast.ToastHelper;
import com.privenex.engine.api.chart.CharacterStyle;
import com.privenex.engine.api.chart.ImageEffectManager;
import com.privenex.engine.api.chart.SheetEngine;
import com.privenex.engine.api.font.FontInfo;
import com.privenex.engine.api.font.ParagraphApi;
import com.privenex.office.OfficeController;
import com.privenex.office.EngineEvent;
import com.privenex.office.docview.gesture.ModeListener;
import com.privenex.office.docview.view.DocEventDispatcher;
import com.privenex.office.evengine.E.EV_CHAR_INPUT;
import com.privenex.office.evengine.E.EV_DOCTYPE;
import com.privenex.office.evengine.E.EV_EDIT_OBJECT_TYPE;
import com.privenex.office.evengine.E.EV_GUI_EVENT;
import com.privenex.office.evengine.E.EV_STATUS;
import com.privenex.office.evengine.E.EV_VKEYS;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.input.InputMethodHelper;
import com.privenex.polarisoffice.entbiz.drawable.Messages;

/**
 * The view passed in must be an EditorHost, because both key handling and caret updates cast it to
 * reach the editor and its connection.
 */
public class KeyInputHandler implements EV_CHAR_INPUT, EV_DOCTYPE, EV_EDIT_OBJECT_TYPE, EV_GUI_EVENT, EV_STATUS, EV_VKEYS{
	private final String tag = "InputOnKeyProc";

	protected OfficeController officeController = null;
	protected ModeListener modeListener = null;
	protected Activity activity = null;
	/**
	 * Filled lazily from EvInterface.getInterface() by onKeyDown or updateCaretPosition, so
	 * onKeyUp relies on one of those having run first.
	 */
	public EvInterface evInterface = null;
	protected DocEventDispatcher dispatcher = null;
	protected android.view.View view;

	/**
	 * KeyEvnet 처리를 위한 협력 객체들을 설정한다.
	 */
	public KeyInputHandler(ModeListener modeListener, OfficeController officeController, android.view.View view, DocEventDispatcher dispatcher) {
		this.modeListener = modeListener;
		this.officeController = officeController;
		this.dispatcher = dispatcher;
		// The view's context is cast to Activity, so building this handler with a non-Activity
		// context throws ClassCastException; the activity is only used for toasts.
		this.activity = (Activity)view.getContext();

		this.view = view;
	}

	/**
	 * Shared by updateCaretPosition and onKeyDown; each reloads it from the view's editor before
	 * use, so it always reflects the current connection.
	 */
	private EditorInputConnection composingInput = null;

	/**
	 * bSoftCommit drops the composing span from the reported selection; bHardCommit also finishes
	 * composing text and calls modeListener.start(). Every key shortcut passes true for both.
	 */
	public final void updateCaretPosition(boolean bSoftCommit, boolean bHardCommit) {
		if (view != null) {
			// A null connection returns at once, before the engine interface, mode listener or
			// input method manager are touched.
			composingInput = ((EditorHost)view).getEditor().connection;
		}

		if (composingInput == null) {
			return;
		}

		if (this.evInterface == null) {
			this.evInterface = EvInterface.getInterface();
		}

		if (modeListener == null) {
			return;
		}

		if (view == null) {
			return;
		}

		// Nothing is pushed unless the input method is active for this view; otherwise the call is
		// a no-op.
		InputMethodManager imm = InputMethodHelper.getInputMethodManager(view.getContext());
		if (imm == null || !imm.isActive(view)) {
			return;
		}

		int selStart = -1, selEnd = -1;
		// A nonzero batch depth means the editor is inside a batch edit, and the update is skipped
		// so the IME gets no selection that is mid-change.
		int batchEdit = ((EditorHost)view).getEditor().getBatchDepth();

		DebugLog.verbose();
		new StringBuilder("updateCaretPos bSoftCommit=").append(bSoftCommit).append(" bHardCommit=").append(bHardCommit).append(" batchEdit=").append(batchEdit);
		DebugLog.debug();

		// batch edit 중이 아닐 때만 갱신한다.
		if (batchEdit == 0) {
			// Only a full commit resets the composition back color, and only in edit mode 0.
			if (bSoftCommit && bHardCommit) {
				if( modeListener.getEditMode() == 0)
					this.evInterface.ISetCompBackColor(0, 0, 0, 0, -1L, -1L, 0, 1, -1);

				// With an object selected, an empty selection is reported and input restarted, so
				// the IME drops any state tied to the old text position.
				if (modeListener.isObjectSelected()) {
					DebugLog.info();
					imm.updateSelection(view, 0, 0, -1, -1);
					imm.restartInput(view);
				}
			}

			// Finishing composition before reading the selection makes the selection read below
			// reflect the committed text.
			if( bHardCommit ){
				composingInput.finishComposingText();
				modeListener.start();
			}

			// Selection offsets come from the connection's Editable; the platform returns -1 when
			// no selection span is set.
			Editable text = composingInput.getEditable();
			selStart = Selection.getSelectionStart(text);
			selEnd = Selection.getSelectionEnd(text);

			int candStart = -1;
			int candEnd = -1;
			// The composing span is sent only for non-empty text on a non-soft commit; otherwise
			// candStart and candEnd stay -1, which tells the IME there is no composition.
			if (text.length() > 0 && !bSoftCommit) {
				candStart = EditorInputConnection.getComposingSpanStart(text);
				candEnd = EditorInputConnection.getComposingSpanEnd(text);
			}

			// The mode listener gets the selection end before the IME is told, so both see the
			// same caret.
			modeListener.setMode(selEnd);

			new StringBuilder("updateCaretPos").append(" selStart=").append(selStart).append(" sedEnd=").append(selEnd).append(" candStart=").append(candStart).append(" candEnd=").append(candEnd);
			DebugLog.info();
			imm.updateSelection(view, selStart, selEnd, candStart, candEnd);

		}
	}

	/**
	 * PC 키보드 입력등을 처리한다.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;

		if (this.evInterface == null) {
			this.evInterface = EvInterface.getInterface();
		}

		// Loaded before any key is handled; onKeyDown does not use it directly, but
		// updateCaretPosition reloads it too.
		composingInput = ((EditorHost)this.view).getEditor().connection;

		// Only ACTION_DOWN events are handled; any other action returns false.
		if( event.getAction() == KeyEvent.ACTION_DOWN){
			// Ctrl and Shift flags are ORed into the meta state so the engine gets them in caret
			// moves and Tab inserts even if getMetaState lacks them.
			int meta = event.getMetaState();
			if( event.isCtrlPressed()){
				meta |= KeyEvent.META_CTRL_ON;
			}
			if( event.isShiftPressed()){
				meta |= KeyEvent.META_SHIFT_ON;
			}

			// CTRL KEY INPUT
			if( event.isCtrlPressed() && !event.isShiftPressed() ){

				// Keys this switch does not return on, such as arrows with Ctrl, break out to the
				// shared switch below, which then passes meta with the Ctrl flag.
				switch (keyCode) {
				case KeyEvent.KEYCODE_1: case KeyEvent.KEYCODE_2: case KeyEvent.KEYCODE_3:
				case KeyEvent.KEYCODE_A:
				case KeyEvent.KEYCODE_C:
				case KeyEvent.KEYCODE_D:
				case KeyEvent.KEYCODE_F:
				case KeyEvent.KEYCODE_H:
				case KeyEvent.KEYCODE_K:
				case KeyEvent.KEYCODE_M:
				case KeyEvent.KEYCODE_P:
				case KeyEvent.KEYCODE_S:
				case KeyEvent.KEYCODE_V:
				case KeyEvent.KEYCODE_X:
				case KeyEvent.KEYCODE_Y:
				// These shortcuts all go to the dispatcher as command 48 with the raw event, which
				// leaves the key meaning to the dispatcher.
				case KeyEvent.KEYCODE_Z:		dispatcher.onEngineCommand( 48, 0, 0, 0, 0, event);		updateCaretPosition(true, true);	return true;

				// set Bold
				case KeyEvent.KEYCODE_B:
				{
					if( event.isCtrlPressed()) {
						int nBold = 0;
						// Doc type 2 reads bold from SheetEngine, other types from the paragraph
						// character format; 1024 (bit 0x400) is sent only when bold is currently
						// off, so Ctrl+B toggles.
						if(officeController.getDocumentConfig().getDocType() == 2)
						{
							CharacterStyle charStyle = SheetEngine.getInstance().getSheetInfo();
							if( charStyle.bold <= 0)
								nBold = 1024;
						}
						else
						{
							FontInfo attr = ParagraphApi.getInstance().getCharFormat();
							if( (attr.fontAtt & 0x400) == 0)
								nBold = 1024;
						}

						// The 32 here, 64 for italic and 128 for underline pick which attribute
						// the engine changes, with the toggled value beside it.
						officeController.execute( EngineEvent.eOnSetFontStyleEditPanel, 32, nBold, 0, 0, 0);
						updateCaretPosition(true, true);
						return true;
					}
				}
				break;

				// set Italic
				case KeyEvent.KEYCODE_I:
				{
					if( event.isCtrlPressed()) {
						int nItalic = 0;
						if(officeController.getDocumentConfig().getDocType() == 2)
						{
							CharacterStyle charStyle = SheetEngine.getInstance().getSheetInfo();
							if( charStyle.italic <= 0)
								nItalic = 512;
						}
						else
						{
							FontInfo attr = ParagraphApi.getInstance().getCharFormat();
							if((attr.fontAtt & 0x200) == 0)
								nItalic = 512;
						}
						officeController.execute( EngineEvent.eOnSetFontStyleEditPanel, 64, nItalic, 0, 0, 0);
						updateCaretPosition(true, true);
						return true;
					}
				}
				break;

				// set Underline
				case KeyEvent.KEYCODE_U:
				{
					if( event.isCtrlPressed()) {
						// For doc type 2 the character format is written directly instead of going
						// through the controller, and underline counts as on when any of the
						// format's or sheet's underline fields is set.
						if(officeController.getDocumentConfig().getDocType() == 2)
						{
							// 시트는 문자 속성을 직접 설정한다.
							CharacterStyle charStyle = SheetEngine.getInstance().getSheetInfo();
							FontInfo attr = ParagraphApi.getInstance().getCharFormat();
							// With no underline present, fontAtt is set to 256 (bit 0x100) under
							// mask 128, turning it on; otherwise the 0x100 bit is cleared, turning
							// it off.
							if( attr.underlineNum == 0 && charStyle.underline == 0 && charStyle.doubleUnderline == 0)
							{
								attr.underlineNum = 1;
								attr.maskFontAtt = 128;
								attr.fontAtt = 256;
								attr.undo = 1;
							}
							else
							{
								attr.underlineNum = 1;
								attr.maskFontAtt = 128;
								attr.fontAtt &= ~0x100;
								attr.undo = 1;
							}
							ParagraphApi.getInstance().setCharFormat(attr);
						}
						else
						{
							// Same toggle for other doc types: 256 when the 0x100 bit is clear, 0
							// when set.
							int nUnderLine = (ParagraphApi.getInstance().getCharFormat().fontAtt & 0x100) == 0 ? 256 : 0;
							officeController.execute( EngineEvent.eOnSetFontStyleEditPanel, 128, nUnderLine, 0, 0, 0);
						}
						updateCaretPosition(true, true);
						return true;
					}
				}
				break;

				// align left
				case KeyEvent.KEYCODE_L:
				{
					if( event.isCtrlPressed() ) {
						officeController.execute( EngineEvent.eOnSetPAlignEditPanel, 0, 0, 0, 0, 0);
						updateCaretPosition(true, true);
						return true;
					}
				}
				break;

				// align center
				case KeyEvent.KEYCODE_R:
				{
					if( event.isCtrlPressed() ) {
						officeController.execute( EngineEvent.eOnSetPAlignEditPanel, 1, 0, 0, 0, 0);
						updateCaretPosition(true, true);
						return true;
					}
				}
				break;

				// align right
				case KeyEvent.KEYCODE_E:
				{
					if( event.isCtrlPressed() ) {
						officeController.execute( EngineEvent.eOnSetPAlignEditPanel, 2, 0, 0, 0, 0);
						updateCaretPosition(true, true);
						return true;
					}
				}
				break;

				// align justify
				case KeyEvent.KEYCODE_J:
				{
					if( event.isCtrlPressed() ) {
						officeController.execute( EngineEvent.eOnSetPAlignEditPanel, 3, 0, 0, 0, 0);
						updateCaretPosition(true, true);
						return true;
					}
				}
				break;

				// CTRL + ] : font size up
				case KeyEvent.KEYCODE_RIGHT_BRACKET:
				{
					if( event.isCtrlPressed()) {
						FontInfo attr = ParagraphApi.getInstance().getCharFormat();
						// Steps the size up by one and holds it at 127; for example 11 becomes 12,
						// and 127 stays 127.
						int size = (int)attr.fontSize;
						if( size == 127)
							size = (int)attr.fontSize;
						else
							size += 1;
						officeController.execute( EngineEvent.eOnSetFontSizeEditPanel, size, 0, 0, 0, 0);
						updateCaretPosition(true, true);
						return true;
					}
				}
				break;

				// CTRL + [ : font size down
				case KeyEvent.KEYCODE_LEFT_BRACKET:
				{
					if( event.isCtrlPressed()) {
						FontInfo attr = ParagraphApi.getInstance().getCharFormat();
						// Steps the size down by one and holds it at 1; for example 12 becomes 11,
						// and 1 stays 1.
						int size = (int)attr.fontSize;
						if( size == 1)
							size = (int)attr.fontSize;
						else
							size -= 1;
						officeController.execute( EngineEvent.eOnSetFontSizeEditPanel, size, 0, 0, 0, 0);
						updateCaretPosition(true, true);
						return true;
					}
				}
				break;

				default :
					break;
				}

			  }
			else if( event.isCtrlPressed() && event.isShiftPressed()){

				// Ctrl+Shift G and H go to the dispatcher but then break to the shared switch,
				// which has no case for them, so the method returns false for them.
				switch (keyCode) {
				case KeyEvent.KEYCODE_G:
				case KeyEvent.KEYCODE_H:
					dispatcher.onEngineCommand(48, 0, 0, 0, 0, event);
					break;
				case KeyEvent.KEYCODE_COMMA:
					if ( event.isCtrlPressed() && event.isShiftPressed()) {
						FontInfo attr = ParagraphApi.getInstance().getCharFormat();
						int nNextSize = 0;
						// Moves down one size step: by 1 up to 12, to the lower even size up to 28
						// (15 to 14, 14 to 12), then to 28, 36, 48 or 72 below each band, and 120
						// above 120. From 81 to 120 it goes to the lower multiple of ten (85 to
						// 80, 90 to 80), and 1 stays 1.
						if((int)attr.fontSize <= 12 && (int)attr.fontSize > 1)
							nNextSize = (int)attr.fontSize-1;
						else if((int)attr.fontSize <= 28 && attr.fontSize > 12)
							nNextSize = (int)attr.fontSize-2 + (int)attr.fontSize%2;
						else if((int)attr.fontSize > 28 && (int)attr.fontSize <= 36)
							nNextSize = 28;
						else if((int)attr.fontSize > 36 && (int)attr.fontSize <= 48)
							nNextSize = 36;
						else if((int)attr.fontSize > 48 && (int)attr.fontSize <= 72)
							nNextSize = 48;
						else if((int)attr.fontSize > 72 && (int)attr.fontSize <= 80)
							nNextSize = 72;
						else if((int)attr.fontSize > 120)
							nNextSize = 120;
						else
						{
							if((int)attr.fontSize == 1)
								nNextSize = (int)attr.fontSize;
							else
								nNextSize = (int)attr.fontSize-10 + (int)attr.fontSize%10;
						}
						officeController.execute( EngineEvent.eOnSetFontSizeEditPanel, nNextSize, 0, 0, 0, 0);
						updateCaretPosition(true, true);
						return true;
					}
					break;
				case KeyEvent.KEYCODE_PERIOD:
					if ( event.isCtrlPressed() && event.isShiftPressed()) {

						FontInfo attr = ParagraphApi.getInstance().getCharFormat();
						int nNextSize = 0;
						// Moves up one size step: by 1 below 12, to the next even size below 28
						// (13 to 14, 14 to 16), then to 36, 48, 72 or 80, and 127 from 120 up.
						// From 80 to 119 it goes to the next multiple of ten (85 to 90, 80 to 90).
						if((int)attr.fontSize < 12)
							nNextSize = (int)attr.fontSize+1;
						else if((int)attr.fontSize < 28)
							nNextSize = (int)attr.fontSize +2 - (int)attr.fontSize%2;
						else if((int)attr.fontSize >= 28 && (int)attr.fontSize < 36)
							nNextSize = 36;
						else if((int)attr.fontSize >= 36 && (int)attr.fontSize < 48)
							nNextSize = 48;
						else if((int)attr.fontSize >= 48 && (int)attr.fontSize < 72)
							nNextSize = 72;
						else if((int)attr.fontSize >= 72 && (int)attr.fontSize < 80)
							nNextSize = 80;
						else if((int)attr.fontSize >= 120)
							nNextSize = 127;
						else
							nNextSize = (int)attr.fontSize+10 - (int)attr.fontSize%10;
						officeController.execute( EngineEvent.eOnSetFontSizeEditPanel, nNextSize, 0, 0, 0, 0);
						updateCaretPosition(true, true);
						return true;
					}
					break;
				default :
					break;
				}
			}
			else if (!event.isAltPressed() || event.isShiftPressed()){
				// Entered when Alt is not held, or when Alt and Shift are both held; Shift alone
				// with Tab is split off from the other keys here.
				if (!event.isAltPressed() && event.isShiftPressed() && !event.isCtrlPressed()){
					switch (keyCode) {
					// Shift+Tab passes meta as the third argument plus a trailing 1, while plain
					// Tab below passes 0 and meta; the engine tells the two apart by these
					// arguments.
					case KeyEvent.KEYCODE_TAB:		evInterface.ICharInsert(0, 9, meta, 1);	updateCaretPosition(true, true);	return true;
					default:
						break;
					}
				}
				else {
					switch (keyCode) {
					case KeyEvent.KEYCODE_DPAD_DOWN:
					{
						// With doc type 3, no caret and an object type of 0, Down is left
						// unhandled by returning false, so the shared switch's Down case is not
						// reached from here.
						if( officeController.getDocumentConfig().getDocType() == 3 && evInterface.IGetCaretInfo_Editor().bCaret == 0 &&
							evInterface.IGetBWPGrapAttrInfo_Editor().eObjectType == 0)
							return false;

						evInterface.ICaretMove(1, meta);
						updateCaretPosition(true, true);
						return true;
					}

					case KeyEvent.KEYCODE_DPAD_LEFT:
					{
						evInterface.ICaretMove(2, meta);
						updateCaretPosition(true, true);
						return true;
					}

					case KeyEvent.KEYCODE_DPAD_RIGHT:
					{
						evInterface.ICaretMove(3, meta);
						updateCaretPosition(true, true);
						return true;
					}

					case KeyEvent.KEYCODE_SHIFT_LEFT:
					case KeyEvent.KEYCODE_SHIFT_RIGHT:
					{
						// Shift keys alone are sent to the dispatcher without a caret update,
						// since they change no text.
						dispatcher.onEngineCommand( 48, 0, 0, 0, 0, event);
						return true;
					}

					case KeyEvent.KEYCODE_DEL:
					{
						// Backspace and forward delete go to the engine only when no object is
						// selected; otherwise false lets the event be handled elsewhere.
						if( !modeListener.isObjectSelected()) {
							evInterface.ICharInsert(2, 8, 0);
							return true;
						}
						return false;
					}

					case KeyEvent.KEYCODE_FORWARD_DEL:
					{
						if( !modeListener.isObjectSelected()) {
							EvInterface.getInterface().ICharInsert(2, 46, 0);
							return true;
						}
						return false;
					}

					case KeyEvent.KEYCODE_F1:
					case KeyEvent.KEYCODE_F2:
					case KeyEvent.KEYCODE_F12:
					{
						dispatcher.onEngineCommand( 48, 0, 0, 0, 0, event);
						updateCaretPosition(true, true);
						return true;
					}

					// 붙여넣기
					case 221:
					case 231:
					{
						officeController.execute(EngineEvent.ON_PASTE, 0, 0, 0, 0);
						return true;
					}
					default:
						break;
					}
				}
			}

			// Reached for keys the branches above did not return on, including keys pressed with
			// Alt but without Shift; arrows map to caret move codes 0 to 3, Home and End to 4 and
			// 5, Page Up and Down to 6 and 7.
			switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_UP:
			{
				evInterface.ICaretMove(0, meta);
				updateCaretPosition(true, true);
				return true;
			}

			case KeyEvent.KEYCODE_DPAD_DOWN:
			{
				evInterface.ICaretMove(1, meta);
				updateCaretPosition(true, true);
				return true;
			}

			case KeyEvent.KEYCODE_DPAD_LEFT:
			{
				evInterface.ICaretMove(2, meta);
				updateCaretPosition(true, true);
				return true;
			}

			case KeyEvent.KEYCODE_DPAD_RIGHT:
			{
				evInterface.ICaretMove(3, meta);
				updateCaretPosition(true, true);
				return true;
			}

			// Tab and Enter insert the engine's tab and line-break codes here, and the caret is
			// resynced afterwards.
			case KeyEvent.KEYCODE_TAB:		evInterface.ICharInsert(0, 9, 0, meta);		updateCaretPosition(true, true);	return true;
			case KeyEvent.KEYCODE_ENTER:	evInterface.ICharInsert(0, 10, 0);	updateCaretPosition(true, true);	return true;

			case KeyEvent.KEYCODE_PAGE_UP:
			{
				// Doc type 3 does not take paging keys here; false leaves them to the caller.
				if( officeController.getDocumentConfig().getDocType() == 3 )
					return false;

				evInterface.ICaretMove(6, meta);
				updateCaretPosition(true, true);
				return true;
			}

			case KeyEvent.KEYCODE_PAGE_DOWN:
			{
				if( officeController.getDocumentConfig().getDocType() == 3 )
					return false;

				evInterface.ICaretMove(7, meta);
				updateCaretPosition(true, true);
				return true;
			}

			case KeyEvent.KEYCODE_MOVE_HOME:
			{
				// For doc type 1 with editor mode 0, Home and End are left unhandled.
				if( officeController.getDocumentConfig().getDocType() == 1 && EvInterface.getInterface().IGetEditorMode() == 0)
					return false;

				evInterface.ICaretMove(4, meta);
				updateCaretPosition(true, true);
				return true;
			}

			case KeyEvent.KEYCODE_MOVE_END:
			{
				if( officeController.getDocumentConfig().getDocType() == 1 && EvInterface.getInterface().IGetEditorMode() == 0)
					return false;

				evInterface.ICaretMove(5, meta);
				updateCaretPosition(true, true);
				return true;
			}

			// 붙여넣기
			case 221:
			case 231:
			{
				officeController.execute(EngineEvent.ON_PASTE, 0, 0, 0, 0);
				return true;
			}
			default:
				break;
			}



		}

		return ret;
	}

	/**
	 * Returns true only when a Ctrl+Shift key release changes the form copy/paste mode.
	 */
	public boolean onKeyUp( int keyCode, KeyEvent event ){
		boolean ret = false;

		// Runs for every key event, before the action check, so releasing any key with neither
		// Shift nor Ctrl held ends multi-select.
		if( this.modeListener.isMultiSelectMode() && !event.isShiftPressed() && !event.isCtrlPressed() ){
			ImageEffectManager.getInstance().setMultiSelect(false);
			this.modeListener.endMultiSelectMode();
		}

		if( event.getAction() == KeyEvent.ACTION_UP ){
			// Only C and V go on; every other key returns false here without reaching the
			// copy/paste reset below.
			switch( keyCode ){
			case KeyEvent.KEYCODE_C:
				break;
			case KeyEvent.KEYCODE_V:
				// Ctrl+Shift+V turns form copy/paste on and shows a toast, but only when the mode
				// listener allows it; otherwise the release falls to the reset below.
				if( event.isCtrlPressed() && event.isShiftPressed() && this.modeListener.canFormCopyPaste() ){
					this.evInterface.ISetFormCopyPaste( 1 );
					ToastHelper.instance.showShortMessage(this.activity, Messages.formCopyPasteOn );
					return true;
				}
				break;
			default :
				return ret;
			}

			// 서식 복사 모드 해제
			if( event.isCtrlPressed() && event.isShiftPressed()){
				// Ctrl+Shift+C, or Ctrl+Shift+V when turning the mode on is not allowed, turns
				// form copy/paste off and tells the mode listener.
				this.evInterface.ISetFormCopyPaste( 0 );
				ToastHelper.instance.showShortMessage(this.activity, Messages.formCopyPasteOff);
				this.modeListener.onFormCopyPasteOff();
				ret = true;
			}
		}

		return ret;
	}

}
