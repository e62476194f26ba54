/*
 * Routes edit-mode input for the document view to the native engine: soft-keyboard composition,
 * hardware keys, taps, long presses, double taps, flings and pinch gestures. Composing text from
 * the IME arrives in onComposingText. That method splits it into a commit or a composition update,
 * removes replaced characters through deleteText, sends text in chunks through insertText, and
 * then syncs the IME selection through updateToolbar. The fields composing2, pendingCommit and
 * prevText2 carry composition state between these calls, and start() resets it. Pinch handling
 * runs through onScaleBegin, onScale and onScaleEnd, which move gestureType through DRAG,
 * CHANGE_SCALE or CHANGE_SCALE_DOWN, PEN_PANNING and finally CHANGE_SCALE_END. Most queries about
 * the current object are answered by docEditController.
 */
package com.privenex.document.viewer;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.privenex.base.DebugLog;
import com.privenex.common.event.KeyEventListener;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.document.extension.actionbar.ActionBarEvent;
import com.privenex.document.slide.PPTMainFragment;
import com.privenex.engine.api.chart.TableController;
import com.privenex.engine.api.f.EngineSession;
import com.privenex.engine.api.hyperlink.HyperlinkInfo;
import com.privenex.engine.api.hyperlink.HyperlinkManager;
import com.privenex.util.DisplayUtil;
import com.privenex.office.EditMode;
import com.privenex.office.EngineEvent;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.baseframe.gesture.EditGestureProc;
import com.privenex.office.input.InputMethodHelper;
import com.privenex.office.docview.EvBaseView;
import com.privenex.office.docview.gesture.GestureType;
import com.privenex.office.docview.handle.HandleInfoPool;
import com.privenex.office.docview.ime.ComposingInputProc;
import com.privenex.office.docview.ime.EditorInputConnection;
import com.privenex.office.docview.view.PhSurfaceView;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

public class EditInputHandler extends EditGestureProc implements KeyEventListener
{
	private final String logTag = "EvEditGestureProc";

	int anchorPos	= 0;
	
	/**
	 * Caret position that deleteText measures from. It is written by setMode, which gets the IME
	 * selection end from updateToolbar, and by onPenTypeChanged, and it is read by
	 * getSelectionPos.
	 */
	int cursorPos	= 0;
	/**
	 * True while an IME composition is open. It is set from isFinished at the end of
	 * onComposingText, cleared by start(), and reported by isEnabled.
	 */
	protected boolean composing2 = false;
	/**
	 * Set together with composing2 at the end of onComposingText. When true, the next commit with
	 * newCompPos 0 sends an empty commit instead of the text. Cleared by isPointerDrawing.
	 */
	protected boolean pendingCommit = false;
	
	/**
	 * Composition text as last stored by onComposingText. Its length is the base for the
	 * composition position in the next update, and 0 is used when it is null.
	 */
	protected String prevText2 = null;
	
	public Handler handler7 = null;
	
	private long gestureStartTime = 0;
	/**
	 * Kept apart from super.startSpan. This one holds the span at the start of a pen-mode pinch
	 * and feeds the pan-or-zoom test in onScale, while super.startSpan feeds the zoom ratio.
	 */
	private float startSpan = 0; 
	
	/**
	 * Link info read during the last long press in NORMAL mode; its link string is opened when its
	 * use flag is set.
	 */
	HyperlinkInfo hyperlinkInfo = null;
	
	/**
	 * Longest string that insertText passes to a single IInsertString call.
	 */
	private final int maxInsertLength = 256;
	
	private EvBaseViewerFragment viewerFragment;
	private View.OnKeyListener keyListener = null;
	/**
	 * Used to open links; a long press does nothing when it is null.
	 */
	private Activity activity;
	private int handleSizePx;
	
	public EditInputHandler( DocumentFragment fragment, PhSurfaceView surface )
	{
		super(fragment, surface);
		
		DebugLog.logVerbose();
		
		// The fragment must be an EvBaseViewerFragment, or this cast throws ClassCastException.
		viewerFragment = (EvBaseViewerFragment)fragment;
		activity = viewerFragment.getActivity();
		
		// The listener is built by the fragment's event bus for this handler and set on the
		// surface view, so key events on the surface go through it.
		keyListener = viewerFragment.getEventBus().createKeyListener(this);
		this.fragment.getSurfaceView2().setOnKeyListener(keyListener);
		
		// Scales 40 px at 240 dpi linearly with the display density, so 480 dpi gives 80 px and
		// 160 dpi gives about 27 px.
		handleSizePx = Math.round(40.0f * DisplayUtil.getDensityDpi(activity) / 240.0f);
	}
	
	/**
	 * Stores the given value as the caret position; updateToolbar passes the IME selection end
	 * here.
	 */
	@Override
    public final void setMode(int mSelPt)
    {
		DebugLog.logInfo();
		cursorPos = mSelPt;
    }
	
