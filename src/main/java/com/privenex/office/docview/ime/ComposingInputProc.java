/*
 * Keeps a small Editable that mirrors the document text around the engine caret, so that an input
 * method can compose against it through an EditorInputConnection. Key events pass first through a
 * TextKeyListener working on that Editable and are then forwarded to the view's KeyInputHandler
 * or, when there is none, to the PhSurfaceEventHandler listener. A ComposingSpanWatcher attached
 * as a span reports each text change back through the shared fields of this class. reloadFromCaret
 * rebuilds the Editable from up to 100 characters on each side of the engine caret, and it runs
 * after arrow or Enter keys and when the watcher finds the Editable empty or too long. setListener
 * must be called before keys arrive, because it is the only place that looks up the
 * KeyInputHandler.
 */
package com.privenex.office.docview.ime;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.KeyListener;
import android.text.method.TextKeyListener;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

import com.privenex.base.DebugLog;
import com.privenex.engine.api.DocumentEngine;
import com.privenex.util.DisplayUtil;
import com.privenex.engine.api.page.PageNavigator;
import com.privenex.office.input.InputMethodHelper;
import com.privenex.office.docview.gesture.PhSurfaceEventHandler;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

/**
 * Shares its package-private fields (listener, evEngine, view, the composing-range fields and the
 * flags) with ComposingSpanWatcher, which reads and writes them directly.
 */
public final class ComposingInputProc implements InputHandler, E.EV_DOCTYPE, E.EV_GUI_EVENT, E.EV_STATUS {
	private final String tag = "InputIMEProc";
	/**
	 * Receives text, pen-type and fallback key events; most forwarding steps are skipped while it
	 * is null.
	 */
	PhSurfaceEventHandler listener = null;
	protected ComposingSpanWatcher spanWatcher;
	/**
	 * Fetched lazily from EvInterface.getInterface() by this class and by the watcher, and shared
	 * by both.
	 */
	EvInterface evEngine  = null;
	/**
	 * Number of characters read from the engine on each side of the caret when the editable is
	 * rebuilt.
	 */
	private final int contextLength = 100;
	/**
	 * Created on the first createInputConnection call, so getBatchDepth reports 0 until then.
	 */
	BatchEditState batchEdit;
	/**
	 * Local copy of the text around the caret; it is replaced whole on each reload, so its offsets
	 * are not document offsets.
	 */
	protected Editable editable = null;
	View view;
	/**
	 * Created once and returned again on every later createInputConnection call.
	 */
	protected EditorInputConnection connection = null;
	/**
	 * Replaced on each reload with a listener whose capitalization matches the text before the
	 * caret.
	 */
	protected KeyListener keyListener = null;

	// ---------------------
	// Editing control
	// ---------------------
	protected boolean inputEnabled = true; // True while the editable holds a
											// composing span.
	protected boolean ignoreChanges = false; // True to skip the next text
												// change.
	public boolean keyInProgress = false; // True while a key is being
											// handled.
	protected boolean needsReset = false; // True if the editable is reloaded
											// from the caret on key up.

	private KeyInputHandler keyHandler = null;

	// ---------------------
	// Composing spans
	// ---------------------
	protected boolean spanRemoved = false;
	/**
	 * Set when a composing range at offset 0 is deleted with the caret at 0; cleared by the next
	 * change made with the caret past 0.
	 */
	protected boolean spanAtStart = false;
	/**
	 * Bounds of the last removed BackgroundColorSpan, written by the watcher and read once on the
	 * following text change.
	 */
	protected int compStart;
	protected int compEnd;

	final String initComposingCommand = "imeAction:initComposing";
	
	/**
	 * Starts with an empty editable, caret at 0, sentence capitalization, and the watcher attached
	 * over the empty text.
	 */
	public ComposingInputProc(View whichview) {
		super();
		view = whichview;
		if (this.editable == null) {
			this.editable = Editable.Factory.getInstance().newEditable("");
			Selection.setSelection(this.editable, 0);
		}
		
		// Sentence capitalization suits an empty buffer; reloadFromCaret later switches it to none
		// when the caret is not at a line start.
		this.keyListener = TextKeyListener.getInstance(false, TextKeyListener.Capitalize.SENTENCES);
		
		installSpans();
	}

