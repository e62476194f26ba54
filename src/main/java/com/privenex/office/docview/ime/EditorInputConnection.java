/*
 * Connects the soft keyboard to the Editable owned by a ComposingInputProc host. Commit and
 * composing calls clear the host's key-in-progress and reset flags, then defer to
 * BaseInputConnection. Deletions and cursor-caps queries also use the EvInterface engine:
 * characters the IME asks to delete beyond the buffer's edges are sent to the engine through
 * ICharInsert. setSuppressed lets the owner drop incoming IME text while batch-edit depth is
 * counted on the host.
 */
package com.privenex.office.docview.ime;

import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.method.KeyListener;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;

import com.privenex.base.DebugLog;
import com.privenex.office.input.InputMethodHelper;
import com.privenex.office.evengine.EvInterface;

public final class EditorInputConnection extends BaseInputConnection {
    /**
     * Supplies the Editable, key listener and input flags. commitText, setComposingText and
     * getExtractedText call it without a null check, so it must be non-null for them.
     */
    private final ComposingInputProc host;
    private final View view;
    
    private boolean suppressed = false;
    
    public EditorInputConnection(View targetView, ComposingInputProc hostView) {
        super(targetView, true);
        this.view = targetView;
        this.host = hostView;
    }

    // Private methods *************************************************************************
    private int getComposingLength() {
    	// Returns the length of the composing span, ordering its ends first. With no span (-1), it
    	// falls back to the selection length, clamped at 0. Example: a span reported as 5..2 gives
    	// 3; with no span and a selection of 4..7, it also gives 3.
    	Editable content = getEditable();
    	if(content == null) return 0;
    	
    	int composingstart = getComposingSpanStart(content);
    	int composingend = getComposingSpanEnd(content);
    	
    	String szDebug = "Composing span: "+composingstart+" to "+composingend;
    	DebugLog.e();
    	int a = 0, b = 0, n_len = 0;
    	
	    if(composingend < composingstart) {
	    	a = composingend;
	    	b = composingstart;
	    } else {
	    	a = composingstart;
	    	b = composingend;
	    }

	    if( a == -1 || b == -1 )
	    {
	    	a = Selection.getSelectionStart(content);
	    	b = Selection.getSelectionEnd(content);
	    	if( a < 0 ) a = 0;
	    	if( b < 0 ) b = 0;
	    	if( b < a ) {
	    		int temp;
	    		temp = a;
		    	a = b;
		    	b = temp;
	    	}
	    }
	    
	    n_len = b - a;
		return n_len;
    }
    
    /** While set, commitText and setComposingText are ignored. */
    public final void setSuppressed(boolean bSuppress)
    {
    	suppressed = bSuppress;
    }
    
    // BaseInputConnection 메소드(오버라이딩) **********************************************************
    @Override
    public final boolean beginBatchEdit() {
        // counts nested batch edits
        if ( host.batchEdit != null ) {
        	// Only the begin side counts here; endBatchEdit defers to host.endBatchEdit() and does
        	// not touch batchDepth.
        	host.batchEdit.batchDepth++;
        	String szDebug = "beginBatchEdit " + host.batchEdit.batchDepth;
        	DebugLog.e();
        }
        
        return true;
    }
	@Override
	public final boolean clearMetaKeyStates(int states) {
		// Returns false only when there is no Editable. An AbstractMethodError is caught so that a
		// key listener lacking clearMetaKeyState is passed over.
		final Editable content = getEditable();
		if(content == null) return false;
		
		final KeyListener keyListener = host.getKeyListener();
		if(keyListener != null) {
			try {
				keyListener.clearMetaKeyState(view, content, states);
			} catch(AbstractMethodError e) {}
		}
		return true;
	}
	@Override
	public final boolean commitCompletion( CompletionInfo text ) {
		// Completions offered by the IME are never accepted.
		DebugLog.e();
		return false;
	}