	/**
	 * Forwards a pointer action straight to the engine interface. Callers in this class use action
	 * 0 when a pen pinch starts, 1 while panning, 2 on long press and 3 on double tap.
	 */
	@Override
    public final void sendHidAction(int action, int x, int y, int duration, int nUserTime, int nPointerCount)
    {
        EvInterface.getInterface().IHIDAction(action, x, y, duration, nUserTime, nPointerCount);
    }
    
	/**
	 * Hands the three touch values to docEditController as scroll offset, frame bounds and hit
	 * bounds, in that order.
	 */
	@Override
    public final void onTouchIndexedPair(int event, int[] point, int[] center)
    {
    	docEditController.setScrollOffset(event);
    	docEditController.setFrameBounds(point);
    	docEditController.setHitBounds(center);
    }

	@Override 
    public final int getEditMode()
    {
    	return docEditController.getObjectType();
    }
	
    @Override 
    public final HandleInfoPool getPageDrawer()
    {
    	return docEditController.getHandleInfoPool();
    }

	@Override 
    public final Point getOffset()
    {
    	return docEditController.getHotPoint();
    }
   
	@Override 
    public final Rect getQuickDialogRect()
    {
    	return docEditController.getBoundsRect();
    }
	
    /**
     * This check and the next three each read one of the controller's object flags: visible,
     * moving, selected and resizing respectively.
     */
    @Override 
    public final boolean isCaretVisible()
    {
    	return docEditController.getObjectFlags().visible;
    }
    
    @Override 
    public final boolean isSelectionActive()
    {
    	return docEditController.getObjectFlags().moving;
    }
    
    @Override 
    public final boolean isMarkerVisible()
    {
    	return docEditController.getObjectFlags().selected;
    }
    
    @Override 
    public final boolean isHighlightVisible()
    {
    	return docEditController.getObjectFlags().resizing;
    }
	
    /**
     * The controller's overlay is drawn only in NORMAL, FIND and PEN_LASSO modes, and only when
     * the controller exists. The base overlay is drawn afterwards in every mode, so it lands on
     * top.
     */
    @Override 
    public final void drawOverlay(Canvas canvas, PhSurfaceView contentView)
    {
    	EditMode editMode = viewerFragment.getToolMode();
    	
    	switch (editMode)
    	{
    		case NORMAL:
    		case FIND:
    		case PEN_LASSO:
    			if (docEditController != null)
    				docEditController.drawOverlay(canvas, contentView);
    			break;
    		default:
    			break;
    	}
    	
    	super.drawOverlay(canvas, contentView);
    }
    
    @Override 
    public final int getZoomLevel()
    {
    	return docEditController.getHandleIndex();
    }
	
    /**
     * Reports composing2, the open-composition flag.
     */
    @Override 
    public final boolean isEnabled()
    {
    	return composing2;
    }
	
    @Override 
    public final boolean isCommitPending()
    {
    	return pendingCommit;
    }
	
    @Override 
    public final void setCommitPending(boolean bPending)
    {
    	DebugLog.logInfo();
    	pendingCommit = bPending;
    }
	
    @Override 
    public final void setComposing(boolean bComp)
    {
    	DebugLog.logInfo();
    	composing2 = bComp;
    }
	
    /**
     * Replaces prevText2 with the given text; text must not be null, since toString is called on
     * it. Passing "" clears the stored composition.
     */
    @Override 
    public final void onTextInput(CharSequence text)
    {
    	new StringBuilder("setPrevText : ").append(text);
    	DebugLog.logInfo();
    	
		prevText2 = text.toString();
    }
	
    @Override 
    public final int getPrevTextLength()
    {
    	return (prevText2 != null) ? prevText2.length() : 0; 
    }
	
    @Override 
    public final int getSelectionPos()
    {
    	return cursorPos;
    }
    
    /**
     * Resets the composition through start(), clears the pending-commit flag and always returns
     * true.
     */
    @Override 
    public final boolean isPointerDrawing()
    {
    	start();
    	setCommitPending( false );
    	return true;
    }
	
    /**
     * When stored composition text exists, it is cleared and an empty string with comp type 1 goes
     * to the engine, the same empty commit that the commit paths of onComposingText send. The
     * composing flag is cleared in every case, while pendingCommit is left unchanged.
     */
    @Override 
    public final void start()
    {
    	DebugLog.logInfo();
		if (prevText2 != null && prevText2.length() > 0)
		{
			onTextInput( "" );
			EvInterface.getInterface().IInsertString("", 1, 0);
		}
		setComposing( false );
    }
    
