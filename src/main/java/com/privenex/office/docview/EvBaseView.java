/*
 * Draws the engine's document surface and routes input to pluggable handlers. A gesture handler
 * given to setGestureHandler receives surface size changes, touch results, key presses outside
 * editor mode and an overlay drawing pass. The same call makes the composing-input helper that
 * handler's listener and the view's IME input connection. onDraw layers, in order, the superclass
 * frame, optional header and footer boundary lines with labels fetched per visible page from the
 * engine, the handler overlay, a vertical guide line, and table row and column rectangles. release
 * drops the handler and helper and clears the shared theme bitmap cache.
 */
package com.privenex.office.docview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

import com.privenex.base.DebugLog;
import com.privenex.office.EditMode;
import com.privenex.office.EngineEvent;
import com.privenex.office.OfficeController;
import com.privenex.office.docview.bitmapcache.ThemeBitmapManager;
import com.privenex.office.docview.gesture.DocViewGestureHandler;
import com.privenex.office.docview.gesture.HandlerProvider;
import com.privenex.office.docview.gesture.ModeListener;
import com.privenex.office.docview.gesture.PhSurfaceEventHandler;
import com.privenex.office.docview.handle.DocState;
import com.privenex.office.docview.ime.ComposingInputProc;
import com.privenex.office.docview.ime.EditorHost;
import com.privenex.office.docview.ime.InputHandler;
import com.privenex.office.docview.ime.KeyInputHandler;
import com.privenex.office.docview.view.PhSurfaceView;
import com.privenex.office.docview.view.ViewIdleListener;
import com.privenex.office.evengine.E.EV_DOCTYPE;
import com.privenex.office.evengine.E.EV_GUI_EVENT;
import com.privenex.office.evengine.E.EV_STATUS;
import com.privenex.office.evengine.EV.HEADER_FOOTER_OPTION;
import com.privenex.office.evengine.EV.PAGE_DISPLAY_INFO;
import com.privenex.office.evengine.EV.SECTION_INFO;
import com.privenex.office.evengine.EV.TABLE_GUIDES;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.input.InputMethodHelper;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.util.DisplayUtil;

