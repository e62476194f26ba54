/*
 * Input connection that lets an input method edit a TextView. Most calls are forwarded to the view
 * inside a beginBatchEdit/endBatchEdit pair so the view applies the change as one update, and each
 * forwarding method reports true. Composing state is mirrored on the view, which must be an
 * EditCtrl: setComposingText sets its newline-pending flag, and commitText clears it when no
 * composing span is active.
 */
package com.privenex.document.text.control;

import android.os.Bundle;
import android.text.Editable;
import android.text.method.KeyListener;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.CorrectionInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.widget.TextView;

public final class EditableInputConnection extends BaseInputConnection
{
	private final TextView textView;
	
	public EditableInputConnection(TextView textView) {
		// The true flag makes the base class treat the view as a full editor with its own
		// Editable.
		super(textView, true);
		
		this.textView = textView;
	}
	
	@Override
	public final boolean beginBatchEdit() {
		textView.beginBatchEdit();
		return true;
	}
	
	@Override
	public final boolean clearMetaKeyStates(int states)
	{
	     Editable content = getEditable();
	     
	     // With no editable there is nothing to clear, so false is reported to the input method.
	     if (content == null) {
	    	 return false;
	     }

	     KeyListener kl = textView.getKeyListener();
	    	        
	     if(kl != null)
	     {
	    	 try {
	    		 kl.clearMetaKeyState(textView, content, states);
	         } catch (AbstractMethodError e) {
	 			// This is an old listener that doesn't implement the
	 			// new method.
	         }
	     }
	     return true;    
	}
	
	@Override
	public final boolean commitCompletion(CompletionInfo text) {
		textView.beginBatchEdit();
		textView.onCommitCompletion(text);
		textView.endBatchEdit();
		return true;
	}

	@Override
	public final boolean commitCorrection(CorrectionInfo info) {
		textView.beginBatchEdit();
		textView.onCommitCorrection(info);
		textView.endBatchEdit();
		return true;
	}
	
	@Override
	public final boolean commitText(CharSequence text, int newCursorPosition) 
	{		
	     Editable content = getEditable();
	     int composingSpanStart = getComposingSpanStart(content);
	     int composingSpanEnd = getComposingSpanEnd(content);
	     
	     // A start of -1 means there is no composing span, and equal ends mean an empty one; in
	     // both cases the flag is cleared, while a live span such as 3..5 leaves it set.
	     if (composingSpanEnd == composingSpanStart || composingSpanStart == -1)
	     {
	    	 ((EditCtrl)textView).setNewlinePending(false);
	     }

		if (textView != null) {
			return super.commitText(text, newCursorPosition);
		}
		
		return super.commitText(text, newCursorPosition);
	}

	@Override
	public final boolean endBatchEdit() {
		textView.endBatchEdit();
		return true;
	}

	@Override
	public final Editable getEditable() {
		// Null only when the view is null; otherwise the view's own editable text is used, so
		// edits land directly in the TextView.
		TextView tv = this.textView;
		if (tv != null) {
			return tv.getEditableText();
		}
		return null;
	}

	@Override
	public final ExtractedText getExtractedText(ExtractedTextRequest request, int flags) {
		if (textView != null) {
			ExtractedText et = new ExtractedText();
			// Null is returned when the view cannot extract text for the request.
			if (textView.extractText(request, et)) {
				return et;
			}
		}
		return null;
	}

	@Override
	public final boolean performContextMenuAction(int id) {
		textView.beginBatchEdit();
		textView.onTextContextMenuItem(id);
		textView.endBatchEdit();
		return true;
	}

	@Override
	public final boolean performEditorAction(int actionCode) {
		textView.onEditorAction(actionCode);
		return true;
	}

	@Override
	public final boolean performPrivateCommand(String action, Bundle data) {
		textView.onPrivateIMECommand(action, data);
		return true;
	}

	@Override
	public final boolean setComposingText(CharSequence text, int newCursorPosition)
	{
	    ((EditCtrl)textView).setNewlinePending(true);
		
	    super.setComposingText(text, newCursorPosition);
		return true;
	}
}