    /**
     * Both inherited span fields go back to 1.0 and the local one to 0, and the current zoom
     * becomes the next starting ratio, so a later pinch starts from fresh values.
     */
    @Override 
    public final void onScaleEnd()
    {
        super.startSpan = 1.0f;
        lastSpan = 1.0f;
        startZoomRatio = configInfo.nZoomRatio;
        this.scaleCounter = 0;
        startSpan = 0; 
      
        // onScaleBegin sets pen draw mode 3 for pen modes; these three modes get mode 1 here when
        // the pinch ends.
        if (viewerFragment.getToolMode() == EditMode.PEN_DRAW
            	|| viewerFragment.getToolMode() == EditMode.PEN_LASSO
            	|| viewerFragment.getToolMode() == EditMode.PEN_EREASE)
        {
        	EvInterface.getInterface().ISetInfraPenDrawMode(1);
        }
        
    	// A zoom in progress is finished with one more ISetZoom at the current ratio. Every path
    	// then leaves gestureType at CHANGE_SCALE_END.
    	if (gestureType == GestureType.CHANGE_SCALE)
    	{
			gestureType = GestureType.DRAG;
    		EvInterface.getInterface().ISetZoom(0, configInfo.nZoomRatio, 0, 0, 0, 0, 2, 0, 0, 0, 0 );
    		gestureType = GestureType.CHANGE_SCALE_END;
    	}
    	gestureType = GestureType.CHANGE_SCALE_END;
    }
    
    /**
     * A length of 0 or less does nothing. Otherwise right is how far the end of the span lies past
     * the caret. With cursorPos 5, start 3 and length 4, right is 2, so the caret moves twice
     * before length characters are erased.
     */
    @Override 
    public final void deleteText(int start, int length)
    {
    	DebugLog.logWarn();
		
    	if( length > 0)
		{
    		int right = start + length - cursorPos;
        	new StringBuilder("deleteString oldsel : ")
        		.append(cursorPos).append(" right : ")
        		.append(right).append(" before : ").append(length);
        	DebugLog.logInfo();

        	// move the caret right past the text to delete, then erase backwards
        	if( right > 0)
			{
        		do
                {
                    EvInterface.getInterface().ICaretMove(3, 0);
                    --right;
                }while(right > 0);
			}

        	EvInterface.getInterface().ICharInsert(2, 8, length);
		}
    }
	