	// Cuts the text at the first tab and drops a trailing line feed.
	private static CharSequence normalizeTrailing(final CharSequence str) {
		DebugLog.trace();
		new StringBuilder("getANormalizeString str : ").append(InputMethodHelper.toHexDump(str.toString()));
		DebugLog.debug();
		String string = str.toString();
		int length = string.length();
		if (length != 0) {
			{
				// A tab at index 0 that is not the last character matches none of the branches
				// below, so the string stays unchanged and the loop still stops at it.
				int t = length - 1;
				for (int i = 0; i <= t; i++) {
					// Only the first tab counts. For example "abc\tdef" becomes "abc", and "abc\t"
					// becomes "" because the tab is the last character.
					if (string.codePointAt(i) == 0x09) {
						if (i == t) {
							string = "";
						} else if ((i > 0)) {
							// When a period at index 1 or later comes right before the tab, the
							// cut starts two characters before the tab, so "ab.\tx" becomes "a".
							if ((string.codePointAt(i - 1) == 0x2e)
									&& (i > 1)) {
								string = string.substring(0, i - 2);
							} else {
								string = string.substring(0, i);
							}
						}
						new StringBuilder("getANormalizeString t: ").append(t).append(" tstr2: ")
								.append(InputMethodHelper.toHexDump(string));
						DebugLog.debug();
						break;
					}
				}
			}
			// Only one line feed is dropped, so "ab\n" becomes "ab".
			if ( (string.length() > 0 && string.codePointAt(string.length() - 1) == 0x0A)){
				string = string.substring(0, string.length() - 1);
			}
		} else {
			string = "";
		}
		return string;
	}

