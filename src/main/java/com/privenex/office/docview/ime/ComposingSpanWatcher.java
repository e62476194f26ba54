/*
 * Watches the composing editable and passes composing highlights and caret hints on to the engine.
 * onSpanRemoved records the range of a removed background span in the owner; beforeTextChanged
 * sends a clearing call to the engine for that range and tracks a composing range at the start of
 * the text through spanAtStart. onTextChanged sends the remaining background spans and their
 * colors to the engine, updates the owner's inputEnabled flag, reports the change to the gesture
 * handler, and may have the owner rebuild its editable. It uses the owner's ignoreChanges flag to
 * skip exactly one change.
 */
package com.privenex.office.docview.ime;

import android.text.Editable;
import android.text.Selection;
import android.text.SpanWatcher;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.style.BackgroundColorSpan;

import com.privenex.base.DebugLog;
import com.privenex.office.input.InputMethodHelper;
import com.privenex.office.docview.gesture.HandlerProvider;
import com.privenex.office.evengine.EvInterface;

class ComposingSpanWatcher implements SpanWatcher, TextWatcher {
	final ComposingInputProc owner;

	private ComposingSpanWatcher(ComposingInputProc owner) {
		this.owner = owner;
	}

	/* package */ ComposingSpanWatcher(ComposingInputProc owner, byte unused) {
		this(owner);
	}

	@Override
	public void onSpanAdded(final Spannable text, final Object what, final int s, final int e) {
		new StringBuilder("onSpanAdded s=").append(s).append(" e=").append(e).append(" what=").append(what)
				.append(": ").append((Object) text);
		DebugLog.debug();
	}

	@Override
	public void onSpanChanged(final Spannable text, final Object what, final int os, final int oe,
			final int ns, final int ne) {
		new StringBuilder("onSpanChanged s=").append(os).append(" e=").append(oe).append(" st=").append(ns)
				.append(" en=").append(ne).append(" what=").append(what).append(": ").append((Object) text);
		DebugLog.debug();
	}

	@Override
	public void onSpanRemoved(final Spannable text, final Object what, final int s, final int e) {
		new StringBuilder("onSpanRemoved s=").append(s).append(" e=").append(e).append(" what=").append(what)
				.append(": ").append((Object) text);
		DebugLog.debug();
		// Only background-color spans, which IMEs use to mark composing text, are recorded.
		if (what instanceof BackgroundColorSpan) {
			// Remember the removed composing range for the next text change.
			BackgroundColorSpan bspan = (BackgroundColorSpan) what;
			new StringBuilder("remove bspan start=").append(s).append(" end=").append(e).append(" color=")
					.append(bspan.getBackgroundColor());
			DebugLog.verbose();
			// The flag and range are read and cleared on the next beforeTextChanged.
			owner.spanRemoved = true;

			owner.compStart = s;
			owner.compEnd = e;
		}
	}