    @Override 
    public final void insertText(String text, int compType, int compPos)
    {
    	int chunkLen = maxInsertLength;
        String chunkedText = null;
        int offset = 0;
        
    	int len = text.length();
    	// An empty string skips the loop and goes to the engine as a single call, which is how the
    	// commit paths send their empty commit.
    	if (len != 0)
    	{
    		// the engine takes the text in chunks of at most chunkLen characters
    		while (len > 0)
    		{
    			// For 600 characters the chunks are 256 at offset 0, 256 at offset 256, then the
    			// remaining 88 at offset 512. After that len is -168 and the loop stops. Each
    			// chunk is placed at compPos plus its offset.
    			if (len > chunkLen)
    			{
    				chunkedText = text.substring(offset, offset + chunkLen);
    				new StringBuilder("insertString1 comptype=").append(compType)
             					.append(" comppos=").append(compPos).append(offset)
	            				.append(" len=").append(chunkLen).append("text=")
	         					.append(chunkedText);
	             	DebugLog.logDebug();

    				EvInterface.getInterface().IInsertString(chunkedText, compType, compPos + offset);

    			
    			} else {
    				chunkedText = text.substring(offset, offset + len);
    				new StringBuilder("insertString2 comptype=").append(compType)
        					.append(" comppos=").append(compPos).append(offset).append(" len=")
        					.append( len ).append("text=").append(chunkedText);
        			DebugLog.logDebug();

    				EvInterface.getInterface().IInsertString(chunkedText, compType, compPos + offset);			                			
    			}
    			
    			len -= chunkLen;
	            offset += chunkLen;
    		}
    		
    	} else {
 			DebugLog.logDebug();

    		EvInterface.getInterface().IInsertString(text, compType, compPos);			                			
    	}
    }

	
    /**
     * The changed text is the part of text from oldCompPos to oldCompPos + newCompLen. isFinished
     * false takes the commit path and true the composition path, and at the end both composing2
     * and pendingCommit take the value of isFinished.
     */
    @Override 
    public final void onComposingText(boolean isFinished, CharSequence text, int oldCompPos, int newCompPos, int newCompLen)
    {
    	// Input that arrives during a touch gesture drops the composition instead of applying it.
    	if( gestureType != GestureType.NONE ) 
    	{
    		start();
    		return;
    	}
   
    	CharSequence unCommitted = text.subSequence(oldCompPos, oldCompPos + newCompLen);
		String changedText = unCommitted.toString();
    	int len = changedText.length(); 

    	// An empty change at position 0 only resets the composition.
    	if(len == 0 && newCompPos == 0)
    	{
    		start();
            return;
    	}
    	
    	DebugLog.logWarn();

    	if( isFinished == false)					//commit event
		{
    		if( newCompPos == 0 )
    		{
    			new StringBuilder("commmit onTextChanged compPos=0 Len=")
        			.append(changedText.length()).append(" :").append(InputMethodHelper.toHexDump(changedText));
    			DebugLog.logDebug();
        
    			// With a commit pending, only an empty string with comp type 1 is sent and
    			// changedText is not inserted.
    			if( pendingCommit == true)
				{
        			insertText("", 1, 0);
				} else {
        			insertText(changedText, 1, 0);
				}
    		
    		
    		} else {
    			// Engine command 11 brackets this edit, with 0 sent before it and 1 after.
    			fragment.onEngineCommand(11, 0, 0, 0, 0, null);
    			// An open composition is first updated to the new text with comp type 0 and then
    			// committed with an empty type 1 insert. Without one, the replaced characters are
    			// deleted and the text is inserted as committed.
    			if( composing2 == true)
				{
    				new StringBuilder("comp onTextChanged compPos=0 Len=").append(changedText.length()).append(" :").append(InputMethodHelper.toHexDump(changedText));
    				DebugLog.logDebug();
    				insertText(changedText, 0, 0);
    				
    				new StringBuilder("commmit onTextChanged compPos=0 Len=0 :").append(InputMethodHelper.toHexDump(changedText));
    				DebugLog.logDebug();
    				insertText("", 1, 0);
				} else {
        			deleteText(oldCompPos, newCompPos);
    				insertText(changedText, 1, 0);	
				}
    			fragment.onEngineCommand(11, 1, 0, 0, 0, null);
    		}

    		// A soft-only update reports no composing span to the IME; the stored composition text
    		// is then cleared.
    		updateToolbar(true, false);    								//caret update	
    		onTextInput( "" );   										//clear prevtext
    	}
		else if( isFinished == true)												//oncomposing
		{
    		// Example: with prevText2 "ab", newCompPos 1 and newCompLen 3, compPos is 1 and
    		// compLen is 2, so the text is sent as a composition at position 1.
    		int prevPos = getPrevTextLength();
    		int compPos = prevPos - newCompPos;
    		new StringBuilder("onTextChanged0-0  prevPos : ").append( prevPos )
               					.append(" compPos : ").append(compPos);
   			DebugLog.logVerbose();

    		int compLen = newCompLen - newCompPos;

    		new StringBuilder("onTextChanged0-1  mbPrevComposing : ")
    			.append(composing2).append(" endPos : ")
    			.append( len );
    		DebugLog.logVerbose();
    		
    		// When compLen is 0 or negative and no composition is open, the replaced characters
    		// are deleted first and the composition restarts at position 0.
    		if (compLen == 0)
    		{
    			if( composing2 == false)
    			{
    				deleteText(oldCompPos, newCompPos);
    				compPos = 0;
    			}
    			new StringBuilder("onTextChanged1 compPos=").append(compPos).append(" compLen=").append(compLen).append(" :").append(InputMethodHelper.toHexDump(changedText));
                DebugLog.logWarn();
    			
    		} else if (compLen > 0) {
                new StringBuilder("onTextChanged2 compPos=").append(compPos).append(" compLen=").append(compLen).append(" :").append(InputMethodHelper.toHexDump(changedText));
                DebugLog.logWarn();
                
    		} else if (compLen < 0) {
    			if (composing2 == false)
    			{
    				deleteText(oldCompPos, newCompPos);
					compPos = 0;
    			}
    			new StringBuilder("onTextChanged3 compPos=").append(compPos).append(" compLen=").append(compLen).append(" :").append(InputMethodHelper.toHexDump(changedText));
                DebugLog.logWarn();
    		}

    		
    		new StringBuilder("comp onTextChanged0-3 compPos=").append(compPos).append(" Len=").append(changedText.length()).append(" :").append(InputMethodHelper.toHexDump(changedText));
    		DebugLog.logDebug();
    		
    		// Comp type 0 keeps the text composing. updateToolbar is then called without a soft
    		// commit, so it reports the composing span to the IME.
    		insertText(changedText, 0, compPos);
    		updateToolbar(false, false);
    		
    		// With a new length, the stored text becomes the changed text. Without one it is
    		// shortened by newCompPos, so "abc" with newCompPos 1 becomes "ab", or it becomes ""
    		// when nothing would be left. A null prevText2 stays null.
    		if (newCompLen > 0)
    		{
        		CharSequence commitChar = text.subSequence(oldCompPos, oldCompPos + newCompLen);
        		String commitText = commitChar.toString();
    			onTextInput( commitText );
    		} else if( prevText2 != null ) { 
    			int nLen = prevText2.length();
    			if (nLen > 0 && nLen > newCompPos)
    			{
    				nLen -= newCompPos;
    				onTextInput( prevText2.subSequence(0, nLen).toString() );
    			} else {
    				onTextInput( "" );
    			}
    		}
		}

		setComposing( isFinished );		
		setCommitPending( isFinished );
    }

    
    /**
     * With true, the soft keyboard is shown and engine command 9 sent, but only when canEditText()
     * returns false. With false the keyboard is hidden. The result is always true.
     */
    @Override 
    public final boolean canScroll( boolean bConceal )
    {
    	if( bConceal )
		{
    		
	    	if( viewerFragment.canEditText() == false)
	    	{
		        InputMethodHelper.showSoftInput(viewerFragment.getSurfaceView2());
	            fragment.onEngineCommand(9, 0, 0, 0, 0, null);
	    	}

		} else {
	        InputMethodHelper.hideSoftInput(viewerFragment.getSurfaceView2().getContext(), viewerFragment.getSurfaceView2().getWindowToken());

		}
        
		return true;
    }
    