	/**
	 * Both spans use INCLUSIVE_INCLUSIVE and start at 0 on the current length, so they grow with
	 * text inserted at either end and keep covering the whole buffer, even when it starts empty.
	 */
	private void installSpans() {
		final int wholelen = editable.length();
		if (!(editable instanceof Spannable)) {
			return;
		}

		// Replace any previous watcher, then attach the watcher and the key
		// listener over the whole text.
		final Spannable s = (Spannable) editable;
		// Removing earlier watcher spans first keeps a single watcher attached, so each change is
		// reported once.
		final ComposingSpanWatcher[] o = s.getSpans(0, s.length(), ComposingSpanWatcher.class);
		for (int i = 0; i < o.length; ++i) {
			s.removeSpan(o[i]);
		}
		// The same watcher instance is reused on every call.
		if (spanWatcher == null) {
			spanWatcher = new ComposingSpanWatcher(this, (byte) 0);
		}
		// The priority of 100 puts the watcher ahead of lower-priority spans, such as the key
		// listener span, when the text notifies its watchers.
		s.setSpan(spanWatcher, 0, wholelen, (100 << Spannable.SPAN_PRIORITY_SHIFT) | Spannable.SPAN_INCLUSIVE_INCLUSIVE);

		// TextKeyListener is itself a SpanWatcher, so attaching it as a span lets it follow
		// changes to the text.
		if (keyListener != null) {
			s.setSpan(this.keyListener, 0, wholelen, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		}
	}

	public final KeyListener getKeyListener() {
		return keyListener;
	}

	/**
	 * Called when an input method connects; it fills in outAttrs so that the IME's view of the
	 * selection starts in step with the editable.
	 */
	@Override
	public final InputConnection createInputConnection(final EditorInfo outAttrs) {
		if (this.connection == null) {
			this.connection = new EditorInputConnection(view, this);
		}
		if (this.batchEdit == null) {
			this.batchEdit = new BatchEditState(this);
		}

		// Both branches turn off the Enter action and the extract UI; tablets also turn off
		// fullscreen, while phones instead ask for ASCII-capable keyboards.
		if (DisplayUtil.isTablet()) {

			outAttrs.imeOptions |= (EditorInfo.IME_FLAG_NO_ENTER_ACTION | EditorInfo.IME_FLAG_NO_EXTRACT_UI
					| EditorInfo.IME_FLAG_NO_FULLSCREEN | EditorInfo.IME_ACTION_NONE);
		} else {
			outAttrs.imeOptions |= (EditorInfo.IME_FLAG_FORCE_ASCII | EditorInfo.IME_FLAG_NO_ENTER_ACTION
					| EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_NONE);
		}
		// Suggestions are turned off, and the IME is told to capitalize sentences to match the
		// default key listener.
		outAttrs.inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
				| InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;

		// The selection of the local editable is reported, not the document selection, because the
		// IME edits only this buffer.
		outAttrs.initialSelStart = Selection.getSelectionStart(this.editable);
		outAttrs.initialSelEnd = Selection.getSelectionEnd(this.editable);

		return connection;
	}

	/**
	 * A non-negative end from getComposingSpanEnd counts as an active composing span.
	 */
	public final boolean hasComposingSpan() {
		boolean hasSpan = EditorInputConnection.getComposingSpanEnd(this.editable) >= 0;
		return hasSpan;
	}

	/**
	 * The view must implement EditorHost or the cast throws; until this is called keyHandler stays
	 * null and keys fall back to the listener.
	 */
	public final void setListener(PhSurfaceEventHandler listener) {
		this.listener = listener;
		keyHandler = ((EditorHost) view).getKeyInputHandler();
	}

	/**
	 * Forwards the text to the listener as text input; nothing happens when no listener is set.
	 */
	public final void setPrevText(CharSequence text) {
		new StringBuilder("setPrevText : ").append(text);
		DebugLog.debug();
		if (listener != null) {
			listener.onTextInput(text);
		}
	}

	public final void setKeyInProgress(boolean isKeyInProgress) {
		DebugLog.debug();
		keyInProgress = isKeyInProgress;
	}

	/**
	 * Keys go through the local key listener first so that the editable stays in step with the
	 * IME, and are then handed to the document handlers where the document must act.
	 */
	@Override
	public final boolean onKeyDown(final int keyCode, final KeyEvent event) {
		boolean handled = true;

		// Each key down starts a fresh key cycle; needsReset is cleared here and set again only
		// for arrow and Enter keys.
		setKeyInProgress(true);
		setNeedsReset(false);

		int action = event.getAction();

		// Up, Down and Enter only set needsReset and then break, so they still reach the key
		// listener below; onKeyUp then reloads the editable from the caret.
		if (action == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_UP:
			case KeyEvent.KEYCODE_DPAD_DOWN:
			case KeyEvent.KEYCODE_ENTER:
				setNeedsReset(true);
				break;

			case KeyEvent.KEYCODE_DEL:
				// With nothing to delete locally, Delete goes to the document handler, so it
				// removes text before the caret in the document; it returns true when no listener
				// is set.
				if ((editable.length() <= 0) || (Selection.getSelectionEnd(this.editable) <= 0)) {
					if (listener != null) {
						if (keyHandler != null) {
							return keyHandler.onKeyDown(keyCode, event);
						}
						else if (listener instanceof PhSurfaceEventHandler) {
							return listener.onKeyDown(keyCode, event);
						}
					}
					return true;
				}
				// Otherwise the delete is applied to the editable, and when the key listener
				// accepts it the caret is updated in both directions; the key is always reported
				// as handled.
				if (keyListener != null) {
					DebugLog.debug();
					if (keyListener.onKeyDown(view, editable, keyCode, event)) {
						DebugLog.debug();
						if(keyHandler != null)
							keyHandler.updateCaretPosition(true,true);
					}
				}
				return true;

			default:
				break;
			}
		}

		// A key the listener consumes is not forwarded, except Alt and Shift, which the document
		// handler still needs for its modifier state, and Enter when the engine document type is
		// 2.
		if (keyListener != null) {
			DebugLog.verbose();
			if (keyListener.onKeyDown(this.view, this.editable, keyCode, event)) {
				DebugLog.verbose();
				if (listener != null) {
					// When no listener is set, a consumed key returns true without any forwarding.
					switch (keyCode) {
					case KeyEvent.KEYCODE_ALT_LEFT:
					case KeyEvent.KEYCODE_SHIFT_LEFT:
						if (keyHandler != null) {
							return keyHandler.onKeyDown(keyCode, event);
						}
						if (listener instanceof PhSurfaceEventHandler) {
							handled = listener.onKeyDown(keyCode, event);
						}
						return handled;

					case KeyEvent.KEYCODE_ENTER:
						// For any other document type a consumed Enter stops here, and the
						// editable is reloaded on key up.
						if (DocumentEngine.getInstance().getDocType() == 2) {
							if (keyHandler != null) {
								return keyHandler.onKeyDown(keyCode, event);
							}
							if (listener instanceof PhSurfaceEventHandler) {
								return listener.onKeyDown(keyCode, event);
							}
						}
						return true;
					}
				}
				return true;
			}
		}

		// Keys the key listener declines go to the key handler, or else to the listener; with
		// neither, handled stays true.
		if (listener != null) {
			if (keyHandler != null) {
				handled = keyHandler.onKeyDown(keyCode, event);
			}
			else if (listener instanceof PhSurfaceEventHandler) {
				handled = listener.onKeyDown(keyCode, event);
			}
		}
		return handled;
	}

