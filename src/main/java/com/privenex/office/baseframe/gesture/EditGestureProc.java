/*
 * Routes touch gestures and soft-keyboard composition for an editable document view to the native
 * engine, to the edit controller inherited from DrawModeHandler and to the owning fragment.
 * Several callbacks (onCancel, drawOverlay, onFling, onDown, onLongPressTimeout, onDoubleTapDown)
 * turn the view's EditMode into a fixed number through getModeIndexMap and branch on it; the
 * others compare EditMode directly. Branches also depend on the document type and the controller's
 * object type, and they end in HID actions, pen positions, engine commands or selection-model
 * changes. Composition changes arrive in onComposingText and become IInsertString and ICharInsert
 * calls, with composing, commitPending and prevText carrying state from one call to the next, and
 * start closing an open composition. The constructor must finish before any callback runs, and
 * release must come last because it drops the caret renderer.
 */
package com.privenex.office.baseframe.gesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.accessibility.AccessibilityManager;

import com.privenex.base.DebugLog;
import com.privenex.config.PlatformUtil;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.document.function.DocumentEditFunction;
import com.privenex.document.hwp.HwpEditorFragment;
import com.privenex.document.sheet.activities.SheetEditorFragment;
import com.privenex.document.slide.PPTMainFragment;
import com.privenex.document.word.WordEditorFragment;
import com.privenex.engine.api.chart.ImageEffectManager;
import com.privenex.engine.api.chart.TableController;
import com.privenex.engine.api.hyperlink.HyperlinkInfo;
import com.privenex.engine.api.hyperlink.HyperlinkManager;
import com.privenex.engine.api.hyperlink.LinkAction;
import com.privenex.engine.api.view.MobileViewControl;
import com.privenex.engine.api.page.PageNavigator;
import com.privenex.engine.api.f.EngineSession;
import com.privenex.office.EditMode;
import com.privenex.office.EngineEvent;
import com.privenex.office.FindMode;
import com.privenex.office.baseframe.EvBaseEditorFragment;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.docview.EvBaseView;
import com.privenex.office.docview.gesture.CaretTask;
import com.privenex.office.docview.gesture.DrawModeHandler;
import com.privenex.office.docview.gesture.GestureType;
import com.privenex.office.docview.gesture.ModeListener;
import com.privenex.office.docview.handle.HandleInfoPool;
import com.privenex.office.docview.ime.KeyInputHandler;
import com.privenex.office.docview.view.PhSurfaceView;
import com.privenex.office.evengine.E.EV_STATUS;
import com.privenex.office.evengine.EV.CARET_INFO;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.input.InputMethodHelper;
import com.privenex.polarisoffice.entbiz.gd.common.SpellSuggestionPopup;
import com.privenex.polarisoffice.entbiz.gd.panel.EditToolPanel;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.sdk.SdkDocumentInfo;
import com.privenex.sdk.SettingsHolder;
import com.privenex.util.DisplayUtil;
import com.privenex.util.KeyboardUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditGestureProc extends DrawModeHandler implements ModeListener
{
    private final String tag = "EvEditGestureProc";
    /**
     * Created by initTextInput during construction and registered as the view's cursor listener;
     * its caret position is updated after every committed or composing insert.
     */
    protected KeyInputHandler textInputHelper;
    /**
     * True while the last composition change reported composing. isEnabled returns it, and
     * onComposingText uses it to choose between re-sending composition text and deleting
     * characters before an insert.
     */
    protected boolean composing = false;
    int pendingIndex = 0;
    /**
     * Holds the last value given to setMode. onPenTypeChanged compares against it, and deleteText
     * treats it as the current selection offset when it counts caret moves.
     */
    int selectionPos = 0;
    /**
     * Set to the incoming composing flag at the end of each processed change. When true, the next
     * plain commit sends an empty commit that closes the text already sent as composition instead
     * of inserting that text a second time.
     */
    protected boolean commitPending = false;
    protected CaretTask caretRenderer = null;
    /**
     * Text of the current composition as last recorded by onTextInput; null until the first
     * change, and an empty string after a commit or after start.
     */
    protected String prevText = null;
    public Handler handler = null;
    private SpellSuggestionPopup actionHelper = null;
    /**
     * These four parallel arrays are reused scratch buffers for pen samples passed to
     * setPenPosition. onScroll writes at most 99 entries, so the capacity of 256 is never reached.
     */
    private int[] historyX = new int[256];
    private int[] historyY = new int[256];
    private int[] historyTime = new int[256];
    private int[] historyPressure = new int[256];
    /**
     * Set only by reset, and only to true; isActive reports it.
     */
    private boolean gestureLocked = false;
    protected HyperlinkInfo currentLink = null;
    /**
     * isVisible reports this flag and stop clears it.
     */
    private boolean needsRedraw = false;
    /**
     * Largest number of chars sent to the engine in one IInsertString call by insertText.
     */
    private final int bufferSize = 256;
    protected DocumentFragment fragment;

    /**
     * The caret renderer attaches to the docEditController set up by the superclass. initTextInput
     * must run before the input handler is registered on the view, or a null handler would be
     * installed.
     */
    public EditGestureProc(DocumentFragment fragment, PhSurfaceView drawMode) {
        super(drawMode);

        this.fragment = fragment;

        DebugLog.trace();
        // The caret renderer takes toggle callbacks from docEditController, so it has to exist
        // before drawOverlay, onDown and the tap handlers use it.
        this.caretRenderer = new CaretTask( fragment );
        this.caretRenderer.setToggleListener( this.docEditController );
        // Built from the surface view's document state, the view itself and its callback; release
        // frees it only when it is non-null.
        this.actionHelper = new SpellSuggestionPopup( fragment.getActivity(), this.surfaceView.getDocumentState(), this.surfaceView, this.surfaceView.getViewCallback());

        initTextInput(fragment, drawMode);

        ((EvBaseView)fragment.getSurfaceView2()).setCursorListener(textInputHelper);
    }

    /**
     * The engine receives all four arrays together with a count; only the first pos entries of
     * each array belong to the current batch.
     */
    private static void setPenPosition(int[] x, int[] y, int[] time, int[] pressure, int pos) {
        EvInterface.getInterface().ISetPenPosition(x, y, time, pressure, pos);
    }

    /**
     * Outside a scale change, each event goes to the pointer draw view, which is made visible
     * first when it is not. During CHANGE_SCALE the view is hidden and the event is not forwarded.
     */
    private void isMixedToolEvent(MotionEvent event) {
        if ( this.gestureType != GestureType.CHANGE_SCALE ) {
            if ( this.pointerDrawView.getVisibility() != View.VISIBLE )
                this.pointerDrawView.setVisibility(View.VISIBLE);
            this.pointerDrawView.handleMotion(event);
        }
        else
            this.pointerDrawView.setVisibility(View.GONE);
    }

    @Override
    public final void reset() {
        this.gestureLocked = true;
    }

    @Override
    public final boolean isActive() {
        return this.gestureLocked;
    }

    @Override
    public final boolean isScrollBlocked() {
        // Returns the fragment's canEditText flag unchanged.
        return this.fragment.canEditText();
    }

    /**
     * Only TTS mode reacts to a cancel; every other mode falls through with nothing to do.
     */
    @Override
    public final void onCancel() {
        switch (getModeIndexMap()[this.surfaceView.getViewInfo().ordinal()]) {
            case 3:   // TTS
                // Document type 6 is served by HwpEditorFragment; any other type is cast to
                // WordEditorFragment, so TTS mode has to occur only with one of those two
                // fragments.
                if (this.surfaceView.getDocumentState().getDocType() == 6)
                {
                    if (((HwpEditorFragment)this.fragment).getTtsController() != null)
                        ((HwpEditorFragment)this.fragment).refreshTtsController();
                }
                else {
                    if (((WordEditorFragment)this.fragment).getTtsController() != null)
                        ((WordEditorFragment)this.fragment).refreshTtsPanel();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setMode(int m) {
        DebugLog.info();
        // The mode number is kept as selectionPos, the same field deleteText reads.
        this.selectionPos = m;
    }

    @Override
    public final void onTouchIndexed(int prevGestureType, int[] indexes) {
        // Hands the count and bounds to the edit controller; when no controller exists the call is
        // ignored.
        if ( this.docEditController != null ) {
            this.docEditController.setMoreButtonCount(prevGestureType);
            this.docEditController.setMoreButtonBounds(indexes);
        }
    }

    @Override
    public void onTouchIndexedPair(int prevGestureType, int[] indexes1, int[] indexes2) {
        // Same forwarding as onTouchIndexedResult: the gesture type becomes the scroll offset, the
        // first array the frame bounds and the second the hit bounds.
        if ( this.docEditController != null ) {
            this.docEditController.setScrollOffset(prevGestureType);
            this.docEditController.setFrameBounds(indexes1);
            this.docEditController.setHitBounds(indexes2);
        }
    }

    @Override
    public void drawOverlay(Canvas canvas, PhSurfaceView drawMode) {
        // While the activity is finishing nothing is drawn, not even the superclass layer.
        if (this.fragment.isActivityFinishing()) {
            return;
        }
        // In NORMAL mode the caret state is refreshed on every frame, but it is painted only when
        // canEditText is false, the caret is enabled on the viewer fragment and the view has
        // focus.
        if (this.surfaceView.getViewInfo() == EditMode.NORMAL) {
            this.caretRenderer.refreshCaret();
            if ( !this.fragment.canEditText() && ((EvBaseViewerFragment)this.fragment).isCaretEnabled() && drawMode.isFocused() )
                this.caretRenderer.drawCaret(canvas, drawMode);
        }

        // Controller overlays are drawn only when canEditText is false; in both branches the
        // superclass layer is drawn last, on top.
        if (!this.fragment.canEditText()) {
            switch (getModeIndexMap()[this.surfaceView.getViewInfo().ordinal()]) {
            case 1:            // NORMAL
            case 2:            // FIND
            case 3:            // TTS
            case 9:            // PEN_LASSO
            case 17:           // EDIT_LASSO
            case 26:           // INSERT_DRAG_TEXTBOX
            case 27:           // MULTI_SELECT
            case 28:           // CROP
            case 29:           // PAGE_MOVE
            case 30:           // SHEET_CHART_DATA_RANGE
                // In FIND mode a document of type 2 gets no controller overlay at all, only the
                // superclass layer.
                if ( this.surfaceView.getViewInfo() == EditMode.FIND ) {
                    if (this.surfaceView.getDocumentState().getDocType() == 2)
                        break;
                }
                if ( this.docEditController != null ) {
                    // For type 3 documents outside multi-select, the listed object types get
                    // background extras, and only while the controller holds a shape state.
                    if ( this.surfaceView.getDocumentState().getDocType() == 3 ) { // PRESENTATION
                        if ( this.surfaceView.getViewInfo() != EditMode.MULTI_SELECT ) {
                            int mode = this.docEditController.getObjectType();
                            boolean canDraw = false;
                            if ( mode == 3 || mode == 4 || mode == 5 || mode == 6 || mode == 7 || mode == 8 || mode == 16 ||
                                    mode == 10|| mode == 18 || mode == 22 || mode == 17 || mode == 25 || mode == 26 )
                                canDraw = true;
                            if ( canDraw && this.docEditController.getShapeState() != null )
                                this.docEditController.drawBackgroundExtras(canvas);
                        }
                    }

                    // The chain picks one overlay: type 16 objects in presentations draw extras; a
                    // type 3 object in FIND before the search starts draws nothing; editing phase
                    // 1 draws smart guides; lasso modes draw the regular overlay, with the
                    // exception below; every other case draws the regular overlay.
                    if ( this.surfaceView.getDocumentState().getDocType() == 3 && this.docEditController.getObjectType() == 16 )
                        this.docEditController.drawExtras(canvas);
                    else if ( this.docEditController.getObjectType() == 3 && this.surfaceView.getViewInfo() == EditMode.FIND &&
                            this.surfaceView.getPageSettings() == FindMode.FIND_NOT_START ) {
                        // find mode의 상태가 not_start일때는 selection draw 하지않음
                    } else {
                        if ( this.docEditController != null && this.docEditController.getEditingPhase() == 1 )
                            this.docEditController.drawSmartGuides(canvas);
                        else if ( this.surfaceView.getViewInfo() == EditMode.PEN_LASSO ||  this.surfaceView.getViewInfo() == EditMode.EDIT_LASSO ) {
                            // In lasso modes a type 6 object is drawn only in type 2 documents,
                            // and only while the sheet fragment is not taking range input.
                            if ( this.docEditController.getObjectType() != 6 )
                                this.docEditController.drawOverlay(canvas, drawMode);
                            else if ( this.surfaceView.getDocumentState().getDocType() == 2 ) {
                                SheetEditorFragment frag = (SheetEditorFragment)this.fragment;
                                if ( frag != null && !frag.isRangeInput() )
                                    this.docEditController.drawOverlay(canvas, drawMode);
                            }
                        }
                        else
                            this.docEditController.drawOverlay(canvas, drawMode);
                    }
                }
                break;
            case 14:           // EDIT_DRAW_TABLE
            case 15:           // EDIT_DELETE_TABLE
                // The table pen and eraser modes draw the overlay only while the object is in
                // editing phase 1.
                if ( this.docEditController != null && this.docEditController.getObjectInfo().editingPhase == 1 )
                    this.docEditController.drawOverlay(canvas, drawMode);
                break;
            }
            super.drawOverlay(canvas, drawMode);
        } else {
            super.drawOverlay(canvas, drawMode);
        }
    }

    /**
     * The constructor calls this, so an override in a subclass runs before that subclass's own
     * field initializers have run. The fragment is passed to KeyInputHandler twice, both times as
     * EvBaseViewerFragment.
     */
    protected void initTextInput(DocumentFragment fragment, SurfaceView drawMode) {
        this.textInputHelper = new KeyInputHandler(this, (EvBaseViewerFragment)fragment, drawMode, (EvBaseViewerFragment)fragment);
    }

    @Override
    public void onTextInput(CharSequence text) {
        new StringBuilder("setPrevText : ").append(text);
        DebugLog.info();
        // A null argument would throw here; callers clear the state by passing an empty string.
        this.prevText = text.toString();
    }

    /**
     * Non-empty text goes to the engine in chunks of at most bufferSize chars, and each chunk's
     * position is comppos plus its offset. For example, 600 chars with comppos 0 are sent as 256
     * chars at 0, 256 at 256 and 88 at 512. An empty string is sent once as is; onComposingText
     * uses that as the commit signal.
     */
    public void insertText(String text, int comptype, int comppos) {
        int length = text.length();

        // The empty-text path skips the caret update and the recovery timer reset done for real
        // text.
        if (length == 0) {
            DebugLog.debug();
            EvInterface.getInterface().IInsertString(text, comptype, comppos);
        } else {
            int offset = 0;
            while (length > 0 ) {
                String toInsert;
                if (length > bufferSize) {
                    toInsert = text.substring(offset, offset + bufferSize);
                    new StringBuilder("insertString1 comptype=").append(comptype).append(" comppos=").append(comppos).append(offset).append(" len=256text=").append(toInsert);
                    DebugLog.debug();
                    EvInterface.getInterface().IInsertString(toInsert, comptype, comppos+offset);
                    length -= bufferSize;
                    offset += bufferSize;
                } else {
                    // For the last chunk the subtraction below makes length zero or negative,
                    // which ends the loop; in the example above, 88 minus 256 gives -168.
                    toInsert = text.substring(offset, offset + length);
                    int codePointCount = length;
                    if (length > 1 ) {
                        codePointCount = toInsert.codePointCount(0, length);
                    }
                    new StringBuilder("insertString2 comptype=").append(comptype).append(" comppos=").append(comppos).append(offset).append(" len=").append(codePointCount).append("text=").append(toInsert);
                    DebugLog.debug();
                    EvInterface.getInterface().IInsertString(toInsert, comptype, comppos+offset);
                    length -= bufferSize;
                    offset += bufferSize;
                }
            }
            // After text lands, a visible caret is re-read from the engine by passing null caret
            // info.
            if (this.docEditController.isCaretVisible()) {
                this.docEditController.updateCaret((CARET_INFO)null);
            }

            // Each non-empty insert restarts the recovery timer.
            this.fragment.execute(EngineEvent.ON_RECOVERY_RESET_TIMER, 0, 0, 0, 0, new Object[0]);
        }
    }

    /**
     * Acts only when canEditText is false. It shows the keyboard when the main layout is hidden
     * and an update is requested, and hides it when the layout is visible and none is requested.
     * The two mixed cases leave the keyboard as it is.
     */
    protected void updateKeyboard(boolean shouldUpdate) {
        if (!this.fragment.canEditText() && !((EvBaseViewerFragment)this.fragment).isMainLayoutVisible() && shouldUpdate) {
            canScroll(true);
        } else if (!this.fragment.canEditText() && ((EvBaseViewerFragment)this.fragment).isMainLayoutVisible() && !shouldUpdate) {
            canScroll(false);
        }
    }

    @Override
    public void onComposingText(boolean composing, CharSequence mCompText, int start, int before, int count) {
        // A composition change that arrives during a touch gesture is dropped; start closes any
        // open composition instead.
        if (this.gestureType != GestureType.NONE) {
            start();
        } else {
            // Only the changed span from start to start plus count is processed, not the whole
            // editor text.
            String text = mCompText.subSequence(start, start+count).toString();
            if (text.length() > 0) {
                // Every match of the fixed character pattern is removed before the text reaches
                // the engine, so a change made only of such characters arrives as empty text.
                Pattern p = Pattern.compile("[\ud83c\udf00-\ud83d\uddff]|[\ud83d\ude00-\ud83d\ude4f]|[\ud83d\ude80-\ud83d\udeff]|[\u2600-\u26ff]|[\u2700-\u27bf]");
                Matcher m = p.matcher(text);
                if (m.find()) {
                    text = m.replaceAll("");
                }
            }

            int endPos = text.length();

            // A change with no remaining text and no removed chars does nothing and leaves the
            // state flags unchanged. A single backspace outside composition, with count 0 and
            // before 1, still passes because before is non-zero.
            if ((endPos != 0) || before != 0) {
                DebugLog.detail();

                // This branch commits; the branch after it handles text that is still composing.
                if (!composing)
                {
                    if (before == 0)
                    {
                        new StringBuilder("commmit onTextChanged compPos=0 Len=").append(text.length()).append(" :").append(InputMethodHelper.toHexDump(text));
                        DebugLog.debug();

                        // If the previous change was composing, the engine already holds the text
                        // as composition, so an empty commit finalizes it. Sending the text again
                        // would insert it twice.
                        if (this.isCommitPending()) {
                            insertText("",1,0);
                        } else {
                            insertText(text, 1, 0);
                        }
                    }
                    else
                    {
                        // A commit that replaces chars is bracketed by engine command 11 with 0
                        // before and 1 after.
                        this.fragment.onEngineCommand(11, 0, 0, 0, 0, null);
                        // If a composition was open, its new text is sent as composition (type 0)
                        // and then committed with an empty string. Otherwise the before chars are
                        // deleted first and the text is committed directly.
                        if (this.isEnabled()) {
                            new StringBuilder("comp onTextChanged compPos=0 Len=").append(text.length()).append(" :").append(InputMethodHelper.toHexDump(text));
                            DebugLog.debug();
                            insertText(text, 0, 0);
                            new StringBuilder("commmit onTextChanged compPos=0 Len=0 :").append(InputMethodHelper.toHexDump(text));
                            DebugLog.debug();
                            insertText("", 1, 0);
                        } else {
                            deleteText(start, before);
                            insertText(text, 1, 0);
                        }
                        this.fragment.onEngineCommand(11, 1, 0, 0, 0, null);
                    }

                    // After a commit the caret position is refreshed and the recorded composition
                    // text is cleared.
                    this.textInputHelper.updateCaretPosition(true,false);
                    onTextInput("");
                } else {
                    // The composition position is the length of the previous composition minus the
                    // replaced chars. With prevText "abc" and before 1, prevPos is 3 and compPos
                    // is 2.
                    int prevPos = getPrevTextLength();
                    int compPos = prevPos - before;
                    int compLen = count - before;
                    new StringBuilder("onTextChanged0-0  prevPos : ").append(prevPos).append(" compPos : ").append(compPos);
                    DebugLog.trace();
                    new StringBuilder("onTextChanged0-1  mbPrevComposing : ").append(isEnabled()).append(" endPos : ").append(endPos);
                    DebugLog.trace();

                    // When chars are replaced but no composition was open, they are deleted from
                    // the document first and the new composition starts at position 0.
                    if ((before > 0) && !this.isEnabled()) {
                        deleteText(start, before);
                        compPos = 0;
                        new StringBuilder("onTextChanged3 compPos=0 compLen=").append(compLen).append(" :").append(text);
                        DebugLog.detail();
                    }

                    new StringBuilder("comp onTextChanged0-3 compPos=").append(compPos).append(" Len=").append(text.length()).append(" :").append(InputMethodHelper.toHexDump(text));
                    DebugLog.debug();
                    insertText(text, 0, compPos);
                    this.textInputHelper.updateCaretPosition(false,false);

                    // The new prevText is the changed span when it has chars. Otherwise prevText
                    // is shortened by before chars: "abc" with before 1 becomes "ab", and it
                    // becomes empty once before reaches its length. A null prevText with count 0
                    // stays null.
                    if (count > 0) {
                        String str = mCompText.subSequence( start, start + count ).toString();
                        onTextInput(str);
                    } else if (this.prevText != null) {
                        int len = this.prevText.length();
                        if (len > 0 && len > before) {
                            String str = this.prevText.subSequence(0, len - before).toString();
                            onTextInput(str);
                        } else {
                            onTextInput("");
                        }
                    }
                }
                // Both flags follow the incoming composing flag, so a composing change leaves a
                // commit pending for the next call.
                setComposing(composing);
                setCommitPending(composing);
            }
        }
    }

    @Override
    public void updateToolbar(boolean update, boolean isFirst) {
        // Both arguments are ignored; the toolbar refresh is just a full caret position update.
        this.textInputHelper.updateCaretPosition(true, true);
    }

    public boolean handleTapAt(int x, int y)
    {
        // The quick dialog area is the controller's bounds rect and may be null, in which case no
        // command is sent.
        Rect nQuickDialogRect = getQuickDialogRect();

        // Engine command 67 is queried on every tap, even when the point lies outside the dialog.
        int state = this.surfaceView.getViewCallback().onEngineCommand(67, 0, 0, 0, 0, null);

        DebugLog.debug();

        if(nQuickDialogRect != null )
        {
            if(nQuickDialogRect.contains(x, y))
            {
                // Command 68 receives the tap point only when command 67 returned 0, and command
                // 69 follows only when 68 also returns 0.
                if(state == 0){
                    if(this.surfaceView.getViewCallback().onEngineCommand(68, x, y, 0, 0, null) == 0)
                    {
                        this.surfaceView.getViewCallback().onEngineCommand(69, 0, 0, 0, 0, 0);
                    }
                }
            }
        }
        // The tap counts as handled whatever the commands return.
        return true;
    }

    /** UP 이벤트 처리
     * @param event 이벤트
     */
    @Override
    public boolean onUp(MotionEvent event) {

        // In TTS mode, a missing controller makes the up event unhandled. Otherwise the controller
        // is refreshed and the event continues to the superclass handling below, since TTS matches
        // none of the other branches.
        if(this.surfaceView.getViewInfo() == EditMode.TTS)
        {
            if (this.surfaceView.getDocumentState().getDocType() == 6)
            {
                if (((HwpEditorFragment)this.fragment).getTtsController() != null)
                    ((HwpEditorFragment)this.fragment).refreshTtsController();
                else
                    return false;
            }
            else {
                if (((WordEditorFragment)this.fragment).getTtsController() != null)
                    ((WordEditorFragment)this.fragment).refreshTtsPanel();
                else
                    return false;
            }
        }

        // Pointer drawing consumes the up event after forwarding it to the pointer view.
        if (this.surfaceView.getViewInfo() == EditMode.POINTER_DRAW) {
            isMixedToolEvent(event);
            return true;
        } else {
            int x = (int)event.getX();
            int y = (int)event.getY();

            // Lasso and table-pen modes finish the stroke themselves: offset tracking ends, HID
            // action 2 is sent with the event's current pressure (index -1) and the gesture
            // returns to NONE.
            if( ( this.surfaceView.getViewInfo() == EditMode.EDIT_LASSO || this.surfaceView.getViewInfo() == EditMode.PEN_LASSO ) ||
                ( this.surfaceView.getViewInfo() == EditMode.EDIT_DRAW_TABLE || this.surfaceView.getViewInfo() == EditMode.EDIT_DELETE_TABLE )) {
                this.offsetActive = false;
                sendHidAction( 2, x, y, 0, (int)event.getEventTime(), DisplayUtil.getPressure(event, -1));
                this.gestureType = GestureType.NONE;

                if( surfaceView.getViewInfo() == EditMode.EDIT_LASSO )
                {
                    // Unless the object type is 1, the selection model is marked visible before
                    // the controller sees the release point.
                    if((this.surfaceView.getViewInfo() != EditMode.CROP) && (this.docEditController.getObjectType() != 1))
                    {
                        getSelectionModel().setVisibleFlag(true);
                    }
                    this.docEditController.handleTouchDown(x, y, Boolean.valueOf(false));

                    // In sheets with a visible selection, outside range input and outside the
                    // chart data range tool, the cell input is committed, any popup is closed and
                    // the selection is shown again.
                    if( this.surfaceView.getDocumentState().getDocType() == 2 ) {
                        SheetEditorFragment frag = (SheetEditorFragment)this.fragment;
                        if( getSelectionModel().isShowing() && !frag.isRangeInput() && frag.getToolMode() != EditMode.SHEET_CHART_DATA_RANGE ) {
                            frag.commitInput();
                            if ( frag.getPopupDialog() != null )
                                frag.getPopupDialog().dismiss();
                            getSelectionModel().show();
                            getSelectionModel().setVisibleFlag(true);
                        }
                    }
                    else if( this.docEditController.getObjectType() == 16 ) {
                       getSelectionModel().setVisibleFlag(false);
                    }
                    else if(getSelectionModel().isShowing()) {
                        getSelectionModel().show();
                        getSelectionModel().setVisibleFlag(true);
                    }
                } else {
                    this.docEditController.handleTouchDown(x, y, Boolean.valueOf(false));
                }
                return true;
            } else {
                if ((PageNavigator.getInstance().getMarkString() != null) && (!PageNavigator.getInstance().getMarkString().equals("")) && MdmVendorPolicy.isMarkPolicyEnabled()) {
                    SdkDocumentInfo docInfo = SettingsHolder.getInstance().getSettings().documentInfo;
                    PageNavigator.getInstance().getMarkString();
                }
                // Every remaining mode is handled by the superclass.
                return super.onUp(event);
            }
        }
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent event, float distanceX, float distanceY) {
        boolean bRet = true;
        // The superclass scroll runs first in every mode, so its state is updated even in TTS,
        // where the scroll is then reported unhandled.
        boolean isScroll = super.onScroll(e1, event, distanceX, distanceY);
        if( this.surfaceView.getViewInfo() == EditMode.TTS )
        {
            return false;
        }

        // Pointer drawing forwards the move and returns true without using the superclass result.
        if (surfaceView.getViewInfo() == EditMode.POINTER_DRAW) {
            isMixedToolEvent(event);
        } else {
            // In presentations with a video layout, play state 2 stops playback and state 3 only
            // swallows the scroll; both return true and skip the pen handling.
            if( this.surfaceView.getDocumentState().getDocType() == 3 && ((EvBaseEditorFragment)this.fragment).videoLayout != null )
            {
                switch(((EvBaseEditorFragment)this.fragment).videoLayout.getPlayState())
                {
                case 2:
                    ((PPTMainFragment)this.fragment).stopVideoPlayback();
                    return bRet;
                case 3:
                    return bRet;
                default:
                    break;
                }
            }

            // The second condition narrows the first one, so only DRAG and DOUBLE_TAP gestures
            // send pen samples; LATE_DRAG does not.
            if( ( this.gestureType == GestureType.LATE_DRAG || this.gestureType == GestureType.DRAG || this.gestureType == GestureType.DOUBLE_TAP ) &&
                    ( this.gestureType == GestureType.DRAG || this.gestureType == GestureType.DOUBLE_TAP ) )
            {
                int x = (int)event.getX();
                int y = (int)event.getY();

                // No pen samples are sent while the caret is visible and the object's edit state
                // is 1.
                if (!(this.docEditController.isCaretVisible() && this.docEditController.getObjectInfo().editState == 1))
                {
                    if (( surfaceView.getViewInfo() == EditMode.PEN_DRAW || surfaceView.getViewInfo() == EditMode.PEN_HIGHLIGHT ) ||
                        ( surfaceView.getViewInfo() == EditMode.PEN_RULER ))
                    {
                        // Sheets get a single HID move (action 1) per scroll event instead of a
                        // batch of samples.
                        if( this.surfaceView.getDocumentState().getDocType() == 2 ) {
                            sendHidAction( 1, x, y, 0, (int)event.getEventTime(), DisplayUtil.getPressure(event, -1));
                            new StringBuilder("IHIDACTION MOVE x =  ").append(x).append(" y=").append(y);
                            DebugLog.trace();
                        } else {
                            // When the event carries between 1 and 99 historical samples, all of
                            // them go in one batch; with 5 samples, entries 0 to 4 are filled and
                            // the count is 5. With none, or with 100 or more, only the current
                            // point is sent with count 1.
                            int size = event.getHistorySize();
                            if (size > 0 && size < 100 )
                            {
                                for (int i = 0; i < size; i++)
                                {
                                    this.historyX[i] = (int)event.getHistoricalX(i);
                                    this.historyY[i] = (int)event.getHistoricalY(i);
                                    this.historyTime[i] = (int)event.getHistoricalEventTime(i);
                                    this.historyPressure[i] = DisplayUtil.getPressure(event, i);
                                }
                                setPenPosition(this.historyX, this.historyY, this.historyTime, this.historyPressure, size);
                                DebugLog.trace();
                            } else {
                                this.historyX[0] = (int)event.getX();
                                this.historyY[0] = (int)event.getY();
                                this.historyTime[0] = (int)event.getEventTime();
                                this.historyPressure[0] = DisplayUtil.getPressure(event, -1);
                                setPenPosition(this.historyX, this.historyY, this.historyTime, this.historyPressure, 1);
                                DebugLog.trace();
                            }
                        }
                    }
                }
            }
            // In every non-pointer-draw path that is not stopped by video, the result is the
            // superclass scroll result.
            return isScroll;
        }
        return bRet;
    }

    @Override
    public void onPenTypeChanged(int type) {
        DebugLog.info();
        // A pen type equal to the stored one is ignored.
        if( type != getSelectionPos() )
            this.setMode(type);
    }

    /**
     * onComposingText calls this as deleteText(start, before), so compLen receives the span start
     * and compPos the number of removed chars; a count of zero or less does nothing.
     */
    public void deleteText(int compLen,int compPos) {
        DebugLog.detail();
        if (compPos > 0) {
            // The caret first moves right past the end of the removed span. With start 3, before 2
            // and a stored position of 4, right is 1 and the caret moves once.
            int right = (compLen + compPos) - getSelectionPos();
            new StringBuilder("deleteString oldsel : ").append(getSelectionPos()).append(" right : ").append(right).append(" before : ").append(compPos);
            DebugLog.info();

            if (right > 0) {
                while (right > 0) {
                    EvInterface.getInterface().ICaretMove(3, 0);
                    right--;
                }
            }

            String strMark = PageNavigator.getInstance().getMarkString();

            // When a mark string is set, the engine deletes exactly one char whatever the count.
            if ( ( strMark != null ) && ( strMark.length() > 0 ) )
                EvInterface.getInterface().ICharInsert(2, 8, 1);
            else
            {
                int nLen = compPos;

                // Two removed UTF-16 units that form one supplementary character before the caret
                // are deleted as a single character, so the count drops from 2 to 1.
                if( ( EvInterface.getInterface().IGetCaretBeforeString( 1 ) != null ) && ( compPos == 2 ) )
                {
                    int nCodePoint = EvInterface.getInterface().IGetCaretBeforeString( 1 ).codePointAt( 0 );
                    if( Character.charCount( nCodePoint ) == 2 )
                        nLen = 1;
                }
                EvInterface.getInterface().ICharInsert(2, 8, nLen);
            }
        }
    }

    @Override
    public final void onTouchIndexedResult(int prevGestureType, int[] indexes1, int[] indexes2) {
        // Same forwarding as onTouchIndexedPair.
        if ( this.docEditController != null ) {
            this.docEditController.setScrollOffset(prevGestureType);
            this.docEditController.setFrameBounds(indexes1);
            this.docEditController.setHitBounds(indexes2);
        }
    }

    @Override
    public void onLongPress(MotionEvent event) { //longPress
        int x;

        DebugLog.trace();

        // Long presses are ignored in TTS mode.
        if( this.surfaceView.getViewInfo() == EditMode.TTS )
        {
            return;
        }
        // With both accessibility and touch exploration enabled, the object-selection branches are
        // skipped and the press is replayed as a release plus a double tap below, in sheets as
        // well.
        AccessibilityManager manager = (AccessibilityManager) activity.getSystemService(Context.ACCESSIBILITY_SERVICE);
        boolean isenable = manager.isEnabled();
        boolean istouch = manager.isTouchExplorationEnabled();
        boolean flag = isenable && istouch;
        boolean bPanning = ((EvBaseViewerFragment)this.fragment).getActionBar() != null &&
                (surfaceView.getViewInfo() == EditMode.EDIT_PANNING || surfaceView.getViewInfo() == EditMode.PEN_PANNING) ;
        // A long press on a hit object outside CROP and PEN_PANNING toggles multi-select. In
        // MULTI_SELECT it clears the frame set and returns to NORMAL; otherwise it enters
        // MULTI_SELECT under the conditions below.
        if (!flag && this.docEditController.hitTestObjectRect( (int)event.getX(), (int)event.getY()) &&  (surfaceView.getViewInfo() != EditMode.CROP) && surfaceView.getViewInfo() != EditMode.PEN_PANNING) {
            if( surfaceView.getViewInfo() == EditMode.MULTI_SELECT ) {
                ImageEffectManager.getInstance().setMultiSelect(false);
                EvInterface.getInterface().IClearFrameSet();
                this.surfaceView.setViewInfo(EditMode.NORMAL);
            } else {
                // x is reused as a flag here: in presentations, object types 128 and 144 end the
                // press at once without changing the gesture type.
                int findMode = docEditController.getObjectType();
                x = 0;
                if(this.surfaceView.getDocumentState().getDocType() == 3){
                    if( (findMode == 128) ||
                            (findMode == 144) ){
                        x = 1;
                    }
                }
                if(x != 0){
                    return;
                }
                // Multi-select starts only when canEditText is false, the object's edit state is 0
                // and the infra pen draw mode is 0.
                if ((!this.fragment.canEditText()) && (docEditController.getObjectInfo().editState == 0) &&
                    EvInterface.getInterface().IGetInfraPenDrawMode() == 0) {
                    ImageEffectManager.getInstance().setMultiSelect(true);
                    this.surfaceView.setViewInfo(EditMode.MULTI_SELECT);
                }
            }
            this.gestureType = GestureType.LONG_PRESS;
        } else if (!flag && !this.fragment.canEditText() && docEditController.getObjectType() == 2) {
            getSelectionModel().dismiss();
            this.gestureType = GestureType.LONG_PRESS;

            Point startPoint = docEditController.getObjectInfo().startPoint;
            Point endPoint = docEditController.getObjectInfo().endPoint;
            int fX = (startPoint.x + endPoint.x) / 2;
            int fY = (startPoint.y + endPoint.y) / 2;

            ((EvBaseEditorFragment)this.fragment).showTableMenu(this.fragment.getSurfaceView2(), fX, fY);
        } else if( bPanning ) {
            sendHidAction( 2, (int)event.getX(), (int)event.getY(), 0, (int)event.getEventTime(), DisplayUtil.getPressure(event, -1));
            this.gestureType = GestureType.NONE;
        } else {
            // Outside sheets, or whenever accessibility touch exploration is on, a release and a
            // double tap are sent at the press point. The gesture becomes DOUBLE_TAP, so onScroll
            // then treats later moves as pen drags.
            if( this.surfaceView.getDocumentState().getDocType() != 2 || flag ) {
                sendHidAction( 2, (int)event.getX(), (int)event.getY(), 0, (int)event.getEventTime(), DisplayUtil.getPressure(event, -1));
                sendHidAction( 3, (int)event.getX(), (int)event.getY(), 0, (int)event.getEventTime(), DisplayUtil.getPressure(event, -1));
                this.gestureType = GestureType.DOUBLE_TAP;
            }
        }
    }

    public void setComposing(boolean flag) {
        DebugLog.info();
        this.composing = flag;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // TTS prepares the document and then continues to the fling handling. Pointer drawing and
        // the pen, eraser, table, lasso and freeform modes (5, 9, 10, 14, 15, 17, 25) consume the
        // fling without moving the view.
        switch (getModeIndexMap()[surfaceView.getViewInfo().ordinal()]) {
        case 3:   // TTS
            if (this.surfaceView.getDocumentState().getDocType() == 6)
            {
                if (((HwpEditorFragment)this.fragment).getTtsController() != null)
                    ((HwpEditorFragment)this.fragment).onDocumentPrepared();
                else
                    return true;
            }
            else {
                if (((WordEditorFragment)this.fragment).getTtsController() != null)
                    ((WordEditorFragment)this.fragment).onDocumentPrepared();
                else
                    return true;
            }
            break;
        case 4:     // POINTER_DRAW
            return true;
        case 5:
        case 9:
        case 10:
        case 14:
        case 15:
        case 17:
        case 25:
            return true;
        default:
            break;
        }
        // The fling proceeds while offset tracking is active or no shape is being dragged; a shape
        // drag in progress swallows it.
        if (this.offsetActive || docEditController.getShapeState() == null || !docEditController.getShapeState().dragging) {
            if (this.surfaceView.getDocumentState().getDocType() == 3)  // PRESENTATION
                ((PPTMainFragment)this.fragment).stopVideoPlayback();

            boolean isFling = super.onFling(e1, e2, velocityX, velocityY);
            // 모바일 뷰에서만 있는 페이지 슬라이드 Animation
            if (gestureType == GestureType.FLING && MobileViewControl.getInstance().isMobileViewMode()) {
                if (((EvBaseViewerFragment)this.fragment).getActionBar() == null || !((EvBaseViewerFragment)this.fragment).getActionBar().isVisible()) {
                    if ((e2.getX() - e1.getX()) > 0) {
                        if( this.surfaceView.getDocumentState().getDocType() == 1 )  // DOCUMENT
                            ((WordEditorFragment)this.fragment).startHideAnimation();
                        else
                            ((HwpEditorFragment)this.fragment).playZoomOutAnimation();

                    } else {
                        if( this.surfaceView.getDocumentState().getDocType() == 1 )  // DOCUMENT
                            ((WordEditorFragment)this.fragment).startShowAnimation();
                        else
                            ((HwpEditorFragment)this.fragment).playZoomInAnimation();
                    }
                }
            }
            return isFling;
        }
        // The fling is reported handled without any scrolling.
        return true;
    }

    public void setCommitPending(boolean flag) {
        DebugLog.info();
        this.commitPending = flag;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        boolean bPainterMode = false;
        switch (getModeIndexMap()[surfaceView.getViewInfo().ordinal()]) {
        // Pointer drawing is forwarded before the caret blink stops and skips all other down
        // handling.
        case 4:     // POINTER_DRAW
            isMixedToolEvent(event);
            return true;
        case 14:
            // The table pen modes pick the border pen or the eraser and then continue with the
            // usual down handling.
            TableController.getInstance().usePenBorder();
            break;
        case 15:
            TableController.getInstance().usePenEraser();
            break;
        }
        // Every down event outside pointer drawing stops the caret renderer.
        this.caretRenderer.stop();
        // A pending DOUBLE_TAP gesture keeps its state: the selection stays and the superclass is
        // not told about the new down.
        if( this.gestureType == GestureType.DOUBLE_TAP ) {
            bPainterMode = true;
        } else if( this.surfaceView.getViewInfo() == EditMode.TTS ) {
            if (this.surfaceView.getDocumentState().getDocType() == 6)
            {
                if (((HwpEditorFragment)this.fragment).getTtsController() != null)
                    ((HwpEditorFragment)this.fragment).onDocumentPrepared();
            }
            else {
                if (((WordEditorFragment)this.fragment).getTtsController() != null)
                    ((WordEditorFragment)this.fragment).onDocumentPrepared();
            }
            bPainterMode = false;
        } else {
            // The normal path hides the selection, restarts the recovery timer, lets the
            // superclass track the down and reports it handled.
            getSelectionModel().hide();
            this.fragment.execute(EngineEvent.ON_RECOVERY_RESET_TIMER, 0, 0, 0, 0, new Object[0]);
            super.onDown(event);
            bPainterMode = true;
        }
        return bPainterMode;
    }

    @Override
    public void release() {
        // After this the caret renderer is null, so no draw or gesture callback may run after
        // release.
        this.caretRenderer.release();
        this.caretRenderer = null;
        if (this.actionHelper != null)
            this.actionHelper.release();
        super.release();
    }

    @Override
    public boolean onLongPressTimeout(MotionEvent event) {
        int docType;
        boolean isHandled = true;
        // Without an activity or an engine interface nothing happens and the tap still counts as
        // handled.
        if (this.activity != null && EvInterface.getInterface() != null) {
            // The label lets the object-type switch further down leave this outer switch directly.
            modeSwitch:
            switch (getModeIndexMap()[this.surfaceView.getViewInfo().ordinal()]) {
                // FIND and PAGE_MOVE only re-show the selection, for type 3 objects or for sheets
                // that have a selection.
                case 2:            // FIND
                case 29:           // PAGE_MOVE
                    if(this.docEditController.getObjectType() == 3)
                    {
                        getSelectionModel().show();
                    }
                    else
                    {
                        if(this.surfaceView.getDocumentState().getDocType() == 2 && ((SheetEditorFragment)fragment).hasSelection())
                        {
                            getSelectionModel().show();
                        }
                    }
                    break;
                // TTS, table drawing, EDIT_PANNING and freeform insertion ignore the tap and
                // report it handled.
                case 3:            // TTS
                case 14:
                case 18:
                case 25:
                    break;
                default:
                    docType = this.surfaceView.getDocumentState().getDocType();

                    // Types 1, 3 and 6 send engine command 54 before anything else.
                    if (docType == 1
                            || docType == 3
                            || docType == 6) {
                        this.fragment.onEngineCommand(54, 0, 0, 0, 0, 0);
                    }

                    if (this.fragment.canEditText()) {
                        // In mobile view, command 66 returning 1 ends the tap there.
                        if( MobileViewControl.getInstance().isMobileViewMode() ) {
                            int nRet = this.fragment.onEngineCommand(66, 0, 0, 0, 0, 0);

                            if( nRet == 1 )
                                break;
                        }
                        // Type 16 objects in presentations go to the quick dialog handling and
                        // report its result.
                        if ( ( docType == 3 ) && ( this.docEditController.getObjectType() == 16 ) ) {
                            isHandled = handleTapAt( (int)event.getX(), (int)event.getY() );
                            break;
                        } else {

                            HyperlinkInfo currlink = HyperlinkManager.getInstance().getLinkInfo();

                            boolean isValidLinkType;

                            // The image-link policy widens the documents whose links react: with
                            // it, type 1 documents on type 0 objects join type 3 documents;
                            // without it, only type 3 documents do.
                            if (MdmVendorPolicy.isImageLinkEnabled()) {
                                isValidLinkType = (docType == 1 && this.docEditController.getObjectType() == 0) ||
                                        (docType == 3);
                            } else {
                                isValidLinkType = (docType == 3);
                            }

                            if (isValidLinkType && currlink != null && currlink.use) {
                                String linkUrl = currlink.link;

                                // Any active link with a URL ends the tap handling, whatever the
                                // branch taken inside.
                                if (linkUrl != null) {
                                    if ( !PlatformUtil.lacksBtFeature() ) {
                                        String lowerUrl = linkUrl.toLowerCase();
                                        // Matching is done on a lowercased copy, so "HTTP" and
                                        // "Tel:" count; the "http" prefix also covers https. URLs
                                        // with none of these prefixes are handled inside the
                                        // document instead of being opened outside.
                                        if ( !lowerUrl.startsWith("http") && !lowerUrl.startsWith("mailto:") && !lowerUrl.startsWith("sms:") && !lowerUrl.startsWith("smsto:") && !lowerUrl.startsWith("tel:") && !lowerUrl.startsWith("telto:") ) {
                                            if ( currlink.action == LinkAction.BOOKMARK) {
                                                EvInterface.getInterface().IBookmarkEditor(1, linkUrl);
                                            } else  {

                                                boolean pageMoveFlag = false;

                                                // Only the page-moving actions are navigated; other
                                                // internal actions with a URL do nothing but still
                                                // end the tap.
                                                if (( currlink.action == LinkAction.FIRST_PAGE ) ||
                                                        ( currlink.action == LinkAction.LAST_PAGE ) ||
                                                        ( currlink.action == LinkAction.NEXT_PAGE ) ||
                                                        ( currlink.action == LinkAction.PREV_PAGE) ||
                                                        ( currlink.action == LinkAction.SLIDE_GOTO_PAGE ))
                                                    pageMoveFlag = true;
                                                if( pageMoveFlag ) {
                                                    int pageNum = currlink.pageNum;
                                                    HyperlinkManager.getInstance().navigate(currlink.action);
                                                }

                                                break;
                                            }
                                        } else {
                                            HyperlinkManager.getInstance().openLink(this.activity, linkUrl);
                                        }
                                    }
                                    break;
                                }
                            }
                            // Without a link, document types other than 1 and 3 report the tap
                            // unhandled and skip the caret update.
                            if (docType != 1 && docType != 3) {
                                isHandled = false;
                                break;
                            }
                        }
                    }

                    CARET_INFO caretInfo;
                    if (this.docEditController != null) {
                        boolean updateKb = false;
                        boolean isEditMenu = false;

                        // A released caret renderer ends the tap here.
                        if (this.caretRenderer == null || EvInterface.getInterface() == null) {
                            break;
                        } else if( this.surfaceView.getDocumentState().getDocType() == 3 && this.docEditController.getObjectType() == 16 ) {
                            int x = (int)event.getX();
                            int y = (int)event.getY();
                            Rect nQuickDialogRect = getQuickDialogRect();
                            // In presentations, a type 16 object tapped inside its quick dialog
                            // area goes to handleTapAt. Otherwise the selection is shown when no
                            // video is loaded or it is in play state 0, and handling continues
                            // with the object-type switch.
                            boolean inside = (nQuickDialogRect != null && nQuickDialogRect.contains(x, y));

                            if (inside) {
                                isHandled = handleTapAt((int) event.getX(), (int) event.getY());
                                break;
                            } else if( ( ( PPTMainFragment )this.fragment ).videoLayout == null || ( ( PPTMainFragment )this.fragment ).videoLayout.getPlayState() == 0 )
                                getSelectionModel().show();
                        }
                        switch (this.docEditController.getObjectType()) {
                            case 0:
                            case 4:
                                // Type 0 and 4 objects ask the engine for the caret; a keyboard
                                // update is requested only when refreshCaret reports a change and
                                // the caret has a height.
                                caretInfo = EvInterface.getInterface().IGetCaretInfo_Editor();
                                boolean update = false;
                                if (this.caretRenderer.refreshCaret() && caretInfo.nHeight > 0) {
                                    update = true;
                                }

                                // A shown caret (bCaret 1 with height) opens the edit menu, unless
                                // panel type 18 is showing. In that case the labelled break leaves
                                // the outer switch and skips the keyboard and action bar updates.
                                if (caretInfo.bCaret == 1 && caretInfo.nHeight > 0) {
                                    if (((EvBaseViewerFragment) this.fragment).getActionBar() != null) {
                                        final EditToolPanel panel = ((DocumentEditFunction) this.fragment.getDocFunction()).getPanelController();
                                        if (panel != null && panel.isShowing() && panel.getPanelType() == 18) {
                                            break modeSwitch;
                                        }
                                    }
                                    isEditMenu = true;
                                }
                                // The tap point is stored on the fragment as a zero-size rect.
                                Rect viewRect = new Rect((int) event.getX(), (int) event.getY(), (int) event.getX(), (int) event.getY());
                                ((EvBaseViewerFragment) this.fragment).setViewRect(viewRect);
                                updateKb = update;
                                break;
                            case 2:
                                // Type 2 objects open the edit menu only when the tap hits the
                                // object rect.
                                if (this.docEditController.hitTestObjectRect((int) event.getX(), (int) event.getY())) {
                                    isEditMenu = true;
                                    break;
                                }
                                break;
                            case 3:
                                // Type 3 objects request a keyboard update only in the two action
                                // bar modes and only when the caret state is 2.
                                if (((EvBaseViewerFragment) this.fragment).getActionBar() != null && (((EvBaseViewerFragment) this.fragment).getActionBar().getMode() == 67108864 ||
                                        ((EvBaseViewerFragment) this.fragment).getActionBar().getMode() == 134217728)) {
                                    caretInfo = EvInterface.getInterface().IGetCaretInfo_Editor();
                                    if (caretInfo.bCaret == 2) {
                                        updateKb = true;
                                    }
                                }
                                break;
                            case 8:
                                // Type 8 objects send command 13, except while canEditText is true
                                // or in multi-select.
                                if (!this.fragment.canEditText()) {
                                    if( this.surfaceView.getViewInfo() == EditMode.MULTI_SELECT )
                                        break;
                                    this.fragment.onEngineCommand(13, 0, 0, 0, 0, null);
                                }
                                break;
                            case 17:
                                int nTouchReturn = this.docEditController.hitTestHandle((int) event.getX(), (int) event.getY());

                                // A hit-test result of 1 on a type 17 object's handle inserts a
                                // blank image.
                                if( nTouchReturn == 1 ) {
                                    fragment.execute(EngineEvent.ON_INSERT_BLANK_IMAGE, 0, 0, 0, 0, new Object[0]);
                                }
                                break;
                            default:
                                updateKb = this.caretRenderer.refreshCaret();
                                break;
                        }
                        // updateKeyboard uses updateKb only while canEditText is false.
                        updateKeyboard(updateKb);

                        // The edit menu is shown only outside multi-select and only if it is not
                        // already showing.
                        if ( isEditMenu ) {
                            if( this.surfaceView.getViewInfo() != EditMode.MULTI_SELECT ) {
                                DebugLog.info();
                                if ( !getSelectionModel().isShowing() )
                                    getSelectionModel().show();
                            }
                        }
                        // With an action bar, a keyboard change refreshes the bar, and the edit
                        // panel is hidden for every object type except 18.
                        if ( ((EvBaseViewerFragment) this.fragment).getActionBar() != null) {
                            if( updateKb )
                                ((EvBaseViewerFragment) this.fragment).getActionBar().refresh();
                            if( this.docEditController.getObjectType() != 18 )
                                this.fragment.execute(EngineEvent.eOnHideEditPanel, 0, 0, 0, 0, new Object[]{0});
                        }
                    }
                    break;
            }
        }
        return isHandled;
    }

    @Override
    public boolean canScroll(boolean isVisble) {
        // Showing the keyboard, and sending engine command 9, happens only when canEditText is
        // false; hiding happens regardless. The method returns true in every case.
        if (isVisble) {
            if (!this.fragment.canEditText()) {
                KeyboardUtil.showKeyboard(this.fragment.getSurfaceView2());
                this.fragment.onEngineCommand(9, 0, 0, 0, 0, null);
            }
        } else {
            KeyboardUtil.hideKeyboard(this.activity, this.fragment.getSurfaceView2().getWindowToken());
        }
        return true;
    }

    @Override
    public int getEditMode() {
        // The controller's object type serves as the edit mode.
        return this.docEditController.getObjectType();
    }

    /**
     * An object (shape, image, line, group or several of them) is selected, as opposed to a caret,
     * a text or a cell selection.
     */
    @Override
    public boolean isObjectSelected() {
        int state = this.docEditController.getEditState();
        // Edit states 0, 1 and 3 return false; 2 and anything from 4 upward return true, so 3
        // gives false and 5 gives true.
        return state == 2 || state >= 4;
    }

    @Override
    public boolean isMultiSelectMode() {
        return this.surfaceView.getViewInfo() == EditMode.MULTI_SELECT;
    }

    @Override
    public void endMultiSelectMode() {
        this.surfaceView.setViewInfo(EditMode.NORMAL);
    }

    /**
     * Format copy-paste is offered in edit mode when the engine reports that the format of the
     * selection can be copied.
     */
    @Override
    public boolean canFormCopyPaste() {
        // The engine status is a bit set; format copy is offered only when canEditText is false
        // and the EV_EDITOR_CANFORMCOPY bit is set.
        return !this.fragment.canEditText()
                && (EvInterface.getInterface().IGetEditStauts_Editor() & EV_STATUS.EV_EDITOR_CANFORMCOPY) != 0;
    }

    @Override
    public void onFormCopyPasteOff() {
        // Turning format copy off only refreshes the caret position through updateToolbar.
        updateToolbar(true, true);
    }

    @Override
    public boolean onDoubleTapConfirmed(MotionEvent event) {
        // Pen, eraser, table, TTS and panning modes swallow the confirmed double tap.
        if( this.surfaceView.getViewInfo() == EditMode.PEN_DRAW ||
            this.surfaceView.getViewInfo() == EditMode.PEN_HIGHLIGHT ||
            this.surfaceView.getViewInfo() == EditMode.PEN_RULER ||
            this.surfaceView.getViewInfo() == EditMode.PEN_LASSO ||
            this.surfaceView.getViewInfo() == EditMode.PEN_EREASE ||
            this.surfaceView.getViewInfo() == EditMode.EDIT_DRAW_TABLE ||
            this.surfaceView.getViewInfo() == EditMode.EDIT_DELETE_TABLE ||
            this.surfaceView.getViewInfo() == EditMode.TTS ||
            this.surfaceView.getViewInfo() == EditMode.EDIT_PANNING )
        {
            return true;
        }

        int docType = this.surfaceView.getDocumentState().getDocType();
        // Types 1, 6 and 3 clear the active engine session and send command 54 before selecting.
        if ((docType == 1 || docType == 6 || docType == 3) && EvInterface.getInterface() != null) {
            EngineSession.getInstance().clearActive();
            this.fragment.onEngineCommand(54, 0, 0, 0, 0, 0);
        }
        // The combined condition holds only in FIND and PAGE_MOVE; canEditText alone never takes
        // this branch.
        if ((this.fragment.canEditText() || surfaceView.getViewInfo() == EditMode.FIND || surfaceView.getViewInfo() == EditMode.PAGE_MOVE)
                && (surfaceView.getViewInfo() == EditMode.FIND || surfaceView.getViewInfo() == EditMode.PAGE_MOVE)) {
            if (this.docEditController.getObjectType()  == 3) {
                getSelectionModel().show();
            } else if( this.surfaceView.getDocumentState().getDocType() == 2 && ((SheetEditorFragment)fragment).hasSelection() ) {
                getSelectionModel().show();
            }
        } else
        {
            // Elsewhere the tap point is stored as a zero-size rect before the selection is shown.
            Rect viewRect = new Rect((int) event.getX(), (int) event.getY(), (int) event.getX(), (int) event.getY());
            ((EvBaseViewerFragment)this.fragment).setViewRect(viewRect);

            // For type 3 objects the view takes focus and the keyboard is shown unless a hardware
            // keypad is in use; then the selection appears.
            if (this.docEditController.getObjectType()  == 3) {
                ((EvBaseViewerFragment)this.fragment).requestViewFocus();
                if (!DisplayUtil.isKeypadMode(this.activity)) {
                    canScroll(true);
                }
                getSelectionModel().show();
            } else if (this.docEditController.getObjectType() == 0 || this.docEditController.getObjectType() == 6 || this.docEditController.getObjectType()  == 4 || this.docEditController.getObjectType() == 7 || this.docEditController.getObjectType() == 196 || this.docEditController.getObjectType() == 27
                    || this.docEditController.getObjectType() == 2 ) {
                // For the listed object types, refreshCaret decides whether the keyboard is shown
                // or hidden, and the selection appears only when the caret state is 1.
                CARET_INFO caretInfo = EvInterface.getInterface().IGetCaretInfo_Editor();
                canScroll(this.caretRenderer.refreshCaret());
                if (caretInfo.bCaret == 1) {
                    getSelectionModel().show();
                }
            }
        }
        return true;
    }

    @Override
    public final int getScrollMode() {
        // The controller's scroll offset serves as the scroll mode.
        return this.docEditController.getScrollOffset();
    }

    @Override
    public boolean onDoubleTapDown(MotionEvent event) {
        boolean isHandled = false;
        DebugLog.trace();

        // When canEditText is true, only types 1 and 3 continue; every other type consumes the
        // double tap without action.
        if (fragment.canEditText()) {
            int docType = this.surfaceView.getDocumentState().getDocType();
            switch (docType) {
                case 1:
                case 3:
                    break;
                default:
                    return true;
            }
        }

        switch (getModeIndexMap()[surfaceView.getViewInfo().ordinal()]) {
        case 1:   // NORMAL
        case 25:
            // In NORMAL and freeform modes, a type 8 object with canEditText false runs command 14
            // and stops there.
            if( this.surfaceView.getViewInfo() != EditMode.MULTI_SELECT ) {
                if( this.docEditController.getObjectType() == 8 && !this.fragment.canEditText() ) {
                    this.fragment.onEngineCommand(14, 0, 0, 0, 0, null);
                    return true;
                }
            }
            // Otherwise a HID double tap is sent and the gesture becomes DOUBLE_TAP, but the event
            // is reported unhandled so the caller keeps processing it.
            sendHidAction( 3, (int)event.getX(), (int)event.getY(), 0, (int)event.getEventTime(), DisplayUtil.getPressure(event, -1));
            this.gestureType = GestureType.DOUBLE_TAP;
            break;
        // TTS and the table pen modes leave double taps unhandled.
        case 3:
        case 14:
        case 15:
            break;
        default:
            // Every other mode hides the keyboard, enables the caret and reports the tap handled.
            canScroll(false);
            this.caretRenderer.enable();
            isHandled = true;
            break;
        }

        return isHandled;
    }

    @Override
    public final boolean onSecondPointerDown(MotionEvent event) {
        // The engine switches to infra pen draw mode 3 before the superclass handles the second
        // finger; onSecondPointerUp restores mode 1.
        EvInterface.getInterface().ISetInfraPenDrawMode(3);
        int x = (int)event.getX();
        int y = (int)event.getY();
        return super.onSecondPointerDown(event);
    }

    @Override
    public final boolean onSecondPointerUp(MotionEvent event) {
        // Mode 1 is restored before the superclass handles the lift.
        EvInterface.getInterface().ISetInfraPenDrawMode(1);
        return super.onSecondPointerUp(event);
    }

    @Override
    public final boolean isVisible() {
        // Only stop writes this flag, and it writes false.
        return this.needsRedraw;
    }

    @Override
    public final void stop() {
        this.needsRedraw = false;
    }

    @Override
    public HandleInfoPool getPageDrawer() {
        // The page drawer is the controller's handle info pool.
        return this.docEditController.getHandleInfoPool();
    }

    @Override
    public Point getOffset() {
        // The offset is the controller's hot point.
        return this.docEditController.getHotPoint();
    }

    public Rect getQuickDialogRect() {
        // The controller's bounds rect serves as the quick dialog area; it may be null, and both
        // callers check for that.
        return this.docEditController.getBoundsRect();
    }

    public boolean isCaretVisible() {
        // Reports the object flags' visible field.
        return this.docEditController.getObjectFlags().visible;
    }

    public boolean isSelectionActive() {
        // Reports the object flags' moving field.
        return this.docEditController.getObjectFlags().moving;
    }

    public boolean isMarkerVisible() {
        // Reports the object flags' selected field.
        return this.docEditController.getObjectFlags().selected;
    }

    public boolean isHighlightVisible() {
        // Reports the object flags' resizing field.
        return this.docEditController.getObjectFlags().resizing;
    }

    @Override
    public void start() { // stop text input
        DebugLog.info();
        // Only a non-empty recorded composition is closed: prevText is cleared and the engine gets
        // an empty commit. commitPending is left as it is; isPointerDrawing clears it.
        if (this.prevText != null && this.prevText.length() > 0) {
            this.onTextInput("");
            EvInterface.getInterface().IInsertString("", 1, 0);
        }
        this.setComposing(false);
    }

    public int getPrevTextLength() {
        // A null prevText counts as length 0, so the first composing change starts at position 0
        // minus before.
        return this.prevText != null ? this.prevText.length() : 0;
    }

    @Override
    public boolean isEnabled() {
        return this.composing;
    }

    public boolean isCommitPending() {
        return this.commitPending;
    }

    public int getSelectionPos() {
        return this.selectionPos;
    }

    @Override
    public boolean isPointerDrawing() {
        // Pointer drawing closes any open composition and drops a pending commit, so later typing
        // does not finalize stale text.
        this.start();
        this.setCommitPending(false);
        return true;
    }

    public int getZoomLevel() {
        // The zoom level is the controller's handle index.
        return this.docEditController.getHandleIndex();
    }

    public final boolean isEditLocked() {
        return this.docEditController.getObjectFlags().locked;
    }

    /**
     * Built on the first call to getModeIndexMap and reused for the life of the class.
     */
    private static int[] modeIndexCache = null;

    // Maps EditMode ordinals to the fixed case numbers used in the switches above
    static private int[] getModeIndexMap() {
        // Slots start at 0, which matches no case label, so any EditMode left unassigned takes the
        // default branch of every switch. For example, the slot at FIND's ordinal holds 2, so a
        // case 2 handles FIND.
        if (modeIndexCache == null) {
            int[] modeInts = new int[EditMode.values().length];

            try {
                // Each assignment has its own handler, so a constant missing at run time leaves
                // only its own slot at 0 instead of stopping the whole table.
                modeInts[EditMode.CROP.ordinal()] = 28;
            } catch (NoSuchFieldError e) {
                //  do nothing
            }

            try {
                // Number 16 has no case label in any switch, so EDIT_ALIGNMENT takes each default
                // branch.
                modeInts[EditMode.EDIT_ALIGNMENT.ordinal()] = 16;
            } catch (NoSuchFieldError e) {
                //  do nothing
            }

            try {
                modeInts[EditMode.EDIT_DELETE_TABLE.ordinal()] = 15;
            } catch (NoSuchFieldError e) {
                //  do nothing
            }

            try {
                // Number 13 likewise has no case label, so EDIT_DRAW_SHAPE takes default branches.
                modeInts[EditMode.EDIT_DRAW_SHAPE.ordinal()] = 13;
            } catch (NoSuchFieldError e) {
                //  do nothing
            }

            try {
                modeInts[EditMode.EDIT_DRAW_TABLE.ordinal()] = 14;
            } catch (NoSuchFieldError e) {
                //  do nothing
            }

            try {
                modeInts[EditMode.EDIT_LASSO.ordinal()] = 17;
            } catch (NoSuchFieldError e) {
                //  do nothing
            }

            try {
                modeInts[EditMode.EDIT_PANNING.ordinal()] = 18;
            } catch (NoSuchFieldError e) {
                //  do nothing
            }

            try {
                modeInts[EditMode.FIND.ordinal()] = 2;
            } catch (NoSuchFieldError e) {
                //  do nothing
            }

            try {
                modeInts[EditMode.INSERT_DRAG_TEXTBOX.ordinal()] = 26;
            } catch (NoSuchFieldError e) {
                //  do nothing
            }

            try {
                modeInts[EditMode.INSERT_FREEFORM_SHAPES.ordinal()] = 25;
            } catch (NoSuchFieldError e) {
                //  do nothing
            }

            try {
                modeInts[EditMode.MULTI_SELECT.ordinal()] = 27;
            } catch (NoSuchFieldError e) {
                //  do nothing
            }

            try {
                modeInts[EditMode.NORMAL.ordinal()] = 1;
            } catch (NoSuchFieldError e) {
                //  do nothing
            }

            try {
                modeInts[EditMode.PAGE_MOVE.ordinal()] = 29;
            } catch (NoSuchFieldError e) {
                //  do nothing
            }

            try {
                // The PDF modes' numbers 19 to 24 match no case label either, so these modes take
                // default branches.
                modeInts[EditMode.PDF_FREE_LINE_ANNOT.ordinal()] = 22;
            } catch (NoSuchFieldError e) {
                //  do nothing
            }

            try {
                modeInts[EditMode.PDF_LASSO.ordinal()] = 23;
            } catch (NoSuchFieldError e) {
                //  do nothing
            }

            try {
                modeInts[EditMode.PDF_PANNING.ordinal()] = 24;
            } catch (NoSuchFieldError e) {
                //  do nothing
            }

            try {
                modeInts[EditMode.PDF_SHAPE_ANNOT.ordinal()] = 21;
            } catch (NoSuchFieldError e) {
                //  do nothing
            }

            try {
                modeInts[EditMode.PDF_STITY_NOTE.ordinal()] = 19;
            } catch (NoSuchFieldError e) {
                //  do nothing
            }

            try {
                modeInts[EditMode.PDF_TEXT_ANNOT.ordinal()] = 20;
            } catch (NoSuchFieldError e) {
                //  do nothing
            }

            try {
                modeInts[EditMode.PEN_DRAW.ordinal()] = 5;
            } catch (NoSuchFieldError e) {
                //  do nothing
            }

            try {
                modeInts[EditMode.PEN_EREASE.ordinal()] = 10;
            } catch (NoSuchFieldError e) {
                //  do nothing
            }

            try {
                // Numbers 11, 12, 8, 6 and 7 (eraser-all, pen panning, pen option, highlight and
                // ruler) also have no case labels.
                modeInts[EditMode.PEN_EREASE_ALL.ordinal()] = 11;
            } catch (NoSuchFieldError e) {
                //  do nothing
            }

            try {
                modeInts[EditMode.PEN_HIGHLIGHT.ordinal()] = 6;
            } catch (NoSuchFieldError e) {
                //  do nothing
            }

            try {
                modeInts[EditMode.PEN_LASSO.ordinal()] = 9;
            } catch (NoSuchFieldError e) {
                //  do nothing
            }

            try {
                modeInts[EditMode.PEN_OPTION.ordinal()] = 8;
            } catch (NoSuchFieldError e) {
                //  do nothing
            }

            try {
                modeInts[EditMode.PEN_PANNING.ordinal()] = 12;
            } catch (NoSuchFieldError e) {
                //  do nothing
            }

            try {
                modeInts[EditMode.PEN_RULER.ordinal()] = 7;
            } catch (NoSuchFieldError e) {
                //  do nothing
            }

            try {
                modeInts[EditMode.POINTER_DRAW.ordinal()] = 4;
            } catch (NoSuchFieldError e) {
                //  do nothing
            }
            try {
                modeInts[EditMode.SHEET_CHART_DATA_RANGE.ordinal()] = 30;
            }  catch (NoSuchFieldError e) {
                //  do nothing
            }

            try {
                // Number 31 has no case label in any switch, so SHEET_RESIZE_TABLE takes each
                // default branch, the same as an unmapped mode.
                modeInts[EditMode.SHEET_RESIZE_TABLE.ordinal()] = 31;
            } catch (NoSuchFieldError e) {
                //  do nothing
            }

            try {
                modeInts[EditMode.TTS.ordinal()] = 3;
            } catch (NoSuchFieldError e) {
                //  do nothing
            }
            // The cache is published only after the table is fully filled.
            modeIndexCache = modeInts;
        }
        return modeIndexCache;
    }
}