    /**
     * Does nothing unless the surface view exists, the input method manager is available and
     * active for that view, and the editor is not inside a batch edit.
     */
    @Override 
    public final void updateToolbar(boolean bSoftCommit, boolean bHardCommit)
    {
    	if( viewerFragment.getSurfaceView2() == null) 
    		return;
	
    	ComposingInputProc imeProc = ((EvBaseView)viewerFragment.getSurfaceView2()).getEditor();
        InputMethodManager imm = InputMethodHelper.getInputMethodManager(viewerFragment.getSurfaceView2().getContext().getApplicationContext());
    	
    	if (imm == null)
    		return;
    	
        if(!imm.isActive(viewerFragment.getSurfaceView2()))
            return;
        
        int batchEdit = imeProc.getBatchDepth();
        DebugLog.logWarn();
    	new StringBuilder("updateCaretPos bSoftCommit=").append(bSoftCommit)
    		.append(" bHardCommit=").append(bHardCommit)
    		.append(" batchEdit=").append(batchEdit);
	    DebugLog.logDebug();
	
	    if( batchEdit != 0 )
	    	return;
	    
    	// Both flags together mark a full commit. Outside a gesture ISetCompBackColor is called,
    	// and an open composition makes the IME drop its selection and restart input.
    	if( bSoftCommit && bHardCommit )
    	{
    		if( gestureType == GestureType.NONE )
    			EvInterface.getInterface().ISetCompBackColor(0, 0, 0, 0, -1, -1, 0, 1, -1);

    		if( composing2 ) 
    		{
    			DebugLog.logInfo();
    			imm.updateSelection(viewerFragment.getSurfaceView2(), 0, 0, -1, -1);
    			imm.restartInput(viewerFragment.getSurfaceView2());
    		}
    		
    	}
    	
    	// A hard commit clears the editor's composing span and the stored composition before the
    	// selection is read below.
    	if( bHardCommit ) 
    	{
    		imeProc.resetComposing();
    		start();
    	}
        
        Editable content = imeProc.getEditable();
        int selStart = Selection.getSelectionStart(content);
        int selEnd = Selection.getSelectionEnd(content);
        int candStart = -1;
        int candEnd = -1;
        
        // The composing span is reported only for non-empty content outside a soft commit;
        // otherwise -1 tells the IME there is none.
        if( content.length() > 0 &&  bSoftCommit == false ) 
        {
            candStart = EditorInputConnection.getComposingSpanStart(content);
            candEnd = EditorInputConnection.getComposingSpanEnd(content);
        }
        
        // The selection end also becomes cursorPos, which deleteText measures from.
        setMode(selEnd);
        new StringBuilder("updateCaretPos selStart=").append(selStart)
        	.append(" sedEnd=").append(selEnd)
        	.append(" candStart=").append(candStart)
        	.append(" candEnd=").append(candEnd);
        DebugLog.logInfo();
        imm.updateSelection(viewerFragment.getSurfaceView2(), selStart, selEnd, candStart, candEnd);
    }
	
	/**
	 * The fragment is cast to PPTMainFragment, so it must be one. A tap inside the controller's
	 * bounds rectangle, while the play state is 0, starts playback when playSlideVideo returns
	 * false. The tap is always reported as handled.
	 */
	@Override
	public final boolean handleTapAt(int x, int y)
	{
		Rect rtVideo = docEditController.getBoundsRect();

		int nState=0;
		if(((PPTMainFragment) viewerFragment).videoLayout!= null)
			nState = ((PPTMainFragment) viewerFragment).videoLayout.getPlayState();

		DebugLog.logDebug();

		if(rtVideo!=null && rtVideo.contains(x,y) && nState==0)
		{
			if(((PPTMainFragment) viewerFragment).playSlideVideo() == false)
			{
				((PPTMainFragment) viewerFragment).videoLayout.startPlayback();
			}
		}
		return true;			
	}
	
    /**
     * Only key-down events are handled here. Ctrl without Shift sends Up to the action bar focus
     * and A, C and F to engine command 48 with the event. Other Ctrl keys fall through to the
     * plain checks, so Ctrl+F1 still reaches command 48. Unhandled keys go to the base class.
     */
    @Override 
    public final boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if(event.getAction() == KeyEvent.ACTION_DOWN)
        {
            if ( event.isCtrlPressed() && !event.isShiftPressed() )
            {
                switch ( keyCode )
                {
                    case KeyEvent.KEYCODE_DPAD_UP:
                    {
                        viewerFragment.getActionBar().applyEvent( ActionBarEvent.SET_ACTIONBAR_FOCUS, true );
                        return true;
                    }
                    
                    case KeyEvent.KEYCODE_A:
                    case KeyEvent.KEYCODE_C:
                    case KeyEvent.KEYCODE_F:
                    {
                        fragment.onEngineCommand( 48, 0, 0, 0, 0, event );
                        return true;
                    }
                }
            }

            switch ( keyCode )
            {
                case KeyEvent.KEYCODE_ALT_LEFT:
                case KeyEvent.KEYCODE_ALT_RIGHT:
                {
                    viewerFragment.getActionBar().applyEvent( ActionBarEvent.SET_ACTIONBAR_FOCUS, true );
                    return true;
                }
                
                case KeyEvent.KEYCODE_F1:
                {
                    fragment.onEngineCommand( 48, 0, 0, 0, 0, event );
                    return true;
                }
            }
        }