public class EvBaseView
extends PhSurfaceView
implements HandlerProvider, EditorHost, EV_DOCTYPE, EV_GUI_EVENT, EV_STATUS
{
    private final String tag = "EvBaseView";
    /**
     * Gesture handler set by setGestureHandler; most delegating methods skip their call while it
     * is null.
     */
    private PhSurfaceEventHandler docDrawer = null;
    /**
     * Told onIdle after each layout update, after the gesture handler has received the new size.
     */
    private ViewIdleListener overlayHandler;
    /**
     * Takes key presses before the IME while the engine reports an editor mode above zero.
     */
    private KeyInputHandler cursorListener = null;
    /**
     * Refers to the same object as touchHelper once a gesture handler is set; while null, the view
     * keeps the default text-editor and input-connection behaviour.
     */
    private InputHandler inputConnectionHelper;
    private ComposingInputProc touchHelper;
    /**
     * Any nonzero value turns on header and footer boundary drawing in onDraw.
     */
    private int headerFooterMode;
    /**
     * X position of the vertical guide line; the -1 default hides it, because onDraw draws it only
     * when above zero.
     */
    private int guideX = -1;

    boolean textEditorFlag = false;
    
    protected int pageViewMode = 0;
    protected int pageViewIndex = 0;
    /**
     * Values above zero make onDraw outline the engine's table row and column guides.
     */
    public int tableGuideMode = 0;
    protected int[] screenOffset = new int[2];

    final String imeComposingTag = "imeAction:initComposing";


    /**
     * drawEnabled is written only by setDrawEnabledValue and read by isDrawEnabled; keyEnabled is
     * set by enableKeyInput.
     */
    protected boolean drawEnabled, keyEnabled;


    public EvBaseView(Context context) {
        this(context, null);
    }

    public EvBaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EvBaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Clears the shared static input method manager, so the next InputMethodHelper call that
        // needs one fetches it again from a context.
        InputMethodHelper.setInputMethodManager((InputMethodManager) null);
        tableGuideMode = 0;
        // The composing helper exists from construction, but it becomes the input connection only
        // when setGestureHandler runs.
        touchHelper = new ComposingInputProc(this);
    }


    /**
     * Builds a header or footer label from an optional first, odd or even page prefix, the word
     * header or footer, a section number when there is more than one section, and a
     * same-as-previous note when linked. For example, an odd page in section 2 of 3, with
     * different odd and even pages and an unlinked header, yields the odd-page text, header,
     * separator, section and 2 joined by spaces. It returns an empty string when the engine or
     * context is missing.
     */
    private String getHeaderFooterText(int nPageNum, boolean bHeader) {
        EvInterface viewer = EvInterface.getInterface();
        if( viewer == null || getContext()==null )
            return "";

        SECTION_INFO sectionInfo = viewer.IGetSectionInfo(nPageNum);
        HEADER_FOOTER_OPTION hfOption = viewer.IGetHeaderFooterOption(nPageNum);

        String strText= "";

        // At most one prefix is added, and first page wins over odd or even when both options
        // hold.
        if(sectionInfo.bSectionFirstPage && hfOption.bOptionDifferentFirstPage)
            strText+= getContext().getString(StringIds.first_page) + " ";
        else if(sectionInfo.bSectionOddPage && hfOption.bOptionDifferentOddEvenPage)
            strText+= getContext().getString(StringIds.odd_page) + " ";
        else if(sectionInfo.bSectionEvenPage && hfOption.bOptionDifferentOddEvenPage)
            strText+= getContext().getString(StringIds.even_page) + " ";

        if(bHeader)
        {
            strText+= getContext().getString(StringIds.header);

            // set section info
            if(sectionInfo.nTotalSectionNum > 1)
                strText+= " "+ getContext().getString(StringIds.separator) + " "+ getContext().getString(StringIds.section) + " "+ sectionInfo.nSectionNum;

            // set same above info
            if(hfOption.bHeaderLinkedToPreviousSection)
                strText+= " "+ getContext().getString(StringIds.separator) + " "+ getContext().getString(StringIds.same_as_previous);
        }
        else
        {
            strText+= getContext().getString(StringIds.footer);

            // set section info
            if(sectionInfo.nTotalSectionNum > 1)
                strText+= " "+ getContext().getString(StringIds.separator) + " "+ getContext().getString(StringIds.section) + " "+ sectionInfo.nSectionNum;

            // set same above info
            if(hfOption.bFooterLinkedToPreviousSection)
                strText+= " "+ getContext().getString(StringIds.separator) + " "+ getContext().getString(StringIds.same_as_previous);
        }

        return strText;
    }


    /**
     * Tiles the guide_line bitmap down the full view height, centred on guideX. For example, a 4
     * by 10 bitmap with guideX 100 is drawn at x 98 and y 0, 10, 20 and so on until y reaches the
     * height.
     */
    private void drawSurface(Canvas canvas) {
        int lineHeight = getHeight();

        Bitmap b = BitmapFactory.decodeResource(getResources(), DrawableIds.guide_line);
        int startX = (guideX - b.getWidth()/2);
        int wdDiv = b.getHeight();
        int loopCount = 0;

        while (loopCount < lineHeight) {
            canvas.drawBitmap(b, startX, loopCount, null);
            loopCount += wdDiv;
        }

        // The bitmap is decoded anew on every call, so it is recycled once tiling ends.
        b.recycle();
    }

    /**
     * Only stores the position; the line changes on the next onDraw.
     */
    public final void setGuideX(int x) {
        guideX = x;
    }

    @Override
    protected final void onLayoutUpdate(int width, int height, int bottomPadding, int topPadding) {
        // The gesture handler learns the new size and paddings before the overlay handler's onIdle
        // is called.
        if (docDrawer != null)
            docDrawer.onSurfaceSizeChanged(width, height, bottomPadding, topPadding);
        if (overlayHandler != null)
            overlayHandler.onIdle();
    }

    public final void onTouchIndexedPair(int type, int[] position1, int[] position2) {
        if (this.docDrawer != null)
            this.docDrawer.onTouchIndexedPair(type, position1, position2);
    }

    public final void onTouchIndexedResult(int type, int[] result,  int[] option) {
        if (this.docDrawer != null)
            this.docDrawer.onTouchIndexedResult(type, result, option);
    }

    /**
     * The argument must be a PhSurfaceEventHandler or the cast throws. It becomes the composing
     * helper's listener, and that helper then serves as the input connection, so
     * onCheckIsTextEditor starts returning true.
     */
    public final void setGestureHandler(DocViewGestureHandler gestureHandler) {
        this.docDrawer = (PhSurfaceEventHandler)gestureHandler;
        this.touchHelper.setListener(this.docDrawer);
        this.inputConnectionHelper = this.touchHelper;
    }

    public final void setCursorListener(KeyInputHandler cursorListener) {
        this.cursorListener=cursorListener;
    }

    public final void setOverlayHandler(ViewIdleListener overlayHandler) {
        this.overlayHandler = overlayHandler;
    }

    /**
     * Ends a selection of several objects, so the table tools of the pen bar start from a plain
     * caret.
     */
    public final void resetSelectAll() {
        // Only a handler that also implements ModeListener and is currently in multi-select mode
        // is changed; otherwise nothing happens.
        if (docDrawer instanceof ModeListener && ((ModeListener) docDrawer).isMultiSelectMode())
            ((ModeListener) docDrawer).endMultiSelectMode();
    }

    public final void setEditMode(EditMode editMode) {
        if (this.docDrawer != null)
            this.docDrawer.setEditMode(editMode);
    }

    @Override
    public final void setController(OfficeController controller) {
        // The controller field comes from the superclass; key dispatch and notifyInitialized send
        // engine events through it.
        this.controller = controller;
    }

    public final void setDrawEnabledValue(Boolean enabled ) {
        drawEnabled = enabled ;
    }

    /**
     * Unlike setDrawEnabledValue, this switches scrolling on the gesture handler and leaves
     * drawEnabled untouched.
     */
    public final void setDrawEnabled(boolean enabled) {
        if( docDrawer != null)
            docDrawer.canScroll(enabled);
    }

    public final boolean isDrawEnabled() {
        return drawEnabled ;
    }

    /**
     * Only sets the flag; this class never reads or clears it.
     */
    public final void enableKeyInput() {
        keyEnabled = true ;
    }

    public final void setHeaderFooterMode(int mode) {
        headerFooterMode = mode;
    }

    public final int getHeaderFooterMode() {
        return headerFooterMode;
    }


    @Override
    public final void release() {
        // Superclass cleanup runs first; afterwards getGestureProc and getEditor return null.
        super.release();

        if(docDrawer != null){
            docDrawer.release();
            docDrawer = null;
        }

        if(touchHelper != null){
            touchHelper = null;
        }

        // The theme bitmap cache is a process-wide singleton, so clearing it here empties it for
        // every user of that cache.
        ThemeBitmapManager.getInstance().clear();
    }


    public final void setTableGuideMode(int mode){
        tableGuideMode = mode;
        // Calls drawFrame right after storing the mode, so the table guides follow the new mode
        // without waiting for another trigger.
        this.drawFrame();
    }

    /**
     * Returns 0 when no gesture handler is set.
     */
    public final int getPageCount() {
        int viewModeCount = 0;
        if(docDrawer != null){
            viewModeCount = docDrawer.getPageCount();
        }

        return viewModeCount;
    }


    /* Key events go to the cursor listener in editor mode,
     * otherwise to the gesture handler, before the IME sees them.
     */
    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // The controller hears every key event before any handler, whether or not the event is
        // consumed below.
        if(controller != null)
            controller.execute(EngineEvent.ON_DISPATCH_KEY, 0, 0, 0, 0);

        // getInterface() is used without a null check, so the engine must exist before keys
        // arrive; a true return from either handler consumes the event before the IME sees it.
        if(EvInterface.getInterface().IGetEditorMode() > 0){
            if(cursorListener != null && cursorListener.onKeyDown(event.getKeyCode(), event))
                return true;
        }
        else{
            if(docDrawer instanceof PhSurfaceEventHandler)
                if(docDrawer.onKeyDown(event.getKeyCode(), event))
                    return true;
        }



        // Events no handler consumed continue through the standard pre-IME dispatch.
        return super.dispatchKeyEventPreIme(event);
    }

    /**
     * Returns the handler's getScrollMode value as the current page, or 0 without a handler.
     */
    public final int getCurrentPage(){
        int pageIndex = 0;
        if(docDrawer != null)
            pageIndex = docDrawer.getScrollMode();

        return pageIndex;
    }

    /**
     * Unlike the other delegates, this has no null check, so setGestureHandler must have run
     * first.
     */
    public final DocState getDocInfo() {
        return this.docDrawer.getDocState();
    }

    public final Point getCursorPoint()
    {
        // Gives null instead of a point when no handler is set.
        return docDrawer != null ? docDrawer.getOffset() : null;
    }

    @Override
    public final int getSurfaceWidth() {
        return surfaceWidth;
    }

    @Override
    public final int getSurfaceHeight() {
        return surfaceHeight;
    }

    @Override
    public final ComposingInputProc getEditor() {
        return touchHelper;
    }

    @Override
    public final KeyInputHandler getKeyInputHandler() {
        return cursorListener;
    }

    @Override
    public final PhSurfaceEventHandler getGestureProc() {
        return docDrawer;
    }

    /**
     * Sends ON_INITIALIZED with all numeric arguments zero; without a controller nothing happens.
     */
    public final void notifyInitialized() {
        if(controller != null)
            controller.execute(EngineEvent.ON_INITIALIZED, 0, 0, 0, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A NullPointerException anywhere in this pass stops the rest of the frame's drawing and
        // is only logged.
        try{
            super.onDraw(canvas);

            // word - header, footer draw.
            if( headerFooterMode != 0 ) {
                EvInterface viewer = EvInterface.getInterface();
                if( viewer != null && getContext()!=null ) {

                    // One entry per page the engine reports for display; entries that fail
                    // isValidInfo are skipped.
                    PAGE_DISPLAY_INFO[] displayInfo = viewer.IGetPageDisplayInfo();
                    // The line bitmap is decoded once per frame and recycled after every page has
                    // been drawn.
                    Bitmap bmpLine = BitmapFactory.decodeResource(getResources(), DrawableIds.header_footer_line);

                    int nLineWidth = bmpLine.getWidth();
                    int nLineHeight = bmpLine.getHeight();

                    Paint textPaint = new Paint();

                    textPaint.setAntiAlias(true);
                    textPaint.setColor(Color.WHITE);
                    // One white, anti-aliased 12 dp paint is shared by every label drawn in this
                    // pass.
                    textPaint.setTextSize(DisplayUtil.dpToPx(getContext(), 12));

                    for( int i=0; i<displayInfo.length; ++i) {
                        if(!displayInfo[i].isValidInfo())
                            continue;

                        //header
                        if((displayInfo[i].nPageHeaderBoundaryHeight) > 0) {
                            int nX = displayInfo[i].nScreenPagePosX;
                            int nY = displayInfo[i].nScreenPagePosY;

                            // The header line sits at the bottom of the header boundary, measured
                            // down from the page's screen top.
                            nY += displayInfo[i].nPageHeaderBoundaryHeight;

                            //line draw
                            for( int x = nX; x < (displayInfo[i].nScreenPagePosX + displayInfo[i].nPageWidth);  x += nLineWidth) {
                                canvas.drawBitmap(bmpLine, x, nY, null);
                            }

                            //text draw
                            String strText = getHeaderFooterText(displayInfo[i].nPageNum, true);
                            Rect rect = new Rect();
                            textPaint.getTextBounds(strText, 0, strText.length(), rect);
                            // The measured text size sets the label box width and centres the text
                            // vertically.
                            int textWidth  = Math.abs(rect.right - rect.left);
                            int textHeight = Math.abs(rect.bottom - rect.top);

                            // box x,y pos
                            int boxX = nX + DisplayUtil.dpToPx(getContext(), 6.5f);
                            // The label box starts 6.5 dp in from the page's left edge and half a
                            // line height below the header line.
                            int boxY = nY + (nLineHeight / 2);

                            // draw box
                            NinePatchDrawable ninePathDrawable = (NinePatchDrawable)this.getResources().getDrawable(DrawableIds.header_footer_label);
                            // The nine-patch box is 22.5 dp tall and 20 dp wider than the text,
                            // leaving 10 dp on each side.
                            ninePathDrawable.setBounds(boxX, boxY, boxX + textWidth + DisplayUtil.dpToPx(getContext(), 20), boxY + DisplayUtil.dpToPx(getContext(), 22.5f));
                            ninePathDrawable.draw(canvas);

                            // draw text
                            int startX = boxX + DisplayUtil.dpToPx(getContext(), 10);
                            // Centres the text height within 22 dp: text 30 px tall with 22 dp
                            // equal to 66 px gives a baseline at boxY + 30 + 18.
                            int startY = boxY + textHeight + (DisplayUtil.dpToPx(getContext(), 22) - textHeight) / 2;

                            canvas.drawText(strText, startX, startY, textPaint);
                        }

                        //footer
                        if((displayInfo[i].nPageFooterBoundaryHeight) > 0) {
                            int nX = displayInfo[i].nScreenPagePosX;
                            // The footer line is drawn one line height above the footer boundary,
                            // measured from the page top plus the page height.
                            int nY = displayInfo[i].nScreenPagePosY + displayInfo[i].nPageHeight - displayInfo[i].nPageFooterBoundaryHeight - bmpLine.getHeight();

                            //line draw
                            for( int x = nX; x < (displayInfo[i].nScreenPagePosX + displayInfo[i].nPageWidth);  x += nLineWidth)
                                canvas.drawBitmap(bmpLine, x, nY, null);

                            // text draw
                            String strText = getHeaderFooterText(displayInfo[i].nPageNum, false);
                            Rect rect = new Rect();
                            textPaint.getTextBounds(strText, 0, strText.length(), rect);
                            int textWidth  = Math.abs(rect.right - rect.left);
                            int textHeight = Math.abs(rect.bottom - rect.top);

                            // box x,y pos
                            int boxX = nX + DisplayUtil.dpToPx(getContext(), 6.5f);
                            // The footer label sits above its line, with the 22.5 dp box ending
                            // half a line height below the line's top.
                            int boxY = nY + (nLineHeight / 2) - DisplayUtil.dpToPx(getContext(), 22.5f);

                            // draw box
                            NinePatchDrawable ninePathDrawable = (NinePatchDrawable)this.getResources().getDrawable(DrawableIds.header_footer_label);
                            ninePathDrawable.setBounds(boxX, boxY, boxX + textWidth + DisplayUtil.dpToPx(getContext(), 20), boxY + DisplayUtil.dpToPx(getContext(), 22.5f));
                            ninePathDrawable.draw(canvas);

                            // draw text
                            int startX = boxX + DisplayUtil.dpToPx(getContext(), 10);
                            int startY = boxY + textHeight + (DisplayUtil.dpToPx(getContext(), 22) - textHeight) / 2;

                            canvas.drawText(strText, startX, startY, textPaint);
                        }
                    }
                    bmpLine.recycle();
                }
            }
            // The handler's overlay is drawn over the page and the header and footer marks, but
            // under the guide line and table guides.
            if (docDrawer != null)
                docDrawer.drawOverlay(canvas, this);
            // A guideX of 0 also hides the line, not only the -1 default.
            if (guideX > 0)
                drawSurface(canvas);

            // table guide draw
            if( tableGuideMode > 0) {
                EvInterface viewer = EvInterface.getInterface();
                // Returning here skips nothing else, because the table guides are the last drawing
                // step.
                if( viewer == null || getContext()==null )
                    return;
                TABLE_GUIDES stTableGuide = viewer.IGetTableGuides();

                // Both rectangles are drawn only when the row and the column guide each have a
                // nonzero left or right edge.
                if( (stTableGuide.a_row_left != 0 || stTableGuide.a_row_right != 0) &&
                    (stTableGuide.a_col_left != 0 || stTableGuide.a_col_right != 0) ) {
                    Paint pnt = new Paint();

                    pnt.setStyle(Paint.Style.STROKE);
                    pnt.setARGB(255,255,113, 73);
                    // An opaque colour with a 5 px stroke outlines the row and column bounds the
                    // engine reported.
                    pnt.setStrokeWidth(5);
                    canvas.drawRect( stTableGuide.a_row_left, stTableGuide.a_row_top, stTableGuide.a_row_right, stTableGuide.a_row_bottom, pnt);
                    canvas.drawRect( stTableGuide.a_col_left, stTableGuide.a_col_top, stTableGuide.a_col_right, stTableGuide.a_col_bottom, pnt);
                }
            }
        }catch( NullPointerException e) {
            new Throwable().getStackTrace();
            DebugLog.error();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A disabled view skips the input helper. When enabled, the helper sees the key and the
        // superclass still handles it, so the result is always the superclass's.
        if (!isEnabled())
            return super.onKeyDown(keyCode, event);
        DebugLog.trace();
        DebugLog.debug();

        inputConnectionHelper.onKeyDown(keyCode, event);
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (!isEnabled())
            return super.onKeyUp(keyCode, event);
        DebugLog.trace();
        DebugLog.debug();

        // Mirrors onKeyDown: the helper sees the release only while the view is enabled.
        inputConnectionHelper.onKeyUp(keyCode, event);
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onCheckIsTextEditor() {
        // Any input helper makes the view report itself as a text editor, so an input method can
        // attach to it.
        if (this.inputConnectionHelper != null) {
            InputHandler localInputHandler = this.inputConnectionHelper;
            return true;
        }
        return super.onCheckIsTextEditor();
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        // With a helper, the input method's connection comes from the composing helper; otherwise
        // View's default is used.
        return this.inputConnectionHelper == null ? super.onCreateInputConnection(editorInfo) : this.inputConnectionHelper.createInputConnection(editorInfo);
    }

}