	/**
	 * Sets the batch depth to 0 however deep the nesting was, then updates the caret position.
	 */
	public final void resetComposing() {
		if (batchEdit != null) {
			batchEdit.batchDepth = 0;
		}
		if(keyHandler != null)
			keyHandler.updateCaretPosition(true,true);
		// Only active in the FT03 build flavor.
		if ("FT01".equals("FT03"))
		{
			InputMethodManager imm = (InputMethodManager)view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm != null)
				imm.sendAppPrivateCommand(view, initComposingCommand, null);
		}
	}

	public final void setNeedsReset(boolean prevNeedsReset) {
		DebugLog.debug();
		needsReset = prevNeedsReset;
	}

	/**
	 * Mirrors onKeyDown; only when the key listener declines a key does the code reach the reload
	 * and flag reset at the end.
	 */
	@Override
	public final boolean onKeyUp(int keyCode, KeyEvent event) {

		int action = event.getAction();
		if (action == KeyEvent.ACTION_UP) {

			switch (keyCode) {
			// Delete key up always returns true: the key listener handles it while the editable
			// has text, and the key handler gets it once the editable is empty.
			case KeyEvent.KEYCODE_DEL:
				if (editable.length() > 0) {
					if (keyListener != null) {
						DebugLog.verbose();
						if (keyListener.onKeyUp(this.view, this.editable, keyCode, event)) {
							DebugLog.verbose();
							return true;
						}
					}
					return true;
				} else {
					// This branch returns before keyInProgress and needsReset are cleared at the
					// end of the method.
					if (keyHandler != null)
						keyHandler.onKeyUp(keyCode, event);
					return true;
				}
			}
		}

		// A consumed key up returns here without the reload; only Alt and Shift are also passed on
		// to the key handler.
		if (keyListener != null) {
			DebugLog.debug();
			if (keyListener.onKeyUp(this.view, this.editable, keyCode, event)) {
				DebugLog.debug();
				if (listener != null) {
					switch (keyCode) {
					case KeyEvent.KEYCODE_ALT_LEFT:
					case KeyEvent.KEYCODE_SHIFT_LEFT:
						if (keyHandler != null) {
							keyHandler.onKeyUp(keyCode, event);
						}
						return true;
					}
				}
				return true;
			}
		}

		// needsReset was set on key down for arrow and Enter keys, so the buffer is rebuilt once
		// the caret has moved in the document.
		if (needsReset) {
			reloadFromCaret();
		}
		setKeyInProgress(false);
		setNeedsReset(false);
		if (keyHandler != null) {
			keyHandler.onKeyUp(keyCode, event);
		}
		return true;
	}

	public final void setInputEnabled(boolean newInputEnabled) {
		DebugLog.debug();
		inputEnabled = newInputEnabled;
	}

	/**
	 * Decrements with no lower bound, so extra calls drive the depth below 0 until resetComposing
	 * sets it back; the caret update runs either way, and the result is always true.
	 */
	public final boolean endBatchEdit() {
		if (batchEdit != null) {
			batchEdit.batchDepth--;
			new StringBuilder("endBatchEdit ").append(batchEdit.batchDepth);
			DebugLog.debug();
		}
		if(keyHandler != null)
			keyHandler.updateCaretPosition(false,false);
		return true;
	}

	public final void setIgnoreChanges(boolean value) {
		DebugLog.debug();
		ignoreChanges = value;
	}

	/**
	 * Returns the listener's pointer-drawing state; false when no listener is set.
	 */
	public final boolean isComposingAllowed() {
		boolean isPointerDrawing = false;
		DebugLog.trace();
		DebugLog.debug();
		if (listener != null) {
			isPointerDrawing = listener.isPointerDrawing();
		}
		return isPointerDrawing;
	}

	/**
	 * Passes the flag straight to setSuppressed, so true suppresses the connection; nothing
	 * happens before createInputConnection has run.
	 */
	public final void setConnectionActive(boolean isActive) {
		if (connection != null) {
			connection.setSuppressed(isActive);
		}
	}

	public final boolean isNeedsReset() {
		return needsReset;
	}

	public final boolean isInputEnabled() {
		return inputEnabled;
	}

	public final boolean isIgnoreChanges() {
		return ignoreChanges;
	}

	public final Editable getEditable() {
		return editable;
	}

	/**
	 * Returns 0 while no connection has been created.
	 */
	public final int getBatchDepth() {
		return (batchEdit != null) ? batchEdit.batchDepth : 0;
	}

	/**
	 * Rebuilds the editable from the engine text around the caret and places the selection so that
	 * its end matches the document caret.
	 */
	public final void reloadFromCaret() {
		DebugLog.trace();
		DebugLog.debug();
		if ( evEngine == null )
			evEngine = EvInterface.getInterface();
		// Two characters are enough to tell whether the caret sits at a line start, which picks
		// the capitalization of the new key listener.
		String string = evEngine.IGetCaretBeforeString(2);
		setIgnoreChanges(true);
		// Clears the meta-key state the old listener left on the editable before it is replaced.
		TextKeyListener.clear(this.editable);

		if (string != null && string.length() > 0)
		{
			if (string.charAt(string.length() -1) != '\n')
			{
				this.keyListener = TextKeyListener.getInstance(false, TextKeyListener.Capitalize.NONE);
			}
			else
				this.keyListener = TextKeyListener.getInstance(false, TextKeyListener.Capitalize.SENTENCES);

		}
		else
			this.keyListener = TextKeyListener.getInstance(false, TextKeyListener.Capitalize.SENTENCES);

		// The new key listener only takes effect once it is attached as a span again.
		installSpans();

		if ( evEngine == null )
			evEngine = EvInterface.getInterface();
		// Up to contextLength characters are read on each side, so the editable never holds more
		// than 200 characters.
		String beforeStr = evEngine.IGetCaretBeforeString(contextLength);

		String afterStr = evEngine.IGetCaretAfterString(contextLength);

		String afterText = "";
		if (beforeStr != null && beforeStr.length() > 0) {

			DebugLog.debug();
			
			DebugLog.trace();
			new StringBuilder("getBNormalizeString str : ").append(InputMethodHelper.toHexDump(beforeStr.toString()));
			DebugLog.debug();
			// Keep only the text after the last tab.
			String string2 = beforeStr.toString();
			// Keeps only the text after the last tab, for example "ab\tcd" becomes "cd"; a tab at
			// the very end leaves nothing.
			int length = string2.length();
			if (length != 0) {
				{
					int t = length - 1;
					for (int i = t; i >= 0; i--) {
						// The scan runs backward, so only the last tab counts.
						if (string2.codePointAt(i) == 0x09) {
							if (i == t) {
								string2 = "";
							} else {
								string2 = string2.substring(i + 1, string2.length());
							}
							new StringBuilder("getBNormalizeString t: ").append(t).append(" tstr2: ")
									.append(InputMethodHelper.toHexDump(string2));
							DebugLog.debug();
							break;
						}
					}
				}
			} else {
				string2 = "";
			}
			
			afterText = string2.toString();
			DebugLog.debug();
			
			// beforeStr now holds only the part after the tab, and its length becomes the caret
			// offset in the editable.
			beforeStr = afterText;
		}

		// Example: before "x\tHello " and after "world\tfoo\n" give "Hello world", with the caret
		// at 6.
		if (afterStr != null && afterStr.length() > 0) {
			DebugLog.debug();
			String normalizedAfter = normalizeTrailing(afterStr).toString();
			DebugLog.debug();
			afterText = afterText + normalizedAfter;
		}

		// Set again just before the replace, because the watcher clears the flag after the first
		// change it sees; the rebuild is then not reported back to the document.
		setIgnoreChanges(true);
		boolean isOP = false;
		// The editable is filled only when there is text after the last tab before the caret;
		// otherwise it is emptied with the caret at 0, even when there is text after the caret.
		if (afterText.length() > 0 && beforeStr != null && beforeStr.length() > 0 )
		{
			this.editable.replace(0, this.editable.length(), afterText);
			int len = beforeStr.length();
			
			int nTextOP = -1;
			EV.BWP_OP_INFO stOPInfo = EvInterface.getInterface().IGetBWPOpInfo_Editor();
			
			// The first flag checked wins, and either one places the caret at the end of the
			// before text with no selection.
			if ( ( stOPInfo.nStatusOP & 0x4000000) == 0x4000000 )
				nTextOP = 0x4000000;
			else if ( ( stOPInfo.nStatusOP & 0x8000000) == 0x8000000 )
				nTextOP = 0x8000000;
				
			isOP = nTextOP == 0x4000000 || nTextOP == 0x8000000;
			
			if(isOP)
				Selection.setSelection(editable, beforeStr == null ? 0 : len );
			else{
				try {
					String MarkString = PageNavigator.getInstance().getMarkString();
					if( MarkString != null )
					{
						if( MarkString.length() > 0)
						{
							// Selects the last MarkString.length() characters before the caret,
							// clamped at 0; with len 6 and a mark of "abc" the selection is 3 to
							// 6.
							int begin = ( len - MarkString.length() );
							if( begin < 0) begin = 0;
							Selection.setSelection(editable, begin, len);
						}
						else
							Selection.setSelection(editable, len);
					}
					else
						Selection.setSelection(editable, len);
				 } catch (IndexOutOfBoundsException e) {
					// A selection outside the text falls back to an empty buffer with the caret at
					// 0.
					editable.clear();
					Selection.setSelection(editable, 0);
				}
			}
			
		} else {
			editable.clear();
			Selection.setSelection(editable, 0);
		}
		
		// Reports the new caret offset within the editable to the listener.
		if ( listener != null )
			listener.onPenTypeChanged( Selection.getSelectionEnd(this.editable) );
		
		// Turns the flag off in case no text change consumed it.
		setIgnoreChanges(false);
		new StringBuilder("clearEditalbe selection= ").append(Selection.getSelectionEnd(this.editable))
				.append(" content= ").append((Object) this.editable)
				.append(" hexa= ").append(InputMethodHelper.toHexDump(this.editable.toString()));
		DebugLog.debug();
	}
}