	@Override
	public final boolean commitText( CharSequence text, int newCursorPosition ) {
    	// Returning true lets the IME treat dropped text as committed.
    	if(suppressed)
    		return true;
    	
    	DebugLog.f();
    	String strBuffer = host.getEditable().toString(); 
		String szDebug = "commitText newCursorPosition " + newCursorPosition + " text: " 
				+ InputMethodHelper.toHexDump(text.toString()) + " content: " + strBuffer;
		DebugLog.d();

		// The composing length is computed here only for the log.
		int nlen = getComposingLength();
		DebugLog.f();
		szDebug = "commitText : " + text + " nlen : " + nlen;
		DebugLog.e();

		// Both host flags are cleared before the text reaches the buffer.
		host.setKeyInProgress( false );
		host.setNeedsReset( false );
    	
		return super.commitText( text, newCursorPosition );
	}
	@Override
	public final boolean deleteSurroundingText(int leftlength, int rightlength) {
		DebugLog.f();
		String szDebug = "deleteSurroundingText " + leftlength + " / " + rightlength;
		DebugLog.d();

				
		boolean bret = false;
		// Deletes around the selection and widens the range to cover any composing span. Deletions
		// reaching past either end of the buffer go to the engine as counts.
		beginBatchEdit();

		Editable content = getEditable();
		if(content != null) {
	    	// 선택 영역 파악  
	    	int a = Selection.getSelectionStart(content);
	    	int b = Selection.getSelectionEnd(content);
    	    int n_start = 0, n_end = 0;
    	   
    	    // Swaps without a temporary. With a=5 and b=2: b=7, then a=2, then b=5.
    	    if(a > b) {
    	    	b = a + b;
    	    	a = b - a;
    	    	b = b - a;
    	    }
    	    
	    	int composingend = getComposingSpanEnd(content);
	    	int composingstart = getComposingSpanStart(content);
 
    	    if(composingend < composingstart) {
    	    	n_start = composingend;
    	    	n_end = composingstart;
    	    } else {
    	    	n_start = composingstart;
    	    	n_end = composingend;
    	    }

    	    // Widens the range to the composing span. Example: cursor 4..4 with composing 2..4
    	    // gives a=2, b=4.
    	    if( n_start != -1 && n_end != -1 )
    	    {	    	    	
	    	    if( n_start < a ) {
	    	    	a = n_start;
	    	    }
	    	    
	    	    if( n_end > b ) {
	    	    	b = n_end;
	    	    }
    	    }

    	    String oldstring = "";
    	    // oldstring is non-empty only when rightlength is 0, so the right-side block never
    	    // runs after the composing path. Trace: "abXY" with composing "XY" at 2..4 and
    	    // leftlength 1 gives a=2, b=4 and delete(1,4), leaving "a". setComposingText then
    	    // restores "aXY".
    	    if( rightlength == 0 && n_start != -1 && n_end != -1 ) {
    	    	oldstring = content.subSequence(n_start, n_end).toString();
    	    	
    	    	// Composing을 commit강제로 해서 끝을 낸 후...
    	    	// 다시 왼쪽으로 cursor를 옮기면서 Composing을 다시 만든다.
    	    	//
    	    	commitText(oldstring, 1);
    	    }

    	    int front_delete_count = 0;
    	    // An empty buffer sends the whole left count to the engine.
    	    if(leftlength > 0) {
    	    	EvInterface iface = EvInterface.getInterface();
	    	    if(content.length() > 0) {
	    	    	// 커서를 기준으로 왼쪽에 있는 글자부터 지정 길이만큼 supprime
	    	    	int ndelbefore = a - leftlength;
	    	    	if(ndelbefore < 0) ndelbefore = 0;

	    	    	if( oldstring != null && oldstring.length() > 0 ) {
	    	    		content.delete(ndelbefore, b);   
	    	    	} else {
	    	    		content.delete(ndelbefore, a);   
	    	    		// Records how far the left deletion shifted text, so the right side starts
	    	    		// at the new cursor. Example: a=b=5 with leftlength 2 deletes 3..5, and
	    	    		// the right deletion then starts at 3.
	    	    		front_delete_count = a - ndelbefore;
	    	    	}
	    	    	
	    	    	if(a - leftlength < 0) {
	    	    		// Example: a=1 and leftlength=3 delete 0..1 locally and pass 2 to the
	    	    		// engine.
	    	    		int numBackSpace = Math.abs(a - leftlength);	    	    		
	    	    		iface.ICharInsert(2, 8, numBackSpace);	// backspaces for the part outside the buffer
	    	    	}
	    	    	if( oldstring != null && oldstring.length() > 0 ) {
	    	    		szDebug = "length = " + oldstring.length() + " text = " + oldstring;
	    	    		DebugLog.e();
	    	    		setComposingText(oldstring, 1);
	    	    	}
	    	    } else {
    	    		iface.ICharInsert(2, 8, leftlength);
	    	    }
    	    }
    	    
    	    if(rightlength > 0) {
    	    	EvInterface iface = EvInterface.getInterface();
	    	    if(content.length() > 0) {
	    	    	
	    	    	int ndelbehind = b - front_delete_count;	    	    	

	    	    	int ndelend = ndelbehind;
	    	    	int nRemainRightLen = 0;	    	    	

	    	    	ndelend = ndelbehind + rightlength;

	    	    	// 커서를 기준으로 오른쪽에 있는 글자부터 지정 길이만큼 supprime                                  
	    	    	if( ndelend > content.length() )
	    	    	{
	    	    		nRemainRightLen = ndelend - content.length();
	    	    		ndelend = content.length();
	    	    	}
	    	    	
	    	    	content.delete(ndelbehind, ndelend);
	    	    	
	    	    	if(nRemainRightLen > 0)
	    	    	{
	    	    		iface.ICharInsert(2, 46, nRemainRightLen);
	    	    	}
	    	    	    	    	
	    	    } else {
	    	    	iface.ICharInsert(2, 46, rightlength);
	    	    }
    	    }

    		endBatchEdit();    		
    		// Returns true only when an Editable existed.
    		bret = true;
	    }
		return bret;
	}
    @Override
    public final boolean endBatchEdit() {
    	// Batch end is decided by the host.
    	boolean result = host.endBatchEdit();
    	return result;
    }
	@Override
	public final boolean finishComposingText() {
		DebugLog.e();
		boolean result = super.finishComposingText();
		host.isComposingAllowed();
		return result;
	}
	@Override
	public final int getCursorCapsMode(int reqModes) 
	{
		// Starts at 0, so only requested modes can be reported.
		int currentMode = 0;
		
		DebugLog.f();
		DebugLog.e();
		
		// CAP_MODE_CHARACTERS is always granted when requested.
		if ( ( reqModes & TextUtils.CAP_MODE_CHARACTERS ) != 0 ) {
			currentMode |= TextUtils.CAP_MODE_CHARACTERS;
			DebugLog.e();
		}
		
		// 0x6000 is CAP_MODE_WORDS | CAP_MODE_SENTENCES. The engine's sentence-start check
		// decides, and whichever of these bits were requested are set.
		if ( ( reqModes & 0x6000 ) != 0 ) {
			EvInterface iface = EvInterface.getInterface();
			String szDebug = "getCursorCapsMode " + iface.IsStartOfSentence_Editor();
			DebugLog.e();
		    if( iface.IsStartOfSentence_Editor() == 1 ) {
		    	DebugLog.e();
		    	currentMode |= ( reqModes & 0x6000 );
		    } else {
		    	DebugLog.e();
		    }
		} else {
			DebugLog.e();
		}
			
		return currentMode;
	}
	@Override
	public final Editable getEditable() {
		// Null when there is no host, which makes clearMetaKeyStates return false and skips the
		// content work in deleteSurroundingText and setComposingRegion.
		return host != null ? host.getEditable() : null;
	}
    @Override
    public final ExtractedText getExtractedText(ExtractedTextRequest request, int flags) {
    	DebugLog.f();
    	DebugLog.d();
		// Returns null when there is no view. Otherwise it ignores request and flags and returns
		// the whole buffer at offset 0; partial offsets of -1 report full text rather than a
		// changed range. An empty buffer keeps "" with selection 0..0.
		ExtractedText outText = null;
		if( view != null ) {
	    	outText = new ExtractedText();
			outText.flags = 0;
			outText.partialStartOffset = -1;
			outText.partialEndOffset = -1;
			outText.startOffset = 0;
			outText.text = "";
			outText.selectionStart = 0;
	    	outText.selectionEnd = 0;
	    	
			Editable content = host.getEditable();
			
	    	String temp = content.toString();
	        if (temp.length() != 0) {
	        	outText.text = temp;
	        	outText.selectionStart = Selection.getSelectionStart(content);
	        	outText.selectionEnd = Selection.getSelectionEnd(content);
	        }
	    	
	       	String szDebug = "getExtractedText length = " + temp.length() + " text = " + temp;
	    	DebugLog.e();
			
		}

		return outText;
    }
	@Override
	public final CharSequence getTextAfterCursor(int length, int flags)
	{		
		DebugLog.f();
		DebugLog.d();		
		return super.getTextAfterCursor(length, flags);
	}