	/**
	 * Runs for every change in the editable, including the owner's own rebuilds.
	 */
	@Override
	public void onTextChanged(CharSequence ss, final int start, final int before,
			final int after) {
		DebugLog.trace();
		// Any edit hides a visible selection UI first.
		if (owner.listener != null && owner.listener.getSelectionModel() != null 
				&& owner.listener.getSelectionModel().isShowing()) {
			owner.listener.getSelectionModel().hide();
		}

		new StringBuilder("onTextChanged start=").append(start).append(" before=").append(before)
				.append(" after=").append(after).append(": ").append(InputMethodHelper.toHexDump(ss.toString()));
		DebugLog.verbose();
		// Only one or two background spans are sent to the engine; with zero or more than two, no
		// color call is made.
		if (ss instanceof Spannable) {
			Spannable s = (Spannable) ss;
			BackgroundColorSpan[] bspans = s.getSpans(0, s.length(),
					BackgroundColorSpan.class);

			int len = bspans.length;
			int[] starts = new int[len];
			int[] ends = new int[len];
			int[] colors = new int[len];

			for (int i = 0; i < len; i++) {
				starts[i] = s.getSpanStart(bspans[i]);
				ends[i] = s.getSpanEnd(bspans[i]);
				colors[i] = bspans[i].getBackgroundColor();
				new StringBuilder("add bspan start=").append(starts[i]).append(" end=").append(ends[i])
						.append(" color=").append(bspans[i].getBackgroundColor());
				DebugLog.debug();
			}
			int selEnd = Selection.getSelectionEnd(s);
			if (owner.evEngine == null) {
				owner.evEngine = EvInterface.getInterface();
			}
			// Colors are passed to the engine with red and blue swapped.
			if (len == 2) {
				// With two spans the offsets are made relative to the change start; each color has
				// red and blue swapped with alpha dropped, so 0xFF112233 becomes 0x332211.
				owner.evEngine.ISetCompBackColor(starts[0] - start, ends[0] - start, starts[1] - start, ends[1]-start,
						(0xFF & colors[0]) << 16 | (0xFF00 & colors[0]) | (0xFF0000 & colors[0]) >> 16, (0xFF & colors[1]) << 16 | (0xFF00 & colors[1]) | (0xFF0000 & colors[1]) >> 16, 1, 0, selEnd);
			} else if (len == 1) {
				// With one span the offsets stay absolute, and the second color comes from -1,
				// which gives 0xFFFFFF.
				owner.evEngine.ISetCompBackColor(starts[0], ends[0], 0, 0,
						(0xFF & colors[0]) << 16 | (0xFF00 & colors[0]) | (0xFF0000 & colors[0]) >> 16, (0xFF & -1) << 16 | (0xFF00 & -1) | (0xFF0000 & -1) >> 16, 1, 0, selEnd);
			}
		}

		// inputEnabled follows whether a composing span remains after this change.
		owner.setInputEnabled(owner.hasComposingSpan());
		if (!owner.isIgnoreChanges()) {
			final int wstart = start;
			final int wbefore = before;
			final int wafter = after;
			// The owner's view must implement HandlerProvider for this cast.
			if (owner.listener != null) {
				((HandlerProvider) (owner.view)).getGestureProc().onComposingText(owner.inputEnabled, ss, wstart, wbefore, wafter);
			}
			// A rebuild is considered when composing has ended or during an arrow or Enter key,
			// and it runs only when the buffer is empty or over 500 characters long.
			if (!owner.isInputEnabled() || (owner.keyInProgress && owner.isNeedsReset())) {
				int editableLength = owner.getEditable().length();
				// Reload the editable from the caret when it is empty or too long.
				if (editableLength == 0 || editableLength > 500 )
				{
					DebugLog.debug();
					owner.reloadFromCaret();
				}

			}
		} else {
			DebugLog.debug();
			// The flag covers a single change and is cleared here.
			owner.setIgnoreChanges(false); // Always only used for one
			// change.
		}
	}

	@Override
	public void afterTextChanged(Editable s) {}

	@Override
	public void beforeTextChanged(CharSequence sq, final int st, final int befor, final int after) {
		// Only the caret position from before the change and the change sizes are used here; the
		// text itself is not read.
		if (owner.evEngine == null) {
			owner.evEngine = EvInterface.getInterface();
		}

		int se = Selection.getSelectionEnd(sq);
        
		// Clears the engine highlight over the recorded range. The caret argument is -1 unless
		// both the caret and compEnd - 1 are at or below 0; for a range ending at 1 with the caret
		// at 0 it is 0.
		if( owner.spanRemoved ) {
			owner.spanRemoved = false;
			int end = owner.compEnd-1; 
			int _caretmode = ( se > 0 || end > 0 )  ? -1 : end;
			if( se == 0 &&  end == 0 // caret at the start of the text
				&& befor > after ) // is delete
			{	
				owner.spanAtStart = true;
			}
			owner.evEngine.ISetCompBackColor(owner.compStart, owner.compEnd, 0, 0, -1, -1, 0, 0, _caretmode );
		}
		else if (se > 0 && owner.spanAtStart) {
			// Once the caret has moved past 0, the highlight is cleared with caret argument -1.
			owner.spanAtStart = false; // after clear this composing region
										// clear the flag
			owner.evEngine.ISetCompBackColor(0, 0, 0, 0, -1, -1, 0, 0, -1);
		} else {
			if (!owner.spanAtStart) {
				// A one-for-one replacement at offset 0 sends caret argument 0 when the caret is
				// at 0, or -1 when it is at 1.
				if (se == 0 && st == 0 && befor == 1 && after == 1) {
					owner.evEngine.ISetCompBackColor(0, 0, 0, 0, -1, -1, 0, 0, 0);
				} else if (se == 1 && st == 0 && befor == 1 && after == 1) {
					owner.evEngine.ISetCompBackColor(0, 0, 0, 0, -1, -1, 0, 0, -1);
				}
			}
		}
	}
}