        return super.onKeyDown( keyCode, event );
    }

	/**
	 * Returning false leaves the key unconsumed, so the view's normal key handling continues.
	 */
	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event)
	{
		return false;
	}

	/**
	 * The base handling runs first, and the event is reported as consumed whatever it did; onUp
	 * and onScroll follow the same pattern.
	 */
	@Override
	public boolean onDown(MotionEvent e)
	{
		super.onDown(e);

		return true;
	}
	
	/**
	 * The pen type goes into cursorPos, the same field that updateToolbar writes the selection end
	 * into, so each call overwrites the other.
	 */
	@Override
	public final void onPenTypeChanged( int penType)
	{
		DebugLog.logInfo();
		if (penType != cursorPos)
		{
			setMode(penType);
		}
	}
	
	@Override
	public boolean onUp(MotionEvent e)
    {
        super.onUp(e);

        return true;
    }
	
	@Override
    public final void release()
    {
        super.release();
    }
	
	@Override
    public final boolean onLongPressTimeout(MotionEvent e)
    {
		 DebugLog.logVerbose();

		 // Without an activity or engine interface nothing is done, but the press is still
		 // reported as handled.
		 if (activity == null|| EvInterface.getInterface() == null)
		 {
			 return true;
		 }

		 boolean bDrawPenMode = false;
		 boolean bLinkMode = false;

		 // In FIND mode with object type 3, the press only dismisses the selection model.
		 if (viewerFragment.getToolMode()==EditMode.FIND && docEditController.getObjectType() == 3 )
	     {
			 getSelectionModel().dismiss();
			 return true;
		 }

		 int docType = viewerFragment.getDocumentConfig().getDocType();
	     
		if (EvInterface.getInterface() != null)
		{
			// A nonzero pen draw mode hides the keyboard and marks pen mode; otherwise engine
			// command 15 is sent.
			if(EvInterface.getInterface().IGetInfraPenDrawMode() != 0)
			{
				canScroll(false);
				bDrawPenMode = true;
			} else {
	    		fragment.onEngineCommand(15, 0, 0, 0, 0,  0);
	        }
		}
      	
     	if( (viewerFragment.getToolMode() != EditMode.INSERT_FREEFORM_SHAPES) &&  docEditController != null && EvInterface.getInterface() != null)
	    {			
	    	// The selection model is hidden first. It is turned back on only for object type 0
	    	// with a visible caret of positive height, or for type 2 when the press hits the
	    	// object.
	    	getSelectionModel().setVisibleFlag( false );
	    	
	    	switch( docEditController.getObjectType() )
	    	{
	            case 0:
	            {
	                EV.CARET_INFO caretPos = EvInterface.getInterface().IGetCaretInfo_Editor();
	                if( caretPos.bCaret == 1 && caretPos.nHeight>0 )
	                    getSelectionModel().setVisibleFlag( true );
	                break;
	            }
	                
	            case 2:
	                if(docEditController.hitTestObjectRect((int)e.getX(), (int)e.getY()))
	                {
	                	getSelectionModel().setVisibleFlag( true );
	                }
	                break;
	                
	            default:
	                break;
			}

	        // Link mode applies only in NORMAL mode, with a hyperlink whose use flag is set.
	        if(  (viewerFragment.getToolMode() == EditMode.NORMAL) && activity != null && EvInterface.getInterface() != null )
	        {
	            hyperlinkInfo = HyperlinkManager.getInstance().getLinkInfo();
	            if(hyperlinkInfo != null && hyperlinkInfo.use)
	            {	
	                bLinkMode = true;
	            }
	        }

	        // Pen and link together show the selection model. Pen alone sends command 15 for
	        // document types 1, 2 and 6 and hides it, and link alone opens the link and hides it.
	        if( bDrawPenMode && bLinkMode )
	        {
	            getSelectionModel().setVisibleFlag( true );
	            getSelectionModel().show();
	        }
		    else if( bDrawPenMode )
	        {
	            switch(docType)
	            {
	                case 1:
	                case 2:
	                case 6:
	                    fragment.onEngineCommand(15, 0, 0, 0, 0,  0);
	                	break;

	                default:
	                    break;
	            }
	           
	            getSelectionModel().setVisibleFlag( false );
	            
	        } else if( bLinkMode ) {
	        	
	            String strUrl = hyperlinkInfo.link;
	    		if(strUrl.startsWith("HTTP") || strUrl.startsWith("Http")) 
	    			strUrl = strUrl.replaceFirst("H(TTP|ttp)", "http");

		    	HyperlinkManager.getInstance().openLink(activity, strUrl);
	            getSelectionModel().setVisibleFlag( false );
	        }
		    
	        if( getSelectionModel().isShowing() && viewerFragment.getToolMode()!=EditMode.MULTI_SELECT && !getSelectionModel().isShowing() )
	        {
				getSelectionModel().dismiss();
	        }
	        
	        // Every press that reaches this block ends by hiding the edit panel.
	        viewerFragment.execute(EngineEvent.eOnHideEditPanel, 0, 0, 0, 0, new Object[]{ Integer.valueOf(0) });
	    }
	    
	    return true;
    }
	
	/**
	 * In NORMAL and freeform-shape modes, object type 8 sends command 14 and counts as handled.
	 * Other types send HID action 3 at the tap, mark the gesture as DOUBLE_TAP and return false.
	 * Table modes do nothing, and every other mode hides the keyboard and returns true.
	 */
	@Override
	public final boolean onDoubleTapDown(MotionEvent e)
	{
	    boolean bHandled = false;
	    
		if(viewerFragment.getToolMode() == EditMode.NORMAL || viewerFragment.getToolMode() == EditMode.INSERT_FREEFORM_SHAPES)
		{
			if(docEditController.getObjectType() == 8)
			{
				fragment.onEngineCommand(14, 0, 0, 0, 0, null);
				bHandled = true;
			}
			else
			{
				if(docEditController.getObjectType() == 16 || docEditController.getObjectType() == 14)
					getSelectionModel().dismiss();
				
				sendHidAction(3, (int)e.getX(), (int)e.getY(), 0, (int)e.getEventTime(), DisplayUtil.getButtonState(e, -1));
	    		gestureType = GestureType.DOUBLE_TAP;
				// Object type 3 takes view focus, shows the keyboard unless keypad mode is on, and
				// dismisses the selection model.
				if(docEditController.getObjectType() == 3)
				{
					viewerFragment.requestViewFocus();
					if (!DisplayUtil.isKeypadMode(activity))
					{
						canScroll(true);
					}

					getSelectionModel().dismiss();
					
				}
			}
		} else if (viewerFragment.getToolMode() == EditMode.EDIT_DRAW_TABLE || fragment.getToolMode() == EditMode.EDIT_DELETE_TABLE){
			;//do nothing
		} else {
			canScroll( false );
		    bHandled =  true;
		}
		
	    return bHandled;
	}
	
	/**
	 * Sends HID action 2 and then runs the double-tap handling, so in NORMAL mode a long press
	 * also sends HID action 3 at the same point.
	 */
	@Override
	public final void onLongPress(MotionEvent e)
	{
		DebugLog.logVerbose();
		
		sendHidAction(2, (int)e.getX(), (int)e.getY(), 0, (int)e.getEventTime(), DisplayUtil.getButtonState(e, -1));
		
		onDoubleTapDown(e);
	}

	/**
	 * Pointer draw, pen draw and erase modes swallow flings. Elsewhere a fling is also swallowed
	 * while a shape is dragged without an active offset. Otherwise document type 3 notifies the
	 * slide fragment before the base fling runs.
	 */
	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
	{
		switch(viewerFragment.getToolMode())
		{
			case POINTER_DRAW:
			case PEN_DRAW:
			case PEN_EREASE:
				break;
			default:
				if(!offsetActive && docEditController.getShapeState().dragging)
					break;
				if(viewerFragment.getDocumentConfig().getDocType() == 3)
					((PPTMainFragment)viewerFragment).onSlideFling();
				return super.onFling(e1, e2, velocityX, velocityY);
		}
		
		return true;
	}

	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
	{
		super.onScroll(e1, e2, distanceX, distanceY);
		return true;
	}

	/**
	 * Pen modes ignore the confirmed double tap. Object type 3 takes focus and dismisses the
	 * selection, and any other type sets a zero-size rectangle at the tap point as the view
	 * rectangle.
	 */
	@Override
	public final boolean onDoubleTapConfirmed(MotionEvent e)
	{
		if(viewerFragment.getToolMode() == EditMode.PEN_DRAW
		        || viewerFragment.getToolMode() == EditMode.PEN_HIGHLIGHT
		        || viewerFragment.getToolMode() == EditMode.PEN_RULER
		        || viewerFragment.getToolMode() == EditMode.PEN_LASSO
		        || viewerFragment.getToolMode() == EditMode.PEN_EREASE)
			return true;
		
		if( docEditController.getObjectType()==3 )
		{
			((EvBaseViewerFragment) fragment).requestViewFocus();
    		getSelectionModel().dismiss();
		} else {
			Rect thisRect = new Rect((int)e.getX(), (int)e.getY(), (int)e.getX(), (int)e.getY());
			viewerFragment.setViewRect(thisRect);
		}
		
		
		return true;
	}

	/**
	 * TTS mode and disabled gestures refuse the pinch. A gesture still in DOWN counts as DRAG, and
	 * only DRAG can start scaling. Returning false tells the ScaleGestureDetector to ignore this
	 * pinch.
	 */
	@Override
	public final boolean onScaleBegin(ScaleGestureDetector d)
	{
		DebugLog.logVerbose(); 
		
		if (viewerFragment.getToolMode() == EditMode.TTS)
			return false;
			
		if (!gestureEnabled)
			return false;
		
		if (gestureType == GestureType.DOWN)
			gestureType = GestureType.DRAG;
		
		if(gestureType == GestureType.DRAG)
		{
			// Focus, span and zoom are recorded so that onScale computes ratios against the
			// starting values.
			focusPoint.set(d.getFocusX(), d.getFocusY());
            lastSpan = super.startSpan = d.getCurrentSpan();
            startZoomRatio = configInfo.nZoomRatio;
            gestureType = GestureType.CHANGE_SCALE;
		    
			// Pen modes wait in CHANGE_SCALE_DOWN so that onScale can choose between pan and zoom;
			// document type 2 also sends HID action 0 at the focus point.
			if(viewerFragment.getToolMode() == EditMode.PEN_DRAW
			        || viewerFragment.getToolMode() == EditMode.PEN_HIGHLIGHT
			            || viewerFragment.getToolMode() == EditMode.PEN_RULER
			        || viewerFragment.getToolMode() == EditMode.PEN_LASSO
			        || viewerFragment.getToolMode() == EditMode.PEN_EREASE)
		    {
				gestureType = GestureType.CHANGE_SCALE_DOWN;
	        	gestureStartTime = d.getEventTime();
	        	startSpan = d.getCurrentSpan();
		        if( viewerFragment.getDocumentConfig().getDocType() == 2 )
				{
				    EvInterface.getInterface().ISetInfraPenDrawMode(3);
					sendHidAction(0, (int)d.getFocusX(), (int)d.getFocusY(), 0, (int)gestureStartTime, 255);
				} 
				else
				{
				    EvInterface.getInterface().ISetInfraPenDrawMode(3);
				}
		    }
			else if(viewerFragment.getToolMode() == EditMode.EDIT_DRAW_TABLE || viewerFragment.getToolMode() == EditMode.EDIT_DELETE_TABLE)
			{
				// Table modes scale right away in CHANGE_SCALE and switch the table controller to
				// pen drawing.
				gestureType = GestureType.CHANGE_SCALE;
	        	gestureStartTime = d.getEventTime();
	        	startSpan = d.getCurrentSpan();
	        	
	        	EvInterface.getInterface().ISetInfraPenDrawMode(3);
	        	TableController.getInstance().usePenDraw();
			}
	        
			return true;
		}
		
		return false;
	}

	@Override
	public final boolean onScale(ScaleGestureDetector d)
	{
		DebugLog.logVerbose(); 
		
		if (!gestureEnabled)
			return false;
		
        if ( gestureType == GestureType.CHANGE_SCALE)
        {
        	float span = d.getCurrentSpan();
            
            // Spans of 10 px or less are ignored. Otherwise the zoom follows the span ratio:
            // starting at 100 with a 200 px span, a 300 px span gives 150, clamped to the
            // configured limits. ISetZoom is sent only when that differs from the current zoom.
            if (span > 10.0f)
            {
                PointF cp = new PointF(d.getFocusX(), d.getFocusY());
            	int cr = (int)(startZoomRatio * (span / super.startSpan));
            	
            	cr = clamp(cr, configInfo.nMinZoom, configInfo.nMaxZoom);

            	if (configInfo.nZoomRatio != cr)
                	EvInterface.getInterface().ISetZoom(0, cr, 0, 0, 0, 0, 1, 0, 1, (int)cp.x, (int)cp.y);
			   
            	DebugLog.logVerbose();
            	
            	lastSpan = span; 
				scaleCounter = 0;
			}
        } 
        else if (gestureType == GestureType.CHANGE_SCALE_DOWN)
        {
        	// The decision waits 200 ms. A span ratio between 0.99789 and 1.0464 then means
        	// panning: from 300 px, a span of 295 gives about 1.017 and pans, while 250 gives 1.2
        	// and zooms.
        	int ALLOW_CHANGE_SCALE_TIME = 200;
        	if(d.getEventTime() - gestureStartTime > ALLOW_CHANGE_SCALE_TIME)
        	{
        		// a nearly unchanged span means a two-finger pan rather than a zoom
        		float ratio = startSpan / d.getCurrentSpan();  
            	if(ratio < 1.0464 && ratio > 0.99789) 
            		gestureType = GestureType.PEN_PANNING;
            	else
            		gestureType = GestureType.CHANGE_SCALE;
        	}
        }
        else if (gestureType == GestureType.PEN_PANNING)
        {
        	// Each panning step sends HID action 1 at the current focus point.
        	PointF cp = new PointF(d.getFocusX(), d.getFocusY());
        	sendHidAction(1, (int) cp.x, (int) cp.y, 0, (int)d.getEventTime(), 0);
        } 
        else
        {
        	// Other gesture states leave the scale event unhandled.
        	return false;
        }
		
		return true;
	}
}