	@Override
	public final CharSequence getTextBeforeCursor(int length, int flags) {
		DebugLog.f();
		DebugLog.d();
		return super.getTextBeforeCursor(length, flags);
	}

	@Override
	public final boolean performContextMenuAction(int id) {
		// Every context-menu action is reported as handled without any action being taken.
		DebugLog.e();
		if ( host != null ) {
			ComposingInputProc target = host;
		}
		
		return true;
	}

	@Override
	public final boolean performEditorAction(int editorAction) {
		return super.performEditorAction(editorAction);
	}
	@Override
	public final boolean reportFullscreenMode(boolean enabled) {
		return super.reportFullscreenMode(enabled);
	}
	@Override
	public final boolean setComposingRegion(int start, int end) {
		DebugLog.f();
		String szDebug = "setComposingRegion " + start + " / " + end;
		DebugLog.d();

		// Saves the text of the requested region to the host via setPrevText, after ordering and
		// clamping the bounds to 0..length. Example: start 8, end 3 on a length-5 buffer saves
		// 3..5, while super still receives 8 and 3.
		Editable content = getEditable();
		if(content != null) {
			int n_end = 0;
			int n_start = 0;
		    if(start > end) {
		    	n_end = start;
		    	n_start = end;
		    } else {
		    	n_start = start;
		    	n_end = end;
		    }

		    int old_length = content.length();
		    
		    if(n_start < 0) n_start = 0;
		    if(n_end < 0) n_end = 0;		    
		    if(n_start > old_length ) n_start = old_length;
		    if(n_end > old_length ) n_end = old_length;

		    CharSequence oldstring = content.subSequence(n_start, n_end);

		    szDebug = "setPrevText " + oldstring;
		    DebugLog.e();
		    
		    host.setPrevText(oldstring);
		}
		
		return super.setComposingRegion(start, end);
	}
	@Override
	public final boolean setComposingText(CharSequence text, int newCursorPosition) {
		// Same suppression rule as commitText.
		if(suppressed)
    		return true;
    	
		DebugLog.f();
		
    	String strBuffer = host.getEditable().toString(); 
		String szDebug = "setComposingText newCursorPosition " + newCursorPosition + " text: "
				+ InputMethodHelper.toHexDump(text.toString()) + " content: " + strBuffer;
		DebugLog.d();
		
		int nlen = getComposingLength();
		DebugLog.f();
		szDebug = "setComposingText : " + text + " nlen : " + nlen;
		DebugLog.e();
		
		host.setKeyInProgress( false );
		host.setNeedsReset( false );

		return super.setComposingText(text, newCursorPosition);
	}
	@Override
	public final boolean setSelection(int start, int end) 
	{
		DebugLog.f();
		String szDebug = "setSelection " + start + ", " + end;
		DebugLog.e();
		
		// A negative bound leaves the selection unchanged but still reports success.
		if( start < 0 || end < 0)
			return true;
				
		return super.setSelection(start, end);
	}	
}
