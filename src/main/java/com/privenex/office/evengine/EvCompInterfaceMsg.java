/*
 * Carries the engine command set over to Native: most methods forward their arguments unchanged,
 * while others reorder them, turn booleans into 1 or 0, narrow ints to short or char, or add fixed
 * values. Most getters that return a record take one from Ev, have Native fill it in place and
 * return that object. A main-looper Handler runs the engine timer: OnTimerStart posts EvTimerTask,
 * and onTimerTick calls Native.ITimer and reposts every 10 ms while mTimerRunning holds.
 * OnTimerStop ends that chain and runs any runnable queued by setNextRunOnTimerStop.
 * AddOpendFileList, CheckOpenedFileList and DeleteOpenedFileList keep InterfaceVector entries per
 * path, and IOpen updates the matching entry.
 */
package com.privenex.office.evengine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import com.privenex.engine.BitmapDrawer;
import com.privenex.engine.DocumentPageSource;
import com.privenex.engine.DocumentWriter;
import com.privenex.engine.EditorBase;
import com.privenex.engine.SheetEngine;
import com.privenex.engine.ThumbnailSource;

/**
 * The engine interface that EvInterface.getInterface creates: every I* command goes to its
 * EvNative call, the composed ones fill the EV structures of the current document, the timer the
 * engine asks for drives ITimer on the main thread, and the opened-file list is kept here in
 * InterfaceVector.
 */
public class EvCompInterfaceMsg extends EvInterface
{
	/**
	 * Delay between two ITimer calls while the engine's timer runs.
	 */
	private static final int TIMER_INTERVAL = 10;

	/**
	 * Locale last given to ISetLocale; IOpen passes it to the engine.
	 */
	private int mLocale = 0;

	/**
	 * Bound to the main looper, so EvTimerTask, and with it each ITimer from the loop, runs on the
	 * main thread even when OnTimerStart is called from another thread.
	 */
	private final Handler mTimerHandler;
	/**
	 * One runnable for the whole life of the object. removeCallbacks in OnTimerStop removes posts
	 * by matching this exact instance, so replacing it would leave older ticks queued.
	 */
	private final Runnable mTimerTask;
	/**
	 * Guards the repost loop: OnTimerStart sets it, OnTimerStop clears it, and onTimerTick reads
	 * it before and after ITimer. While it is true a second OnTimerStart is ignored, which keeps
	 * at most one tick chain alive.
	 */
	private boolean mTimerRunning = false;
	/**
	 * One-shot callback for the next OnTimerStop, null when nothing is pending.
	 * setNextRunOnTimerStop overwrites it, so only the most recent runnable is kept.
	 */
	private Runnable mRunOnTimerStop = null;

	/**
	 * Package-private, so only code in this package can create the interface. The handler and the
	 * task are set here because both fields are final.
	 */
	EvCompInterfaceMsg(Context context)
	{
		// The Context goes to EvInterface. Java requires this call before any field of this class
		// is assigned.
		super(context);
		// Taking the main looper explicitly avoids the no-argument Handler constructor, which
		// throws on a thread without a Looper and would otherwise tie the ticks to whichever
		// thread built this object.
		mTimerHandler = new Handler(Looper.getMainLooper());
		// Built once from this instance, so OnTimerStart and OnTimerStop post and remove the very
		// same object.
		mTimerTask = new EvTimerTask(this);
	}

	/**
	 * One timer tick: ITimer, then the next tick while the timer still runs.
	 */
	void onTimerTick()
	{
		// Returns without calling ITimer if the timer was stopped after this tick was posted, so
		// no engine timer work happens once the flag is down.
		if(!mTimerRunning)
			return;
		// The engine's timer work runs synchronously here, on the main thread, once per tick.
		Native.ITimer();
		// Read again after ITimer: if OnTimerStop ran during that call, the flag is false and the
		// chain ends here. Without this second check the tick would repost itself and keep calling
		// ITimer every 10 ms after the stop.
		if(mTimerRunning)
			mTimerHandler.postDelayed(mTimerTask, TIMER_INTERVAL);
	}

	/**
	 * Passwords go to the engine as bytes; a missing password stays null.
	 */
	private static byte[] getPasswordBytes(String password)
	{
		// Null stays null for Native instead of becoming a zero-length array. ISetDocumentPassword
		// and IOpenEx also route their description and bookmark-path strings through here.
		if(password == null)
			return null;
		// String.getBytes() uses the platform default charset, UTF-8 on Android, so a non-ASCII
		// character takes several bytes. "é" becomes two bytes, which makes the array longer than
		// the string's length.
		return password.getBytes();
	}

	@Override
	void OnTimerStart()
	{
		// A repeated start would post mTimerTask a second time and double the ITimer rate, so it
		// is ignored while the chain is alive.
		if(mTimerRunning)
			return;
		// Set before posting so the first onTimerTick sees the timer as running and does not
		// return early.
		mTimerRunning = true;
		// Posted without delay, so the first ITimer runs as soon as the main queue reaches it.
		// Later ticks are spaced by TIMER_INTERVAL from inside onTimerTick.
		mTimerHandler.post(mTimerTask);
	}

	@Override
	void OnTimerStop()
	{
		// Cleared first so that a tick running at this moment stops at its second check and does
		// not repost, even though removeCallbacks cannot reach it.
		mTimerRunning = false;
		// Drops the tick already queued for the next 10 ms slot. On a timer that was never started
		// nothing matches, and the call changes nothing.
		mTimerHandler.removeCallbacks(mTimerTask);
		// The runnable set by setNextRunOnTimerStop runs once, on the first stop after it was set.
		if(mRunOnTimerStop != null)
		{
			// Copied to a local and cleared before running. A stop triggered from inside the
			// runnable then does not run it twice, and a new runnable it queues through
			// setNextRunOnTimerStop is kept for the following stop.
			Runnable runnable = mRunOnTimerStop;
			mRunOnTimerStop = null;
			// Runs synchronously on whichever thread called OnTimerStop, not through
			// mTimerHandler. An exception from it propagates out of OnTimerStop after the timer
			// has already been stopped.
			runnable.run();
		}
	}

	@Override
	void ISetGestureEvent(EV.GESTURE_EVENT evt_data)
	{
		Native.ISetGestureEvent(evt_data);
	}

	@Override
	public boolean IMemoCommand(int nMemoCommand, EV.MEMO_CMD_DATA cmd_data)
	{
		return Native.IMemoCommand(nMemoCommand, cmd_data);
	}

	@Override
	public void ISetListener(EvListener.WordEditorListener wel, EvListener.PptEditorListener pel, EvListener.PdfViewerListener pdfl)
	{
		// All three editor listeners go to Native in a single call. This class has no per-listener
		// setter for them.
		Native.SetListener(wel, pel, pdfl);
	}

	@Override
	public void ISetThumbnailListener(EvListener.ThumbnailListener tl)
	{
		Native.setThumbnailListener(tl);
	}

	@Override
	public void ISetMobileViewListener(ThumbnailSource ms)
	{
		Native.setMobileViewListener(ms);
	}

	@Override
	public void IGetNextBitmapForMobileView(int widht)
	{
		Native.IGetNextBitmapForMobileView(widht);
	}

	@Override
	public void ISetSheetScreenFirstSelection()
	{
		Native.ISetSheetScreenFirstSelection();
	}

	@Override
	public void ISetAppInfo(Context context)
	{
		Native.ISetAppInfo(context);
	}

	@Override
	public void ISetAutofilterButtonConfiguration(String nConfig, String sShow)
	{
		Native.ISetAutofilterButtonConfiguration(nConfig, sShow);
	}

	@Override
	public void ISetAutofilterButtonConfigurationEx(String[] pConfigs)
	{
		Native.ISetAutofilterButtonConfigurationEx(pConfigs);
	}

	@Override
	public void ISetEngineListener(DocumentPageSource dps, BitmapDrawer bd, EditorBase ed)
	{
		// Same shape as ISetWordListener and ISetSheetListener: a source, a BitmapDrawer and an
		// EditorBase go to Native in one call, and only the type of the first argument differs.
		Native.setViewListener(dps, bd, ed);
	}

	@Override
	public void ISetWordListener(DocumentWriter dw, BitmapDrawer bd, EditorBase ed)
	{
		Native.setWordListener(dw, bd, ed);
	}

	@Override
	public void ISetSheetListener(SheetEngine s_e, BitmapDrawer bd, EditorBase ed)
	{
		Native.setSheetListener(s_e, bd, ed);
	}

	@Override
	public void ISlideShowContinue()
	{
		Native.ISlideShowContinue();
	}

	@Override
	public void ISlideShowPlay(int nPage)
	{
		// The argument goes in Native's first slot and the current page, read fresh through
		// IGetConfig, in the second. 1 and true are fixed for the last two parameters.
		Native.ISlideShowPlay(nPage, IGetConfig().nCurPage, 1, true);
	}

	@Override
	public void ISetPenSize(int nSize)
	{
		Native.ISetPenSize(nSize);
	}

	@Override
	public void ISetPenColor(int r, int g, int b)
	{
		Native.ISetPenColor(r, g, b);
	}

	@Override
	public void ISetPenColor(int nColor)
	{
		// Unlike the three-channel overload, the whole value goes into the middle slot with 0 on
		// each side. 0xFF336699 is sent as (0, 0xFF336699, 0).
		Native.ISetPenColor(0, nColor, 0);
	}

	@Override
	public void ISetPenMode(int nMode, boolean bControl)
	{
		Native.ISetPenMode(nMode, bControl);
	}

	@Override
	public void ISetTransitionSettingMode(boolean bEnable)
	{
		Native.ISetTransitionSettingMode(bEnable);
	}

	@Override
	public void ISetPdfAnnotListener(EvListener.PdfAnnotListener listener)
	{
		Native.SetPdfAnnotListener(listener);
	}

	@Override
	public void IGetPDFAnnotationListItem(int nIndex, EV.PDF_ANNOT_ITEM pdfItem)
	{
		Native.IGetPDFAnnotationListItem(nIndex, pdfItem);
	}

	@Override
	public void IGetPDFAnnotationCount()
	{
		Native.IGetPDFAnnotationCount();
	}

	@Override
	public boolean IGetPDFAnnotationShow()
	{
		return Native.IGetPDFAnnotationShow();
	}

	@Override
	public void IPDFSaveAnnot()
	{
		Native.IPDFSaveAnnot();
	}

	@Override
	public void IPDFApplySlideAnnot()
	{
		Native.IPDFApplySlideAnnot();
	}

	@Override
	public void IRemoveAllPDFAnnotation()
	{
		Native.IRemoveAllPDFAnnotation();
	}

	@Override
	public void IRemoveAllPDFAnnotationForSlide(int slide)
	{
		Native.IRemoveAllPDFAnnotationForSlide(slide);
	}

	@Override
	public int IGetPDFAnnotCountForSlide(int slide)
	{
		return Native.IGetPDFAnnotCountForSlide(slide);
	}

	@Override
	public void IRemovePDFAnnotation(int nIndex)
	{
		Native.IRemovePDFAnnotation(nIndex);
	}

	@Override
	public void IRemovePDFAnnotations(int[] indexes, int numAnnots)
	{
		Native.IRemovePDFAnnotations(indexes, numAnnots);
	}

	/**
	 * Worked example: a colour with alpha 0x80 (128) gives 128 / 2.55 = 50.2, which rounds to 50.
	 * The unsigned shift matters because an opaque ARGB int is negative: >>> 24 yields 255, where
	 * >> 24 would yield -1.
	 */
	@Override
	public void IModifyPDFAnnotation(int annotIndex, String strText, int color, float width)
	{
		// The opacity (0 to 100) is the colour's own alpha, rounded: 100 for an opaque colour, 0 for none.
		Native.IModifyPDFAnnotation(annotIndex, strText, color, width, Math.round((color >>> 24) / 2.55f));
	}

	@Override
	public boolean IPDFUpdated()
	{
		return Native.IPDFUpdated();
	}

	@Override
	public void ISetPdfWidgetListener(EvListener.PdfWidgetListener listener)
	{
		Native.SetPdfWidgetListener(listener);
	}

	@Override
	public boolean IHasPDFAnnots()
	{
		return Native.IHasPDFAnnots();
	}

	@Override
	public String IGetPDFListWidgetString(int nRadioIndex, int nItemIndex)
	{
		return Native.IGetPDFListWidgetString(nRadioIndex, nItemIndex);
	}

	@Override
	public int ISetPDFListWidgetAnnotation(int nPage, int nFieldIndex)
	{
		return Native.ISetPDFListWidgetAnnotation(nPage, nFieldIndex);
	}

	@Override
	public void IModifyPDFTextWidgetAnnotation(String strValue, int nIndex)
	{
		Native.IModifyPDFTextWidgetAnnotation(strValue, nIndex);
	}

	@Override
	public void ISetPDFWidgetOnOff(boolean on)
	{
		Native.ISetPDFWidgetOnOff(on);
	}

	@Override
	public boolean IIsSlideShow()
	{
		return Native.IIsSlideShow();
	}

	@Override
	public int IIsPenDataForSlideShow(int nPage)
	{
		return Native.IIsPenDataForSlideShow(nPage);
	}

	@Override
	public void ISetSlideBackgroundColor(int nColor)
	{
		// Only nFillSelector and the solid colour are written. The record's other fields go to
		// Native as Ev.getShapeFillInfo returns them.
		EV.SHAPE_FILL fill = Ev.getShapeFillInfo();
		// Selector 1 is set together with nSolidColor, the only colour field filled here.
		fill.nFillSelector = 1;
		fill.nSolidColor.nColor = nColor;
		// The picture-correction record from Ev goes along. false is passed in the last slot,
		// where ISetWordBackgroundColor passes true to the same Native call.
		Native.ISetPageColor(fill, Ev.getShapePictureCorrectionInfo(), false);
	}

	@Override
	public int IGetSlideBackgroundColor(int nPage)
	{
		// The page fill is read through IGetPageColor, and only its solid-colour field is
		// returned, whatever the fill selector holds.
		EV.SHAPE_FILL fill = IGetPageColor();
		return (int)fill.nSolidColor.nColor;
	}

	@Override
	public void ISetClearAllPen()
	{
		Native.ISetClearAllPen();
	}

	@Override
	public void ICreatePDFAnnotation(int nAnnotType)
	{
		Native.ICreatePDFAnnotation(nAnnotType);
	}

	@Override
	public void ICreatePDFStickyNote(int width, int height)
	{
		Native.ICreatePDFStickyNote(width, height);
	}

	@Override
	public void IGotoAnnotation(int docIndex, int annotIndex, int nAnnotType, int nPageIndex, float fScale, float fLeft, float fRight, float fTop, boolean bFixScroll)
	{
		Native.IGotoAnnotation(docIndex, annotIndex, nAnnotType, nPageIndex, fScale, fLeft, fRight, fTop, bFixScroll);
	}

	@Override
	public void IEditPageRedrawBitmap()
	{
		Native.IEditPageRedrawBitmap();
	}

	@Override
	public void IExitPreview()
	{
		Native.IExitPreview();
	}

	@Override
	public boolean IIsSlideShowing()
	{
		return Native.IIsSlideShowing();
	}

	@Override
	public boolean ISetPDFBgColor(int nColor)
	{
		return Native.ISetPDFBgColor(nColor);
	}

	@Override
	public int ICheckLicense(String strCode)
	{
		return Native.ICheckLicense(strCode);
	}

	@Override
	public void IGetSlideAreaForSlideShow(Rect rect)
	{
		Native.IGetSlideAreaForSlideShow(rect);
	}

	@Override
	public void IPDFMapRectToView(int pageLeft, int pageTop, int pageRight, int pageBottom, int scale, int left, int[] rect)
	{
		Native.IPDFMapRectToView(pageLeft, pageTop, pageRight, pageBottom, scale, left, rect);
	}

	@Override
	public void IPDFMapRectToViewEX(int direct, int[] rect)
	{
		Native.IPDFMapRectToViewEX(direct, rect);
	}

	@Override
	public boolean IPDFGetExtBitmap(EV.TOUCH_INFO touchinfo)
	{
		return Native.IPDFGetExtBitmap(touchinfo);
	}

	@Override
	public void ISetDocumentPassword(String password, String description)
	{
		// Both strings go through getPasswordBytes, so either may be null independently of the
		// other.
		Native.ISetDocumentPassword(getPasswordBytes(password), getPasswordBytes(description));
	}

	@Override
	public boolean IHasDocComments()
	{
		return Native.IHasDocComments();
	}

	@Override
	public String IFrameToImageFile(String frameName, String filename)
	{
		return Native.IFrameToImageFile(frameName, filename);
	}

	@Override
	public String IGetMarkString()
	{
		return Native.IGetMarkString();
	}

	@Override
	public String ISheetGetTextBoxText()
	{
		return Native.ISheetGetTextBoxText();
	}

	@Override
	public String IGetVideoPath()
	{
		return Native.IGetVideoPath();
	}

	@Override
	public byte[] IGetSecretKey(int type)
	{
		return Native.IGetSecretKey(type);
	}

	@Override
	public void ISetFormCopyPaste(int boolValue)
	{
		Native.ISetFormCopyPaste(boolValue);
	}

	@Override
	public boolean IHasPDFText()
	{
		return Native.IHasPDFText();
	}

	@Override
	public boolean IIsExtractPDFEmbeddedFiles(String outputPath)
	{
		return Native.IIsExtractPDFEmbeddedFiles(outputPath);
	}

	@Override
	public void ISetWordBackgroundColor(EV.SHAPE_FILL nColor)
	{
		Native.ISetPageColor(nColor, Ev.getShapePictureCorrectionInfo(), true);
	}

	@Override
	public void ISetColors(int bgColor, int bgFillColor, int askClearColor)
	{
		Native.ISetColors(bgColor, bgFillColor, askClearColor);
	}

	@Override
	public int IGetSystemFontCount()
	{
		return Native.IGetSystemFontCount();
	}

	@Override
	public String[] IGetSystemFontNames()
	{
		return Native.IGetSystemFontNames();
	}

	@Override
	public void ISetProperties(EV.PROPERTIES properties)
	{
		Native.ISetProperties(properties);
	}

	/**
	 * The orientation flag is derived here: 1 when the surface is wider than it is tall, 0
	 * otherwise. A 1920x1080 surface sends 1, and a square 1080x1080 sends 0.
	 */
	@Override
	public void IInitialize(int nWidth, int nHeight, int mode)
	{
		// mode is the device pixel density; the view rect covers the whole surface.
		Native.IInitialize(nWidth, nHeight, nWidth > nHeight ? 1 : 0, mode, 0, 0, nWidth, nHeight);
	}

	@Override
	public void ISaveBookMark()
	{
		Native.ISaveBookMark();
	}

	@Override
	public boolean IGetReviewerInfo(int nIdx, EV.WORD_REVIEWER_INFO sInfo)
	{
		return Native.IGetReviewerInfo(nIdx, sInfo);
	}

	@Override
	public void IGetFirstCommentText()
	{
		Native.IGetFirstCommentText();
	}

	@Override
	public void IGetLastCommentText()
	{
		Native.IGetLastCommentText();
	}

	@Override
	public void IGetNextCommentText()
	{
		Native.IGetNextCommentText();
	}

	@Override
	public void IGetPrevCommentText()
	{
		Native.IGetPrevCommentText();
	}

	@Override
	public void ISetTextWrapType(int mode)
	{
		Native.ISetTextWrapType(mode);
	}

	@Override
	public void ISetPictureRestore(short nVal)
	{
		Native.ISetPictureRestore(nVal);
	}

	@Override
	public int IGetTextWrapType()
	{
		return Native.IGetTextWrapType();
	}

	@Override
	public void ISetShowEditSymbolState(boolean bIsTabMark, boolean bIsSpaceMark, boolean bIsParaMark, boolean bIsLineBreakMark, boolean bIsHiddenMark, boolean bIsDrawingDrawing, boolean bIsPageBreakMark)
	{
		// The record from Ev.getShowEditSymbolInfo is overwritten field by field, and seven caller
		// flags collapse into six record fields.
		EV.SHOW_EDIT_SYMBOL_INFO info = Ev.getShowEditSymbolInfo();
		info.bTab = bIsTabMark;
		info.bSpace = bIsSpaceMark;
		info.bCR = bIsParaMark;
		// Line breaks and page breaks share bBreakCode, so showing either one shows break codes.
		// Page-break on with line-break off still sets it true.
		info.bBreakCode = bIsLineBreakMark || bIsPageBreakMark;
		info.bHiddenText = bIsHiddenMark;
		info.bAnchor = bIsDrawingDrawing;
		// This is the overall switch: true when any of the seven flags is on. With all seven false
		// it sends false, and the record is still filled.
		boolean bShow = bIsTabMark || bIsSpaceMark || bIsParaMark || bIsLineBreakMark || bIsHiddenMark || bIsDrawingDrawing || bIsPageBreakMark;
		Native.ISetShowEditSymbolState(bShow, info);
	}

	@Override
	public boolean IGetTempDocModified_Editor()
	{
		return Native.IGetTempDocModified_Editor();
	}

	@Override
	public void ISetForceDocumentModified(boolean bEnable)
	{
		Native.ISetForceDocumentModified(bEnable);
	}

	@Override
	public int IIsContinuePageView_Editor()
	{
		return Native.IIsContinuePageView_Editor();
	}

	@Override
	public void INoMarginView()
	{
		Native.INoMarginView();
	}

	@Override
	public boolean IHasPDFAnnotsForPage(int annotIndex)
	{
		return Native.IHasPDFAnnotsForPage(annotIndex);
	}

	@Override
	public void IClearFrameSet()
	{
		Native.IClearFrameSet();
	}

	@Override
	public EV.CARET_INFO IGetCaretInfo_Editor()
	{
		// Query pattern shared by most getters here: take the record from Ev, let Native write
		// into it, then return that same object. This method creates no object of its own.
		EV.CARET_INFO info = Ev.getCaretInfoEvent();
		Native.IGetCaretInfo(info);
		return info;
	}

	@Override
	public EV.CARET_POS IGetCaretPos()
	{
		EV.CARET_POS info = Ev.getCaretPos();
		Native.IGetCaretPos(info);
		return info;
	}

	@Override
	public void IGetMultiSelectPointInfo(int mMultiSelectPos, int[] point)
	{
		Native.IGetMultiSelectPointInfo(mMultiSelectPos, point);
	}

	@Override
	public int IGetTrackMarkupShowState(int nMode)
	{
		return Native.IGetTrackMarkupShowState(nMode);
	}

	@Override
	public void ISetViewTogether(boolean bUseViewTogether, boolean recovery)
	{
		// Both booleans become 1 or 0 for Native. IGetViewTogetherMode reverses this by treating
		// any nonzero result as true.
		Native.ISetViewTogether(bUseViewTogether ? 1 : 0, recovery ? 1 : 0);
	}

	@Override
	public boolean IGetViewTogetherMode()
	{
		return Native.IGetViewTogetherMode() != 0;
	}

	@Override
	public long IPDFBmkCmd(int key, long data, EV.PDF_BOOKMARK_LIST_ITEM item, long parent)
	{
		return Native.IPDFBmkCmd(key, data, item, parent);
	}

	@Override
	public void IParagraphAlign(int pAlign)
	{
		Native.IParagraphAlign(pAlign);
	}

	@Override
	public void IEditDocument(int objectType, int dockey, String strText, int multiSelectPos)
	{
		// Two fixed true flags and a short 0 sit between the text and the position. multiSelectPos
		// is narrowed to short, so 40000 wraps to -25536.
		Native.IEditDocument(objectType, dockey, strText, (short)0, true, true, (short)multiSelectPos);
	}

	@Override
	public void IChartStyleModify(int nStyle)
	{
		// nStyle is narrowed to short as nChartStyle, so a value above 32767 wraps. The first
		// Native argument is fixed at true.
		EV.CHART_STYLE style = Ev.getChartStyle();
		style.nChartStyle = (short)nStyle;
		Native.IChartStyleModify(true, style);
	}

	@Override
	public boolean IIsPDFSaveAble()
	{
		return Native.IIsPDFSaveAble();
	}

	@Override
	public boolean IIsPDFAddnoteAble()
	{
		return Native.IIsPDFAddnoteAble();
	}

	@Override
	public boolean IIsPDFPrintAble()
	{
		return Native.IIsPDFPrintAble();
	}

	@Override
	public EV.GUIDES_INFO IGetGuides()
	{
		EV.GUIDES_INFO info = Ev.getGuides();
		Native.IGetGuides(info);
		return info;
	}

	@Override
	public void ISheetCalculateNow()
	{
		// true is a constant here, so this form cannot send false.
		Native.ISheetCalculateNow(true);
	}

	@Override
	public void ISetPreview(int nType, int nPage, String strPage)
	{
		// Only the type, the page and the page string come from the caller. The other six Native
		// parameters are fixed at 0, false and null.
		Native.ISetPreview(nType, nPage, 0, strPage, 0, false, null, false, null);
	}

	@Override
	public void ISetPreviewTimerCB()
	{
		Native.ISetPreviewTimerCB();
	}

	@Override
	public void ISetPrintMode()
	{
		Native.ISetPrintMode();
	}

	@Override
	public void IGetPageThumbnail(int nType, int nPage, int nWidth, int nHeight, String strMsg)
	{
		// The arguments are reordered for Native: page, width and height first, then nType, the
		// message and a fixed true.
		Native.IGetPageThumbnail(nPage, nWidth, nHeight, nType, strMsg, true);
	}

	@Override
	public void ISetPrintListener(EvListener.PrintListener pl)
	{
		Native.SetPrintListener(pl);
	}

	@Override
	public EV.SHAPE_FILL IGetPageColor()
	{
		// The picture-correction record from Ev travels with the fill into Native, but only the
		// fill is returned.
		EV.SHAPE_FILL fill = Ev.getShapeFillInfo();
		Native.IGetPageColor(fill, Ev.getShapePictureCorrectionInfo());
		return fill;
	}

	@Override
	public void ISheetDrawFormulaRange(boolean isRow, boolean isColumns)
	{
		Native.ISheetDrawFormulaRange(isRow, isColumns);
	}

	@Override
	public EV.HYPER_LINK_EDITOR IGetHyperLinkInfo(boolean bCellHyperlink, int docType, int sheetType)
	{
		EV.HYPER_LINK_EDITOR info = Ev.getHyperLinkEditor();
		// Returns null when Native reports failure, so callers must check the result before
		// reading fields.
		if(Native.IGetHyperLinkInfo(info, bCellHyperlink, docType, sheetType))
			return info;
		return null;
	}

	@Override
	public void ISetHyperLinkInfo(EV.HYPER_LINK_EDITOR str)
	{
		Native.ISetHyperLinkInfo(str);
	}

	@Override
	public void ISheetHyperLinkRun()
	{
		Native.ISheetHyperLinkRun();
	}

	@Override
	public void ISetSortRange(EV.RANGE range)
	{
		Native.ISetSortRange(range);
	}

	@Override
	public void ISetSheetHyperLinkInfo(EV.HYPER_LINK_EDITOR info)
	{
		Native.ISetSheetHyperLinkInfo(info);
	}

	@Override
	public EV.HYPER_LINK_EDITOR IGetSheetHyperLinkInfo()
	{
		// Unlike IGetHyperLinkInfo there is no success check: the record is returned whatever
		// Native did.
		EV.HYPER_LINK_EDITOR info = Ev.getHyperLinkEditor();
		Native.IGetSheetHyperLinkInfo(info);
		return info;
	}

	@Override
	public void ISetWebMode()
	{
		Native.ISetWebMode();
	}

	@Override
	public void ISetMobileViewMode()
	{
		Native.ISetMobileViewMode();
	}

	@Override
	public void IStopSlideEffect()
	{
		// The no-argument form sends page 0 to the same Native call that the one-argument form
		// below uses.
		Native.IStopSlideEffect(0);
	}

	@Override
	public void IStopSlideEffect(int nPage)
	{
		Native.IStopSlideEffect(nPage);
	}

	@Override
	public void ISetFindModeChange(int mode)
	{
		Native.ISetFindModeChange(mode);
	}

	@Override
	public void IHIDAction(int rawAction, int rawX, int rawY, int metaState, int rawMetaState, int flag)
	{
		// The editor mode from IGetEditorMode_Editor is inserted as the second Native argument,
		// and the coordinates move after metaState. flag becomes a boolean, so any nonzero value
		// counts as true.
		Native.IHIDAction(rawAction, IGetEditorMode_Editor(), metaState, rawX, rawY, rawMetaState, flag != 0);
	}

	@Override
	public int IIsEnableScreenCapture()
	{
		return Native.IIsEnableScreenCapture();
	}

	@Override
	public int IGetInfraPenDrawMode()
	{
		return Native.IGetInfraPenDrawMode();
	}

	@Override
	public void ISetInfraPenDrawMode(int nMultiTouchcount)
	{
		Native.ISetInfraPenDrawMode(nMultiTouchcount);
	}

	@Override
	public void IInfraPenAllErase()
	{
		// Erases on the current page, read through IGetConfig, with true fixed.
		Native.IInfraPenAllErase(IGetConfig().nCurPage, true);
	}

	@Override
	public void ISetInfraPenShow(int multiTouch1X, int multiTouch1Y)
	{
		Native.ISetInfraPenShow(multiTouch1X, multiTouch1Y);
	}

	@Override
	public void ISetInfraPenShow(boolean on)
	{
		// This overload sends the current page and 1 or 0 to the same Native method that the (int,
		// int) form uses for two touch coordinates.
		Native.ISetInfraPenShow(IGetConfig().nCurPage, on ? 1 : 0);
	}

	@Override
	public void IGetMasterSlideImage(int nMaster, int nLayout)
	{
		Native.IGetMasterSlideImage(nMaster, nLayout);
	}

	@Override
	public int IIsLastSlideShow(boolean isMaster)
	{
		return Native.IIsLastSlideShow(isMaster);
	}

	@Override
	public void IInsertTableRowCol(int nPosition, int nCount)
	{
		Native.IInsertTableRowCol(nPosition, nCount);
	}

	@Override
	public void IDeleteTableRowCol(int nPosition, int nCount)
	{
		Native.IDeleteTableRowCol(nPosition, nCount);
	}

	@Override
	public void IResizeTable(int nType, String strValue)
	{
		Native.IResizeTable(nType, strValue);
	}

	@Override
	public EV.TABLE_ATT IGetTableAtt()
	{
		EV.TABLE_ATT info = Ev.getTableAtt();
		Native.IGetTableAtt(info);
		return info;
	}

	@Override
	public boolean ISetTableAtt(EV.TABLE_ATT att)
	{
		return Native.ISetTableAtt(att);
	}

	@Override
	public void ISetLocale(int lang)
	{
		mLocale = lang;
		Native.ISetLocale(lang);
	}

	@Override
	public boolean ISetReviewerShowState(int[] array, int totalReviewerCount)
	{
		return Native.ISetReviewerShowState(array, totalReviewerCount);
	}

	@Override
	public void ISetRevisionState(int nIdx, int bShow)
	{
		Native.ISetRevisionState(nIdx, bShow);
	}

	@Override
	public int IGetSlideFrameAnimation_Count()
	{
		return Native.IGetSlideFrameAnimation_Count();
	}

	@Override
	public int IGetSlideFrameAnimation_Index(int nFrameIndex)
	{
		return Native.IGetSlideFrmaeAnimation_Index(nFrameIndex);
	}

	@Override
	public int IGetSlideAnimationList_Count()
	{
		return Native.IGetSlideAnimationList_Count();
	}

	@Override
	public EV.SLIDE_ANIMATION_INFO IGetAnimationInfo(int nIndex)
	{
		EV.SLIDE_ANIMATION_INFO info = Ev.getSlideAnimationInfo();
		Native.IGetSlideAnimationInfo(nIndex, info);
		return info;
	}

	@Override
	public EV.ANIMATION_INFO IGetAnimationExtInfo(int nIndex)
	{
		EV.ANIMATION_INFO info = Ev.getAnimationInfo();
		// 0 is fixed between the index and the record.
		Native.IGetAnimationInfo(nIndex, 0, info);
		return info;
	}

	@Override
	public int IGetSlideShowPlay(int nPage, int nSelected)
	{
		return Native.IGetSlideShowPlay(nPage, nSelected);
	}

	@Override
	public void ISetSlideAnimation(int nPage, int nObjectIndex, int nFrameIndex, int nTypeId, int nEffeciveId, int nDirectionId, int nDurationId, int nDelayId, int nRepeatId, int nTriggerId, int nBridgeId, int nCueSoundId, int nStyle, int nColorId, int nBackgroundId)
	{
		// The caller's ids are copied into SLIDE_ANIMATION_INFO. nRepeatId lands in nMoveIndex,
		// nBridgeId in nFrameType and nCueSoundId in nOrder, the same mapping the 12-argument
		// forms use.
		EV.SLIDE_ANIMATION_INFO info = Ev.getSlideAnimationInfo();
		info.nPageNum = nPage;
		info.nIndex = nObjectIndex;
		info.nFrameID = nFrameIndex;
		info.nAnimationType = nTypeId;
		info.nPresetType = nEffeciveId;
		info.nDirectionType = nDirectionId;
		info.nDuration = nDurationId;
		info.nDelay = nDelayId;
		info.nMoveIndex = nRepeatId;
		info.nTriggerType = nTriggerId;
		info.nFrameType = nBridgeId;
		info.nOrder = nCueSoundId;
		// These are the three extra arguments of this overload: nStyle goes to nShapesType,
		// nColorId to the colour and nBackgroundId to nTransparency.
		info.nShapesType = nStyle;
		info.nColorinfo.nColor = nColorId;
		info.nTransparency = nBackgroundId;
		// nObjectIndex is sent twice, inside the record as nIndex and as Native's first argument.
		Native.ISetSlideAnimation(nObjectIndex, info);
	}

	@Override
	public void ISetSlideAnimationMove(int nIndex, int nSwap)
	{
		Native.ISetSlideAnimationMove(nIndex, nSwap);
	}

	@Override
	public void ISetSlideAnimationDelete(int nIndex)
	{
		Native.ISetSlideAnimationDelete(nIndex);
	}

	@Override
	public void ISetSlideAnimationAdd(int nPage, int nObjectIndex, int nFrameIndex, int nTypeId, int nEffeciveId, int nDirectionId, int nDurationId, int nDelayId, int nRepeatId, int nTriggerId, int nBridgeId, int nCueSoundId)
	{
		// Same field mapping as ISetSlideAnimation, but this overload does not set the style,
		// colour and transparency fields. The 15-argument ISetSlideAnimationAdd fills those as
		// well.
		EV.SLIDE_ANIMATION_INFO info = Ev.getSlideAnimationInfo();
		info.nPageNum = nPage;
		info.nIndex = nObjectIndex;
		info.nFrameID = nFrameIndex;
		info.nAnimationType = nTypeId;
		info.nPresetType = nEffeciveId;
		info.nDirectionType = nDirectionId;
		info.nDuration = nDurationId;
		info.nDelay = nDelayId;
		info.nMoveIndex = nRepeatId;
		info.nTriggerType = nTriggerId;
		info.nFrameType = nBridgeId;
		info.nOrder = nCueSoundId;
		Native.ISetSlideAnimationAdd(nObjectIndex, info);
	}

	@Override
	public void ISetSlideAnimationPreview(int index, int nObjectIndex, int nFrameIndex, int nTypeId, int nEffeciveId, int nDirectionId, int nDurationId, int nDelayId, int nRepeatId, int nTriggerId, int nBridgeId, int nCueSoundId, int nStyle, long lMilliSecond)
	{
		// index goes into nPageNum. The rest follows the ISetSlideAnimation mapping up to
		// nShapesType.
		EV.SLIDE_ANIMATION_INFO info = Ev.getSlideAnimationInfo();
		info.nPageNum = index;
		info.nIndex = nObjectIndex;
		info.nFrameID = nFrameIndex;
		info.nAnimationType = nTypeId;
		info.nPresetType = nEffeciveId;
		info.nDirectionType = nDirectionId;
		info.nDuration = nDurationId;
		info.nDelay = nDelayId;
		info.nMoveIndex = nRepeatId;
		info.nTriggerType = nTriggerId;
		info.nFrameType = nBridgeId;
		info.nOrder = nCueSoundId;
		info.nShapesType = nStyle;
		// The preview time rides in nAngle, narrowed from long to int. 1500 ms stays 1500, but
		// anything above 2147483647 wraps to a negative value.
		info.nAngle = (int)lMilliSecond;
		// Unlike the set and add calls, no object index is passed separately; Native gets only the
		// record.
		Native.ISetSlideAnimationPreview(info);
	}

	@Override
	public int IGetFrameAnimation_Count()
	{
		return Native.IGetFrameAnimation_Count();
	}

	@Override
	public int IGetFrmaeAnimation_Index(int nPage, int nIndex, int nValue)
	{
		return Native.IGetFrmaeAnimation_Index(nPage, nIndex, nValue);
	}

	@Override
	public void ISetSlideAnimationFrameSelect(int nPage)
	{
		Native.ISetSlideAnimationFrameSelect(nPage);
	}

	@Override
	public void ISetImageEffect(int effect, int strength, int brightness, int contrast, int sharpness, int demoMode, boolean isDemoOn)
	{
		Native.ISetImageEffect(effect, strength, brightness, contrast, sharpness, demoMode, isDemoOn);
	}

	@Override
	public EV.DUALVIEW_POS IGetDualViewPosForSlideShow(int nViewIndex, int nIndex)
	{
		EV.DUALVIEW_POS info = Ev.getDualViewPos();
		Native.IGetDualViewPosForSlideShow(nViewIndex, nIndex, info);
		return info;
	}

	@Override
	public void ISetPathAnimationHide(boolean bAnimationVisibility, int nPage)
	{
		Native.ISetPathAnimationHide(bAnimationVisibility, nPage);
	}

	@Override
	public int IGetSortRange(EV.RANGE range, int nType)
	{
		return Native.IGetSortRange(range, nType);
	}

	@Override
	public void ISetCroppingMode(int nValue, int nIndex)
	{
		Native.ISetCroppingMode(nValue, nIndex);
	}

	@Override
	public boolean IGetCroppingMode()
	{
		return Native.IGetCroppingMode();
	}

	@Override
	public void ISetCellProperty(int nCellRow, int nCellCol, int nType, int nCellColor, int nCellBorder, boolean nCellFill)
	{
		// Two int zeros and false are fixed after the caller's five values.
		Native.ISetCellProperty(nCellRow, nCellCol, nType, nCellColor, nCellBorder, 0, 0, nCellFill, false);
	}

	@Override
	public void ISetBorder(int nGroup, int nDeleteMode, int nBorderKind, int nCellBorder, int nStyleIndex, int nWeightIndex, int nColorIndex, int nRow, int nCol, int nFill0, int nFill1, boolean bShowPreview)
	{
		// Native takes the style, colour and weight indexes first, in that order, then the border
		// kind, the cell border and the delete mode. A fixed 0 precedes the last flag, which is
		// the inverse of bShowPreview, so a preview sends false.
		Native.ISetBorder(nGroup, nStyleIndex, nColorIndex, nWeightIndex, nBorderKind, nCellBorder, nDeleteMode, nRow, nCol, nFill0, nFill1, 0, !bShowPreview);
	}

	@Override
	public void ISheetBorder(EV.SHEET_FORMAT_INFO formatInfo)
	{
		Native.ISheetBorder(formatInfo);
	}

	@Override
	public void ISheetFilter()
	{
		Native.ISheetFilter();
	}

	@Override
	public void IStopFlicking()
	{
		Native.IStopFlicking();
	}

	@Override
	public int ISpellCheckWrong(String nWord, int nPage, int nWidth, int nHeight, int nX, int nY, int nNumberCheckOption, int nLength, int nHyphenOption)
	{
		return Native.ISpellCheckWrong(nWord, nPage, nWidth, nHeight, nX, nY, nNumberCheckOption, nLength, nHyphenOption);
	}

	@Override
	public void ISpellCheckReset()
	{
		Native.ISpellCheckReset();
	}

	@Override
	public void IInsertTable(String newTableName, boolean isCustom, int customType)
	{
		Native.IInsertTable(newTableName, isCustom, customType);
	}

	@Override
	public String IGetTouchString(int nX, int nY)
	{
		return Native.IGetTouchString(nX, nY);
	}

	@Override
	public void ISheetSetAutoFormula(int autoFormulaList)
	{
		Native.ISheetSetAutoFormula(autoFormulaList);
	}

	@Override
	public boolean ISheetFilterIsRunning()
	{
		return Native.ISheetFilterIsRunning();
	}

	@Override
	public byte[] IGetDocumentPassword(boolean isLock)
	{
		return Native.IGetDocumentPassword(isLock);
	}

	@Override
	public EV.PAGE_DISPLAY_INFO[] IGetPageDisplayInfo()
	{
		// The array from Ev.getPageDisplayInfo is handed to Native and then returned. Its length
		// is set there, not in this method.
		EV.PAGE_DISPLAY_INFO[] infos = Ev.getPageDisplayInfo();
		Native.IGetPageDisplayInfo(infos);
		return infos;
	}

	@Override
	public EV.SHEET_CELL_INFO IGetCellInfo()
	{
		EV.SHEET_CELL_INFO info = Ev.getSheetCellInfo();
		Native.IGetCellInfo(info);
		return info;
	}

	@Override
	public void ISheetSetFormulaRangeColor(int[] colors)
	{
		Native.ISheetSetFormulaRangeColor(colors);
	}

	@Override
	public void ISheetFindReplace(String strReplaceString, String strMatchString, int Option)
	{
		// The two format records come from Ev rather than from the caller, and Option goes last.
		Native.ISheetFindReplace(strReplaceString, strMatchString, Ev.getSheetFormatInfo(), Ev.getSheetReplaceFormatInfo(), Option);
	}

	@Override
	public void IChartDataRangeModify(boolean bIsStart)
	{
		Native.IChartDataRangeModify(bIsStart);
	}

	@Override
	public void IChartDataRangeEnd()
	{
		Native.IChartDataRangeEnd();
	}

	@Override
	public void ISetInsertPlaceHolderType(int nPage, int nType, int nX, int nY, int nWidth)
	{
		Native.ISetInsertPlaceHolderType(nPage, nType, nX, nY, nWidth);
	}

	@Override
	public EV.PAPER_INFO IGetPPTPaperInfo()
	{
		EV.PAPER_INFO info = Ev.getPaperInfo();
		Native.IGetPPTPaperInfo(info);
		return info;
	}

	@Override
	public boolean IPageModified_Editor(int currPage)
	{
		return Native.IPageModified(currPage);
	}

	@Override
	public void ISetSlideShowSetting(EV.SLIDE_SHOW_SETTING mInfo)
	{
		Native.ISetSlideShowSetting(mInfo);
	}

	@Override
	public EV.SLIDE_SHOW_SETTING IGetSlideShowSetting()
	{
		EV.SLIDE_SHOW_SETTING info = Ev.getSlideShowSetting();
		Native.IGetSlideShowSetting(info);
		return info;
	}

	@Override
	public boolean IIsNoneEffect(int nPage, int nObjectIndex)
	{
		return Native.IIsNoneEffect(nPage, nObjectIndex);
	}

	@Override
	public void ISetSlideAnimation(int nPage, int nObjectIndex, int nFrameIndex, int nTypeId, int nEffeciveId, int nDirectionId, int nDurationId, int nDelayId, int nRepeatId, int nTriggerId, int nBridgeId, int nCueSoundId)
	{
		EV.SLIDE_ANIMATION_INFO info = Ev.getSlideAnimationInfo();
		info.nPageNum = nPage;
		info.nIndex = nObjectIndex;
		info.nFrameID = nFrameIndex;
		info.nAnimationType = nTypeId;
		info.nPresetType = nEffeciveId;
		info.nDirectionType = nDirectionId;
		info.nDuration = nDurationId;
		info.nDelay = nDelayId;
		info.nMoveIndex = nRepeatId;
		info.nTriggerType = nTriggerId;
		info.nFrameType = nBridgeId;
		info.nOrder = nCueSoundId;
		Native.ISetSlideAnimation(nObjectIndex, info);
	}

	@Override
	public EV.MEDIA_INFO IGetMediaInfo()
	{
		EV.MEDIA_INFO info = Ev.getMediaInfo();
		Native.IGetMediaInfo(info);
		return info;
	}

	@Override
	public void ISetMediaInfo(EV.MEDIA_INFO media_info)
	{
		Native.ISetMediaInfo(media_info);
	}

	@Override
	public int IGetStyleTypeIndex()
	{
		return Native.IGetStyleTypeIndex();
	}

	@Override
	public boolean IExistPenDataForSlideShow(int nPage)
	{
		// Native returns an int, and any nonzero value counts as existing pen data.
		// IIsPenDataForSlideShow, by contrast, returns the raw int.
		return Native.IExistPenDataForSlideShow(nPage) != 0;
	}

	@Override
	public void ISheetDataValidationAnswerError(short nKeyCode)
	{
		Native.ISheetDataValidationAnswerError(nKeyCode);
	}

	@Override
	public int ICheckSelectionBeforeDataValidation()
	{
		return Native.ICheckSelectionBeforeDataValidation();
	}

	@Override
	public void ISheetDataValidationDropDownInput(String strValue)
	{
		Native.ISheetDataValidationDropDownInput(strValue);
	}

	@Override
	public boolean IIsMasterLayoutPageModified(int nMaster, int nLayout)
	{
		return Native.IIsMasterLayoutPageModified(nMaster, nLayout);
	}

	@Override
	public void ISetMasterLayoutFunc(int nFunc, int nDeleteMaster)
	{
		// null, false and true are fixed for the last three Native parameters.
		Native.ISetMasterLayoutFunc(nFunc, nDeleteMaster, null, false, true);
	}

	@Override
	public void ISetMasterLayoutMode()
	{
		Native.ISetMasterLayoutMode();
	}

	@Override
	public int IGetPPTMasterCount()
	{
		return Native.IGetPPTMasterCount();
	}

	@Override
	public int IGetPPTLayoutCount(int nMaster)
	{
		return Native.IGetPPTLayoutCount(nMaster);
	}

	@Override
	public int IGetPPTMasterPageInfo(int nFunc, int nMaster, int nLayout)
	{
		return Native.IGetPPTMasterPageInfo(nFunc, nMaster, nLayout);
	}

	@Override
	public int IGetPPTLayoutPageInfo(int nFunc, int nMaster, int nLayout, int nIndex)
	{
		return Native.IGetPPTLayoutPageInfo(nFunc, nMaster, nLayout, nIndex);
	}

	@Override
	public int IGetPPTMasterPageElement()
	{
		return Native.IGetPPTMasterPageElement();
	}

	@Override
	public boolean IIsUsedLayoutPage(int nMaster, int nLayout)
	{
		return Native.IIsUsedLayoutPage(nMaster, nLayout);
	}

	@Override
	public void ISetPPTChartEffect(int nMode)
	{
		Native.ISetPPTChartEffect(nMode);
	}

	@Override
	public boolean IIsPPTMasterMode()
	{
		return Native.IIsPPTMasterMode();
	}

	@Override
	public EV.SHAPE_LOCATION IGetShapeLocationInfo()
	{
		EV.SHAPE_LOCATION info = Ev.getShapeLocationInfo();
		Native.IGetShapeLocationInfo(info);
		return info;
	}

	@Override
	public EV.SHAPE_SIZE IGetShapeSizeInfo()
	{
		EV.SHAPE_SIZE info = Ev.getShapeSizeInfo();
		Native.IGetShapeSizeInfo(info);
		return info;
	}

	@Override
	public int IGetShapeStyleNum()
	{
		return Native.IGetShapeStyleNum();
	}

	@Override
	public void ISetShapeStyleNum(int nIndex)
	{
		Native.ISetShapeStyleNum(nIndex);
	}

	@Override
	public void ISetShapeStyle(int nStyle)
	{
		Native.ISetShapeStyle(nStyle);
	}

	@Override
	public EV.SHAPE_FILL IGetShapeFillInfo()
	{
		EV.SHAPE_FILL info = Ev.getShapeFillInfo();
		Native.IGetShapeFillInfo(info);
		return info;
	}

	@Override
	public EV.SHAPE_LINE_COLOR IGetShapeLineColorInfo()
	{
		EV.SHAPE_LINE_COLOR info = Ev.getShapeLineColorInfo();
		Native.IGetShapeLineColorInfo(info);
		return info;
	}

	@Override
	public EV.SHAPE_LINE_STYLE IGetShapeLineStyleInfo()
	{
		EV.SHAPE_LINE_STYLE info = Ev.getShapeLineStyleInfo();
		Native.IGetShapeLineStyleInfo(info);
		return info;
	}

	@Override
	public EV.SHAPE_SHADOW IGetShapeShadowInfo()
	{
		EV.SHAPE_SHADOW info = Ev.getShapeShadowInfo();
		Native.IGetShapeShadowInfo(info);
		return info;
	}

	@Override
	public EV.SHAPE_REFLECTION IGetShapeReflectionInfo()
	{
		EV.SHAPE_REFLECTION info = Ev.getShapeReflectionInfo();
		Native.IGetShapeReflectionInfo(info);
		return info;
	}

	@Override
	public EV.SHAPE_GLOW IGetShapeGlowInfo()
	{
		EV.SHAPE_GLOW info = Ev.getShapeGlowInfo();
		Native.IGetShapeGlowInfo(info);
		return info;
	}

	@Override
	public EV.SHAPE_SOFTEDGE IGetShapeSoftEdgeInfo()
	{
		EV.SHAPE_SOFTEDGE info = Ev.getShapeSoftEdgeInfo();
		Native.IGetShapeSoftEdgeInfo(info);
		return info;
	}

	@Override
	public EV.SHAPE_3D_FORMAT IGetShape3DFormatInfo()
	{
		EV.SHAPE_3D_FORMAT info = Ev.getShape3DFormatInfo();
		Native.IGetShape3DFormatInfo(info);
		return info;
	}

	@Override
	public EV.SHAPE_3D_ROTATION IGetShape3DRotationInfo()
	{
		EV.SHAPE_3D_ROTATION info = Ev.getShape3DRotationInfo();
		Native.IGetShape3DRotationInfo(info);
		return info;
	}

	@Override
	public EV.SHAPE_PICTURE_CORRECTION IGetShapePictureCorrectionInfo()
	{
		EV.SHAPE_PICTURE_CORRECTION info = Ev.getShapePictureCorrectionInfo();
		Native.IGetShapePictureCorrectionInfo(info);
		return info;
	}

	@Override
	public EV.SHAPE_PICTURE_COLOR IGetShapePictureColorInfo()
	{
		EV.SHAPE_PICTURE_COLOR info = Ev.getShapePictureColorInfo();
		Native.IGetShapePictureColorInfo(info);
		return info;
	}

	@Override
	public EV.SHAPE_ARTISTIC_EFFECT IGetShapeArtisticEffectInfo()
	{
		EV.SHAPE_ARTISTIC_EFFECT info = Ev.getShapeArtisticEffectInfo();
		Native.IGetShapeArtisticEffectInfo(info);
		return info;
	}

	@Override
	public EV.SHAPE_QUICK_STYLE IGetShapeQuickStyleInfo()
	{
		EV.SHAPE_QUICK_STYLE info = Ev.getShapeQuickStyleInfo();
		// 0 is the first Native argument, ahead of the record.
		Native.IGetShapeQuickStyleInfo(0, info);
		return info;
	}

	@Override
	public EV.SHAPE_TEXTBOX IGetShapeTextBoxInfo()
	{
		EV.SHAPE_TEXTBOX info = Ev.getShapeTextboxInfo();
		Native.IGetShapeTextBoxInfo(info);
		return info;
	}

	@Override
	public boolean IGetIsSlideHide(int nIndex)
	{
		return Native.IGetIsSlideHide(nIndex);
	}

	@Override
	public void ISheetSetRowColSize(int isRow, int isPoint, int nValue)
	{
		Native.ISheetSetRowColSize(isRow, isPoint, nValue);
	}

	@Override
	public void ISheetSetTextboxEditMode(int nMode)
	{
		Native.ISheetSetTextboxEditMode(nMode);
	}

	@Override
	public void ISetObjDelete()
	{
		Native.ISetObjDelete();
	}

	@Override
	public void ISheetFixFrame()
	{
		Native.ISheetFixFrame();
	}

	@Override
	public String IGetPDFTitle()
	{
		return Native.IGetPDFTitle();
	}

	@Override
	public String IGetPDFAuthor()
	{
		return Native.IGetPDFAuthor();
	}

	@Override
	public int IGetPDFBookmarkCount(long width)
	{
		return Native.IGetPDFBookmarkCount(width);
	}

	@Override
	public void IGetPDFBookmarkList(long top, int count, EV.PDF_BOOKMARK_LIST_ITEM[] array)
	{
		Native.IGetPDFBookmarkList(top, count, array);
	}

	@Override
	public void IGotoPDFBookmark(long nBookmark)
	{
		Native.IGotoPDFBookmark(nBookmark);
	}

	@Override
	public boolean IsLassoViewMode_Editor()
	{
		return Native.IsLassoViewMode_Editor();
	}

	@Override
	public void ISetMultiObjectAlign(int align_id, int nIndex)
	{
		Native.ISetMultiObjectAlign(align_id, nIndex);
	}

	@Override
	public boolean IsPenDrawFrameShow()
	{
		return Native.IsPenDrawFrameShow() != 0;
	}

	@Override
	public int IGetTotalReviewerNameCount()
	{
		return Native.IGetTotalReviewerNameCount();
	}

	@Override
	public void IShapeInsertEx(int type, int width, int height, int x, int y, int nLineOnText, int nReview)
	{
		Native.IShapeInsertEx(type, width, height, x, y, nLineOnText, nReview);
	}

	@Override
	public void ISheetTableTotalsRow(int column)
	{
		Native.ISheetTableTotalsRow(column);
	}

	@Override
	public void ISheetEdit(int nKeyCode, String strValue, int nX, int nY, int nWidth, int nHeight, int nFlag)
	{
		Native.ISheetEdit(nKeyCode, strValue, nX, nY, nWidth, nHeight, nFlag);
	}

	@Override
	public void ISheetDeleteCommentText()
	{
		Native.ISheetDeleteCommentText();
	}

	@Override
	public void IInsertShape(int nDrawingType)
	{
		Native.IInsertShape(nDrawingType);
	}

	@Override
	public void IInsertShapeStyle(int nArrowId, int nArrowSizeId)
	{
		// The third Native argument is fixed at null.
		Native.IInsertShapeStyle(nArrowId, nArrowSizeId, null);
	}

	@Override
	public EV.INVALID_DRAW_INFO IGetInvalidRect_Editor()
	{
		EV.INVALID_DRAW_INFO info = Ev.getInvalidDrawInfo();
		Native.IGetInvalidRect(info);
		return info;
	}

	@Override
	public void ISetPageBreakEvent(int nPage)
	{
		Native.ISetPageBreakEvent(nPage);
	}

	@Override
	public void ISheetSetTextboxText(String strEditValue, int isDelete)
	{
		Native.ISheetSetTextboxText(strEditValue, isDelete);
	}

	@Override
	public int ISetResetUndoData()
	{
		return Native.ISetResetUndoData();
	}

	@Override
	public EV.WORD_COUNT_STATISTICS IGetWordCountStatistics(boolean iSShowSelectAll)
	{
		EV.WORD_COUNT_STATISTICS info = Ev.getWordCountStatistics();
		Native.IGetWordCountStatistics(iSShowSelectAll, info);
		return info;
	}

	@Override
	public EV.BULLET_TYPE IGetBulletType_Editor()
	{
		EV.BULLET_TYPE info = Ev.getBulletType();
		Native.IGetBulletType(info);
		return info;
	}

	@Override
	public void IBulletNumbering(int nPgPage, int nPgIndex, int nPgNumber, int nPgLevel, int nPgColorState, long nPgIntSize, int nPgType)
	{
		// Native's order differs from the caller's. nPgNumber becomes a boolean (2 or -1 both give
		// true, only 0 gives false), nPgType moves ahead of nPgIntSize, and nPgColorState goes
		// last.
		Native.IBulletNumbering(nPgPage, nPgIndex, nPgNumber != 0, nPgLevel, nPgType, nPgIntSize, nPgColorState);
	}

	@Override
	public void IClearAllFormat()
	{
		Native.IClearAllFormat();
	}

	@Override
	public void ISetLineSpace(int lineSpace)
	{
		Native.ISetLineSpace(lineSpace);
	}

	@Override
	public EV.TEXT_EFFECT_DATA IGetTextEffectInfo(int selected)
	{
		EV.TEXT_EFFECT_DATA info = Ev.getTextEffectData();
		Native.IGetTextEffectInfo(selected, info);
		return info;
	}

	@Override
	public boolean IGetIsValidateScreenSlides()
	{
		return Native.IGetIsValidateScreenSlides();
	}

	@Override
	public void IExportPDF(String local_file_name, int isSummary, int[] parts, int open)
	{
		// isSummary fills both the second and the fourth Native slots. open follows, then a fixed
		// false.
		Native.IExportPDF(local_file_name, isSummary, parts, isSummary, open, false);
	}

	@Override
	public void ISetCompBackColor(int nPageCount, int nMaster, int nSelect, int nPageNum, long lStartColor, long lEndColor, int nWidth, int nHeight, int nBgColor)
	{
		Native.ISetCompBackColor(nPageCount, nMaster, nSelect, nPageNum, lStartColor, lEndColor, nWidth, nHeight, nBgColor);
	}

	@Override
	public void IFinalize()
	{
		Native.IFinalize();
	}

	@Override
	public boolean IDocumentModified_Editor()
	{
		return Native.IDocumentModified();
	}

	@Override
	public EV.CHART_DATA IGetChartInfo(boolean bIsGetOnly)
	{
		// Uses two native reads: the sheet chart event is filled first, and its values then seed
		// the CHART_DATA record before IGetChartDataInfo fills the rest.
		EV.GUI_SHEET_CHART_EVENT event = Ev.getGuiSheetChartEvent();
		Native.IGetChartInfo(event);
		EV.CHART_DATA data = Ev.getChartData();
		// Type, legend and style are narrowed to short, so a value above 32767 would wrap
		// negative.
		data.nMainType = (short)event.nType;
		data.szTitle = event.szTitle;
		data.szXAxisTitle = event.szXAxis;
		data.szYAxisTitle = event.szYAxis;
		data.nLegend = (short)event.nLegend;
		data.nStyleID = (short)event.nChartStyle;
		// nSeriesIn is cast straight to char, so 1 stays 1 and 0 stays 0. The two booleans below
		// become char 1 or 0 and int 1 or 0.
		data.bSeriesInRows = (char)event.nSeriesIn;
		data.bPlotVisOnly = event.bPlotVisOnly ? (char)1 : (char)0;
		data.bExternData = event.bExternData ? 1 : 0;
		// bIsGetOnly reaches only this second call; the first read never sees it.
		Native.IGetChartDataInfo(data, bIsGetOnly);
		return data;
	}

	@Override
	public void IChartCreateModify(int nReason, EV.CHART_DATA sChartData, boolean bIsModify, boolean isTickLabelSkip)
	{
		// The caller's CHART_DATA is stored in the modify record by reference, so Native sees that
		// object with its current contents. nReason becomes the modify mask.
		EV.CHART_CREATE_MODIFY modify = Ev.getChartCreateModify();
		modify.nModifyMask = nReason;
		modify.chartData = sChartData;
		Native.IChartCreateModify(modify, bIsModify, isTickLabelSkip);
	}

	@Override
	public void IChartPlotVisModify(boolean bVisible)
	{
		Native.IChartPlotVisModify(bVisible);
	}

	@Override
	public void IChartTitleModify(EV.CHART_TITLE sChartTitle)
	{
		Native.IChartTitleModify(sChartTitle);
	}

	@Override
	public void IChartAxesModify(int nAxisFlag, char[] titleFlags, int[] minValues, int[] maxValues, char[] reverseFlags, double[] scaleValues, int[] unitValues, char cScaleFlag)
	{
		// The arrays are assigned, not copied, into fields whose names differ from the parameters:
		// titleFlags goes to bExistAxes, minValues to bAxesInfo, maxValues to nAlignment,
		// reverseFlags to bScaleInfo, scaleValues to dLogBase and unitValues to nUnitIndex.
		EV.CHART_AXES axes = Ev.getChartAxes();
		// nAxisFlag is narrowed to short and stored as nChart.
		axes.nChart = (short)nAxisFlag;
		axes.bExistAxes = titleFlags;
		axes.bAxesInfo = minValues;
		axes.nAlignment = maxValues;
		axes.bScaleInfo = reverseFlags;
		axes.dLogBase = scaleValues;
		axes.nUnitIndex = unitValues;
		// cScaleFlag lands in bHasMinusValue.
		axes.bHasMinusValue = cScaleFlag;
		Native.IChartAxesModify(axes);
	}

	@Override
	public void IChartDataLabelModify(int nDataLabelFlag, int nXPos, int nYPos, int nXSize, int nYSize, int nFlag, int nValue)
	{
		// Each int is narrowed to short and placed by position, not by name: nXPos into nFlag,
		// nYPos into nLabelPos, nXSize into nDecPlaces, nYSize into nNegativeType, nFlag into
		// nSeperatePos and nValue into nShowOption.
		EV.CHART_DATALABEL label = Ev.getChartDataLabel();
		label.nType = (short)nDataLabelFlag;
		label.nFlag = (short)nXPos;
		label.nLabelPos = (short)nYPos;
		label.nDecPlaces = (short)nXSize;
		label.nNegativeType = (short)nYSize;
		label.nSeperatePos = (short)nFlag;
		label.nShowOption = (short)nValue;
		Native.IChartDataLabelModify(label);
	}

	@Override
	public void IChartLegendModify(int nFlag)
	{
		Native.IChartLegendModify(nFlag);
	}

	@Override
	public void IChartFontModify(String strFontName, float fFontSize)
	{
		EV.CHART_FONT font = Ev.getChartFont();
		font.fName = strFontName;
		// fFontSize is stored unchanged in fRatio.
		font.fRatio = fFontSize;
		Native.IChartFontModify(font);
	}

	@Override
	public void IChartStyleInfo(int nStyle, int nIndex)
	{
		Native.IChartStyleInfo(nStyle, nIndex);
	}

	@Override
	public void IChartRowColChange()
	{
		Native.IChartRowColChange();
	}

	@Override
	public void IChartThumbnail(int nType, int nWidth, int nHeight)
	{
		Native.IChartThumbnail(nWidth, nHeight);
	}

	@Override
	public EV.CELL_PROPERTY IGetCellProperty_Editor()
	{
		EV.CELL_PROPERTY info = Ev.getCellProperty();
		Native.IGetCellProperty(info);
		return info;
	}

	@Override
	public EV.GUI_BORDER_EVENT IGetBorderProperty()
	{
		EV.GUI_BORDER_EVENT info = Ev.getGuiBorderEvent();
		Native.IGetBorderProperty(info);
		return info;
	}

	@Override
	public boolean IIsComplexColumn()
	{
		return Native.IIsComplexColumn();
	}

	@Override
	public boolean ISheetIsWholeRows()
	{
		return Native.ISheetIsWholeRows();
	}

	@Override
	public boolean ISheetIsWholeCols()
	{
		return Native.ISheetIsWholeCols();
	}

	@Override
	public EV.FONT_INFO IGetFontAttInfo_Editor()
	{
		EV.FONT_INFO info = Ev.getGuiFontEvent();
		Native.IGetFontAttInfo(info);
		return info;
	}

	@Override
	public EV.PARAATT_INFO IGetParaAttInfo_Editor()
	{
		EV.PARAATT_INFO info = Ev.getParaAttInfo();
		Native.IGetParaAttInfo(info);
		return info;
	}

	@Override
	public int IGetBWPCellStatusInfo()
	{
		return Native.IGetBWPCellStatusInfo();
	}

	@Override
	public int IGetBWPProtectStatusInfo()
	{
		return Native.IGetBWPProtectStatusInfo();
	}

	@Override
	public EV.CHART_AXES IGetChartAxesInfo()
	{
		EV.CHART_AXES info = Ev.getChartAxes();
		Native.IGetChartAxesInfo(info);
		return info;
	}

	@Override
	public EV.CHART_DATALABEL IGetChartDataLabelInfo()
	{
		EV.CHART_DATALABEL info = Ev.getChartDataLabel();
		Native.IGetChartDataLabelnfo(info);
		return info;
	}

	@Override
	public EV.CHART_FONT IGetChartFontData()
	{
		// IGetChartFontData and IGetChartFontInfo run the same two steps with the same Native
		// call.
		EV.CHART_FONT info = Ev.getChartFont();
		Native.IGetChartFontInfo(info);
		return info;
	}

	@Override
	public EV.CHART_FONT IGetChartFontInfo()
	{
		EV.CHART_FONT info = Ev.getChartFont();
		Native.IGetChartFontInfo(info);
		return info;
	}

	@Override
	public EV.CHART_TITLE IGetChartTitleInfo()
	{
		EV.CHART_TITLE info = Ev.getChartTitle();
		Native.IGetChartTitleInfo(info);
		return info;
	}

	@Override
	public void IGetPaperInfo(EV.PAPER_INFO paperInfo)
	{
		Native.IGetPaperInfo(paperInfo);
	}

	@Override
	public void IChartCreateModify(int nType, int nStyle, EV.RANGE range, int nSeries, String strTitle, String strXAxisTitle, String strYAxisTitle, int nLegend, int nBarType, int nDimension, char cSeriesIn, int nFlag, boolean bIsModify, boolean isTickLabelSkip)
	{
		// Builds CHART_DATA from the loose arguments. nType, nBarType and nStyle are narrowed to
		// short as nMainType, nSubType and nStyleID, nSeries becomes nSerialCnt, and range is
		// stored by reference.
		EV.CHART_DATA data = Ev.getChartData();
		data.nMainType = (short)nType;
		data.nSubType = (short)nBarType;
		data.nStyleID = (short)nStyle;
		data.tRange = range;
		data.nSerialCnt = (short)nSeries;
		data.szTitle = strTitle;
		data.szXAxisTitle = strXAxisTitle;
		data.szYAxisTitle = strYAxisTitle;
		data.nLegend = (short)nLegend;
		// cSeriesIn is stored as given, with no conversion.
		data.bSeriesInRows = cSeriesIn;
		// A new chart (mask -1) starts without borders; a change keeps the chart's own.
		if(nFlag == -1)
			data.bPlotBorder = data.bFrameBorder = 0;
		EV.CHART_CREATE_MODIFY modify = Ev.getChartCreateModify();
		// nFlag is also the modify mask Native receives, the same value tested just above.
		modify.nModifyMask = nFlag;
		modify.chartData = data;
		// bIsModify and isTickLabelSkip pass straight through, as in the record form of this
		// method.
		Native.IChartCreateModify(modify, bIsModify, isTickLabelSkip);
	}

	@Override
	public boolean ICanCellDelete_Editor()
	{
		return Native.ICanCellDelete();
	}

	@Override
	public void ICellInsertDelete(int nObjectType, int nDestRow)
	{
		Native.ICellInsertDelete(nObjectType, nDestRow);
	}

	@Override
	public void ISetShapeProperty(int type, boolean bApply, EV.SHAPE_PROPERTY property)
	{
		Native.ISetShapeProperty(type, bApply, property);
	}

	@Override
	public void IBookmarkEditor(int nCmd, String strBookmarkName)
	{
		Native.IBookmarkEditor(nCmd, strBookmarkName);
	}

	@Override
	public void IGetCellStyleInfo(EV.SHEET_CELL_STYLE_INFO cellStyleInfo)
	{
		Native.IGetCellStyleInfo(cellStyleInfo);
	}

	@Override
	public void ISetCellStyleThumbnailListener(EvListener.CellStyleThumbnailListener listener)
	{
		Native.SetCellStyleThumbnailListener(listener);
	}

	@Override
	public void ISheetSetColor(int nColorIndex, boolean isFill)
	{
		Native.ISheetSetColor(isFill ? 1 : 0, nColorIndex, 0);
	}

	@Override
	public void ISetTableProperty(int nCellRow, int nCellCol, int nMetaState, int nState, int nCellWidth, int nCellHeight, int nColor, boolean nValue)
	{
		Native.ISetTableProperty(nCellRow, nCellCol, nMetaState, nState, nCellWidth, nCellHeight, nColor, nValue);
	}

	@Override
	public boolean IGetTableInfo(EV.TABLE_INFO tableInfo)
	{
		return Native.IGetTableInfo(tableInfo);
	}

	@Override
	public boolean AddOpendFileList(String strFilePath, String strTempPath)
	{
		// A path the search already finds is refused with false and leaves the list untouched, so
		// this method adds at most one bundle per path.
		if(SearchInterfaceVectorbyArg(strFilePath) != null)
			return false;
		// The bundle records the interface handle current at the time of adding. IOpen later
		// replaces it with the handle current when the file opens.
		InterfaceBundle bundle = new InterfaceBundle(strFilePath, Native.IGetInterfaceHandleValue(), Ev);
		// strTempPath may be null, which is what CheckOpenedFileList passes.
		bundle.setTempPath(strTempPath);
		// The entry joins InterfaceVector, where IOpen and DeleteOpenedFileList find it again
		// through SearchInterfaceVectorbyArg.
		InterfaceVector.add(bundle);
		return true;
	}

	/**
	 * This check is not read-only. A path not yet listed is added with a null temp path and true
	 * comes back; a listed one gives false. Two calls for the same path therefore give true, then
	 * false.
	 */
	@Override
	public boolean CheckOpenedFileList(String strFilePath)
	{
		// A file already in the list is open in another document and may not be opened again.
		return AddOpendFileList(strFilePath, null);
	}

	@Override
	public boolean DeleteOpenedFileList(String strFilePath)
	{
		// Found with the same search that AddOpendFileList and IOpen use.
		InterfaceBundle bundle = SearchInterfaceVectorbyArg(strFilePath);
		// An unlisted path yields false and nothing changes.
		if(bundle == null)
			return false;
		// Removes the first element equal to the bundle the search returned.
		InterfaceVector.remove(bundle);
		return true;
	}

	@Override
	public void IAnnotationShow(boolean bShow)
	{
		Native.IAnnotationShow(bShow);
	}

	@Override
	public EV.BOOKMARK_INFO IBookmarkInfo()
	{
		EV.BOOKMARK_INFO info = Ev.getBookmarkInfo();
		Native.IBookmarkInfo(info);
		return info;
	}

	@Override
	public int IBrGetFlag(int nFlag)
	{
		return Native.IBrGetFlag(nFlag);
	}

	@Override
	public void ICanExtendSortRange()
	{
		Native.ICanExtendSortRange();
	}

	@Override
	public void ICancel()
	{
		Native.ICancel();
	}

	@Override
	public void ICaretMark(int nX, int nY)
	{
		Native.ICaretMark(nX, nY);
	}

	@Override
	public void ICaretMove(int nX, int nY)
	{
		// A fixed 0 follows the coordinates.
		Native.ICaretMove(nX, nY, 0);
	}

	@Override
	public void ICellEdit(int nCmd, int nValue)
	{
		Native.ICellEdit(nCmd, nValue, 0);
	}

	@Override
	public void ICellEqualWidthHeight(int nType)
	{
		Native.ICellEqualWidthHeight(nType);
	}

	@Override
	public void ICellMergeSeparate(int nType, int nRow, int nCol)
	{
		Native.ICellMergeSeparate(nType, nRow, nCol);
	}

	@Override
	public void ICellStyle(int nStyle)
	{
		Native.ICellStyle(nStyle);
	}

	@Override
	public void IChangeCase(int nType)
	{
		Native.IChangeCase(nType);
	}

	@Override
	public void IChangeScreen(int nType, int nWidth, int nHeight)
	{
		// Delegates to the four-argument form with option 0, so both paths reach Native with the
		// same fixed view rect.
		IChangeScreen(nType, nWidth, nHeight, 0);
	}

	@Override
	public void IChangeScreen(int nType, int nWidth, int nHeight, int nOption)
	{
		// The view rect runs from 0,0 to nWidth,nHeight. (1080, 1920) sends 0, 0, 1080, 1920 after
		// the option.
		Native.IChangeScreen(nType, nWidth, nHeight, nOption, 0, 0, nWidth, nHeight);
	}

	@Override
	public void IChangeViewMode(int nMode, int nWidth, int nHeight, int nZoom, int nX, int nY)
	{
		Native.IChangeViewMode(nMode, nWidth, nHeight, nZoom, nX, nY);
	}

	@Override
	public void ICharInput()
	{
		Native.ICharInput();
	}

	@Override
	public void ICharInsert(int nType, int nCharCode, int nLength)
	{
		// null and 0 fill the last two slots. The four-argument overload below replaces that 0
		// with nOption.
		Native.ICharInsert(nType, nCharCode, nLength, null, 0);
	}

	@Override
	public void ICharInsert(int nType, int nCharCode, int nLength, int nOption)
	{
		Native.ICharInsert(nType, nCharCode, nLength, null, nOption);
	}

	@Override
	public void IChartDataBorderModify()
	{
		Native.IChartDataBorderModify();
	}

	@Override
	public void IClose()
	{
		Native.IClose();
	}

	@Override
	public void ICloseMFile(int nFile)
	{
		Native.ICloseMFile(nFile);
	}

	@Override
	public void ICreateTable(int nRow, int nCol, int nColor, int nStyle, boolean bTitle)
	{
		Native.ICreateTable(nRow, nCol, nColor, nStyle, bTitle);
	}

	@Override
	public void IDeletePenDataForFreeDraw()
	{
		Native.IDeletePenDataForFreeDraw();
	}

	@Override
	public void IDeletePenDataForSlideShow()
	{
		Native.IDeletePenDataForSlideShow();
	}

	@Override
	public void IDrawExtBitmap(int nPage, int nWidth, int nHeight)
	{
		Native.IDrawExtBitmap(nPage, nWidth, nHeight);
	}

	@Override
	public int IExistPenData()
	{
		// Sends the current page from IGetConfig plus true. Unlike IExistPenDataForViewTogether,
		// it returns the raw int.
		return Native.IExistPenData(IGetConfig().nCurPage, true);
	}

	@Override
	public boolean IExistPenDataForViewTogether()
	{
		return Native.IExistPenDataForViewTogether() != 0;
	}

	@Override
	public void IFlick(int nVelocityX, int nVelocityY)
	{
		Native.IFlick(nVelocityX, nVelocityY);
	}

	@Override
	public int IGetAnimationSeqCount()
	{
		return Native.IGetAnimationSeqCount();
	}

	@Override
	public int IGetAnimationSeqTotalCount()
	{
		// Counts for the current page only, read through IGetConfig.
		return Native.IGetAnimationSeqTotalCount(IGetConfig().nCurPage);
	}

	@Override
	public int IGetApplyCellCount()
	{
		return Native.IGetApplyCellCount();
	}

	@Override
	public int IGetBWPChartStyle()
	{
		return Native.IGetBWPChartStyle();
	}

	@Override
	public EV.BWP_GRAP_ATTR_INFO IGetBWPGrapAttrInfo_Editor()
	{
		EV.BWP_GRAP_ATTR_INFO info = Ev.getBwpGrapAttrInfo();
		Native.IGetBWPGrapAttrInfo(info);
		return info;
	}

	@Override
	public EV.BWP_OP_INFO IGetBWPOpInfo_Editor()
	{
		EV.BWP_OP_INFO info = Ev.getBwpOpInfo();
		Native.IGetBWPOpInfo(info);
		return info;
	}

	@Override
	public EV.BWP_SPLITCELL_MAXNUM IGetBWPSplitCellMaxNum_Editor()
	{
		EV.BWP_SPLITCELL_MAXNUM info = Ev.getBwpSplitCellMaxNum();
		Native.IGetBWPSplitCellMaxNum(info);
		return info;
	}

	@Override
	public int IGetBookmarkCount_Editor()
	{
		return Native.IGetBookmarkCount_Editor();
	}

	@Override
	public String IGetBookmarkInfo_Editor(int nIndex)
	{
		return Native.IGetBookmarkInfo_Editor(nIndex);
	}

	@Override
	public String IGetCaretAfterString(int nLength)
	{
		return Native.IGetCaretAfterString(nLength);
	}

	@Override
	public String IGetCaretBeforeString(int nLength)
	{
		return Native.IGetCaretBeforeString(nLength);
	}

	@Override
	public int IGetCellMarkRectInfo(short[] rectInfo, int nSize)
	{
		return Native.IGetCellMarkRectInfo(rectInfo, nSize);
	}

	@Override
	public int IGetCellType()
	{
		return Native.IGetCellType();
	}

	@Override
	public EV.WORD_CHANGES_DATA IGetChangesContentInfo(int nIndex)
	{
		EV.WORD_CHANGES_DATA info = Ev.getWordChangesData();
		// Returns null when Native reports failure, so callers must check before reading fields.
		if(Native.IGetChangesContentInfo(info, nIndex))
			return info;
		return null;
	}

	@Override
	public boolean IGetChartBorder(int nType)
	{
		// Same Native call as IGetPPTChartBorder below.
		return Native.IGetPPTChartBorder(nType);
	}

	@Override
	public int IGetChartEffect()
	{
		return Native.IGetChartEffectInfo();
	}

	@Override
	public int IGetChartStyleInfo()
	{
		return Native.IGetChartStyleInfo();
	}

	@Override
	public EV.CHART_STYLE_LIST_INFO IGetChartStyleListInfo()
	{
		EV.CHART_STYLE_LIST_INFO info = Ev.getChartStyleList();
		Native.IGetChartStyleListInfo(info);
		return info;
	}

	@Override
	public int IGetColumn()
	{
		return Native.IGetColumn();
	}

	@Override
	public String IGetCommentText()
	{
		return Native.IGetCommentText();
	}

	@Override
	public int IGetCompatibilityModeVersion()
	{
		return Native.IGetCompatibilityModeVersion();
	}

	@Override
	public EV.CONFIG_INFO IGetConfig()
	{
		// Each call is a fresh Native query. ISlideShowPlay, IInfraPenAllErase, ISetInfraPenShow,
		// IExistPenData, IGetAnimationSeqTotalCount, IIsPenDataForSlideShow and the header-footer
		// setters read nCurPage through it, so they use the page current at that moment.
		EV.CONFIG_INFO info = Ev.getConfigInfo();
		Native.IGetConfig(info);
		return info;
	}

	@Override
	public int IGetCurFrameCaptionFormatType(String strCaption)
	{
		return Native.IGetCurFrameCaptionFormatType(strCaption);
	}

	@Override
	public int IGetCurrentSheetIndex()
	{
		return Native.IGetCurrentSheetIndex();
	}

	@Override
	public boolean IGetCurrentTableMaxRowColInfo_Editor(int[] rowCol)
	{
		return Native.IGetCurrentTableMaxRowColInfo_Editor(rowCol);
	}

	@Override
	public int IGetDocType()
	{
		return Native.IGetDocType();
	}

	@Override
	public EV.DRAW_CELLLINE IGetDrawCellLineProperty()
	{
		EV.DRAW_CELLLINE info = Ev.getDrawCellLine();
		Native.IGetDrawCellLineProperty(info);
		return info;
	}

	@Override
	public long IGetEditStauts_Editor()
	{
		return Native.IGetEditStauts();
	}

	@Override
	public int IGetEditorMode()
	{
		return Native.IGetEditorMode();
	}

	@Override
	public String IGetEncryptedData()
	{
		return Native.IGetEncryptedData();
	}

	@Override
	public int IGetFontStyle()
	{
		return Native.IGetFontStyle();
	}

	@Override
	public EV.SHEET_FORMAT_INFO IGetFormatInfo()
	{
		EV.SHEET_FORMAT_INFO info = Ev.getSheetFormatInfo();
		// true is fixed as the second argument.
		Native.IGetFormatInfo(info, true);
		return info;
	}

	@Override
	public EV.FRAME_DETECTION_AREA IGetFrameDetectionArea()
	{
		EV.FRAME_DETECTION_AREA info = Ev.getFrameDetectionArea();
		Native.IGetFrameDetectionArea(info);
		return info;
	}

	@Override
	public EV.DRAW_GRADIENTCOLOR_INFO IGetGradientDrawColorInfo(EV.DRAW_GRADIENTCOLOR_INFO colorInfo)
	{
		// Fills and returns the caller's own record rather than one from Ev, so the return value
		// is the argument itself.
		Native.IGetGradientDrawColorInfo(colorInfo);
		return colorInfo;
	}

	@Override
	public EV.HEADER_FOOTER_OPTION IGetHeaderFooterOption(int nType)
	{
		EV.HEADER_FOOTER_OPTION info = Ev.getHeaderFooterOption();
		Native.IGetHeaderFooterOption(info);
		return info;
	}

	@Override
	public EV.HEADER_FOOTER_TEMPLATE IGetHeaderFooterTemplate(int nType)
	{
		EV.HEADER_FOOTER_TEMPLATE info = Ev.getHeaderFooterTemplate();
		Native.IGetHeaderFooterTemplate(info);
		return info;
	}

	@Override
	public int IGetLengthMFile(int nFile)
	{
		return Native.IGetLengthMFile(nFile);
	}

	@Override
	public int IGetObjectType(int nX, int nY)
	{
		return Native.IGetObjectType(nX, nY);
	}

	@Override
	public boolean IGetPPTChartBorder(int nType)
	{
		return Native.IGetPPTChartBorder(nType);
	}

	@Override
	public String IGetPPTMasterLayoutName(int nMaster, int nLayout)
	{
		return Native.IGetPPTMasterLayoutName(nMaster, nLayout);
	}

	@Override
	public int IGetPenType()
	{
		return Native.IGetPenType();
	}

	@Override
	public int IGetPolygonAnnotInfo(short[] points, int nSize)
	{
		return Native.IGetPolygonAnnotInfo(points, nSize);
	}

	@Override
	public EV.PROPERTIES IGetProperties()
	{
		EV.PROPERTIES info = Ev.getProperties();
		Native.IGetProperties(info);
		return info;
	}

	@Override
	public int IGetRefNoteStatus()
	{
		return Native.IGetRefNoteStatus();
	}

	@Override
	public void IGetRulerbarImage(int nWidth, int nHeight)
	{
		Native.IGetRulerbarImage(nWidth, nHeight);
	}

	@Override
	public void IGetRulerbarPgInfo(EV.RULERBAR_PAGE_INFO pageInfo)
	{
		Native.IGetRulerbarPgInfo(pageInfo);
	}

	@Override
	public EV.SCREEN_INFO IGetScreenPos()
	{
		EV.SCREEN_INFO info = Ev.getScreenInfo();
		Native.IGetScreenPos(info);
		return info;
	}

	@Override
	public EV.SCROLLINFO_EDITOR IGetScrollInfo_Editor()
	{
		EV.SCROLLINFO_EDITOR info = Ev.getScrollInfoEditor();
		Native.IGetScrollInfo_Editor(info);
		return info;
	}

	@Override
	public int IGetSectionDocumentInfo()
	{
		return Native.IGetSectionDocumentInfo();
	}

	@Override
	public EV.SECTION_INFO IGetSectionInfo()
	{
		EV.SECTION_INFO info = Ev.getSectionInfo();
		Native.IGetSectionInfo(info);
		return info;
	}

	@Override
	public EV.SECTION_INFO IGetSectionInfo(int nSection)
	{
		EV.SECTION_INFO info = Ev.getSectionInfo();
		// nTargetPageNum is set before the query. The no-argument overload leaves it as the record
		// already had it.
		info.nTargetPageNum = nSection;
		Native.IGetSectionInfo(info);
		return info;
	}

	@Override
	public Bitmap IGetSelectedFrameBitmap()
	{
		return Native.IGetSelectedFrameBitmap();
	}

	@Override
	public String IGetSeparateMarkString_Editor()
	{
		return Native.IGetSeparateMarkString_Editor();
	}

	@Override
	public int IGetSheetCount()
	{
		return Native.IGetSheetCount();
	}

	@Override
	public int IGetSheetDateFormatCodeCount(int nLocale, int nType)
	{
		return Native.IGetSheetDateFormatCodeCount(nLocale, nType);
	}

	@Override
	public String[] IGetSheetDateFormatCodeList(int nLocale, int nType)
	{
		return Native.IGetSheetDateFormatCodeList(nLocale, nType);
	}

	@Override
	public EV.SHEET_EDIT_CFS_INFO IGetSheetEditCF()
	{
		EV.SHEET_EDIT_CFS_INFO info = Ev.getSheetEditCFSInfo();
		Native.IGetSheetEditCF(info);
		return info;
	}

	@Override
	public void IGetSheetInfo(EV.SHEET_INFO sheetInfo, int nSheet)
	{
		Native.IGetSheetInfo(sheetInfo, nSheet);
	}

	@Override
	public String[] IGetSheetNameList()
	{
		// The two Native flags are fixed at false and true.
		return Native.IGetSheetNameList(false, true);
	}

	@Override
	public EV.SHEET_PROTECT_OPTION IGetSheetProtection()
	{
		EV.SHEET_PROTECT_OPTION info = Ev.getSheetProtectOption();
		Native.IGetSheetProtection(info);
		return info;
	}

	@Override
	public void IGetSheetScrollInfo_Editor(EV.SHEET_SCROLLINFO_EDITOR scrollInfo)
	{
		Native.IGetSheetScrollInfo_Editor(scrollInfo);
	}

	@Override
	public int IGetSheetTextboxRectInfo(int[] rect)
	{
		return Native.IGetSheetTextboxRectInfo(rect);
	}

	@Override
	public int IGetSheetTimeFormatCodeCount(int nLocale)
	{
		return Native.IGetSheetTimeFormatCodeCount(nLocale);
	}

	@Override
	public String[] IGetSheetTimeFormatCodeList(int nLocale)
	{
		return Native.IGetSheetTimeFormatCodeList(nLocale);
	}

	@Override
	public int IGetSlideLayout(int nPage)
	{
		return Native.IGetSlideLayout(nPage);
	}

	@Override
	public String IGetSlideNoteString_Editor(int nPage)
	{
		return Native.IGetSlideNoteString(nPage);
	}

	@Override
	public EV.SLIDE_TRANSITION_INFO IGetSlideShowEffect(int nPage)
	{
		EV.SLIDE_TRANSITION_INFO info = Ev.getTransitionInfo();
		Native.IGetSlideShowEffect(nPage, info);
		return info;
	}

	@Override
	public String IGetSlideShowVideoInfo(int nX, int nY, Rect rect)
	{
		// The media record from Ev is passed along to Native; only the string result comes back to
		// the caller.
		return Native.IGetSlideShowVideoInfo(nX, nY, rect, Ev.getMediaInfo());
	}

	@Override
	public int IGetSlideVideoInfo(int nX, int nY, boolean bPlay)
	{
		return Native.IGetSlideVideoInfo(nX, nY, bPlay);
	}

	@Override
	public EV.SUMMARY_DATA IGetSummaryData()
	{
		EV.SUMMARY_DATA info = Ev.getSummaryData();
		Native.IGetSummaryData(info);
		return info;
	}

	@Override
	public int IGetTableCntInSelection()
	{
		return Native.IGetTableCntInSelection();
	}

	@Override
	public EV.TABLE_GUIDES IGetTableGuides()
	{
		EV.TABLE_GUIDES info = Ev.getTableGuides();
		Native.IGetTableGuides(info);
		return info;
	}

	@Override
	public EV.TABLE_STYLE_INFO IGetTableStyleInfo()
	{
		EV.TABLE_STYLE_INFO info = Ev.getTableStyleInfo();
		Native.IGetTableStyleInfo(info);
		return info;
	}

	@Override
	public int IGetTextMarkRectInfo(short[] rectInfo, int nSize)
	{
		return Native.IGetTextMarkRectInfo(rectInfo, nSize);
	}

	@Override
	public void IGetTextToSpeachString(int nMode)
	{
		Native.IGetTextToSpeachString(nMode);
	}

	@Override
	public int IGetThemeFormat()
	{
		return Native.IGetThemeFormat();
	}

	@Override
	public int IGetTopRedoDataInfo()
	{
		return Native.IGetTopRedoDataInfo();
	}

	@Override
	public int IGetTopUndoDataInfo()
	{
		return Native.IGetTopUndoDataInfo();
	}

	@Override
	public EV.WORD_CHANGES_TRACK_MODE IGetTrackChangesModeInfo()
	{
		EV.WORD_CHANGES_TRACK_MODE info = Ev.getWordChangesTracMode();
		Native.IGetTrackChangesModeInfo(info);
		return info;
	}

	@Override
	public int IGetUseFontCount()
	{
		return Native.IGetUseFontCount();
	}

	@Override
	public String[] IGetUseFontNames()
	{
		return Native.IGetUseFontNames();
	}

	@Override
	public void IGetVideoRect(Rect rect)
	{
		Native.IGetVideoRect(rect);
	}

	@Override
	public int IGetViewOption()
	{
		return Native.IGetViewOption();
	}

	@Override
	public EV.WATERMARK IGetWatermark()
	{
		EV.WATERMARK info = Ev.getWatermark();
		Native.IGetWatermark(info);
		return info;
	}

	@Override
	public EV.WORDBORDER IGetWordBorder(int nType)
	{
		EV.WORDBORDER info = Ev.getwordBorderInfo();
		Native.IGetWordBorder(nType, info);
		return info;
	}

	@Override
	public EV.WORD_SHADING_INFO IGetWordShadingInfo(int nType)
	{
		EV.WORD_SHADING_INFO info = Ev.getWordShadingInfo();
		Native.IGetWordShadingInfo(nType, info);
		return info;
	}

	@Override
	public String IGetWrongSpell(int nX, int nY)
	{
		return Native.IGetWrongSpell(nX, nY);
	}

	@Override
	public void IImageInsert(String strPath, Bitmap bitmap, int nWidth, int nHeight, boolean bReplace, boolean bOriginalSize, int nX, int nY)
	{
		Native.IImageInsert(strPath, bitmap, nWidth, nHeight, bReplace, bOriginalSize, nX, nY);
	}

	@Override
	public void IIndentation(int nType)
	{
		Native.IIndentation(nType);
	}

	@Override
	public void IInputChar(int nCharCode)
	{
		Native.IInputChar(nCharCode);
	}

	@Override
	public void IInsertString(String strText, int nLength, int nOption)
	{
		Native.IInsertString(strText, nLength, nOption);
	}

	@Override
	public void IInsertTextBox(boolean bVertical, boolean bInsert)
	{
		Native.IInsertTextBox(bVertical, bInsert);
	}

	@Override
	public int IIsItalicAttr()
	{
		return Native.IIsItalicAttr();
	}

	@Override
	public boolean IIsNextEffect()
	{
		return Native.IIsNextEffect();
	}

	@Override
	public int IIsPenDataForFreeDraw()
	{
		return Native.IIsPenDataForFreeDraw();
	}

	@Override
	public int IIsPenDataForSlideShow()
	{
		return Native.IIsPenDataForSlideShow(IGetConfig().nCurPage);
	}

	@Override
	public boolean IIsPossibleToDeleteRow()
	{
		return Native.IIsPossibleToDeleteRow();
	}

	@Override
	public int IIsSlideVideo(int nX, int nY)
	{
		return Native.IIsSlideVideo(nX, nY);
	}

	@Override
	public boolean IIsWaiting()
	{
		return Native.IIsWaiting();
	}

	@Override
	public boolean IIsWaitingStatus()
	{
		return Native.IIsWaitingStatus();
	}

	@Override
	public void ILoadMFileData(String strPath)
	{
		Native.ILoadMFileData(strPath);
	}

	@Override
	public void ILoadThumbnailPreview(EV.THUMBNAIL_DATA thumbnailData)
	{
		Native.ILoadThumbnailPreview(thumbnailData);
	}

	@Override
	public void IMediaInsert(String strPath, Bitmap bitmap, int nWidth, int nHeight, boolean bReplace, String strMediaPath, boolean bOriginalSize, boolean bIsVideo)
	{
		Native.IMediaInsert(strPath, bitmap, nWidth, nHeight, bReplace, strMediaPath, bOriginalSize, bIsVideo);
	}

	@Override
	public void IMovePage(int nFromPage, int nToPage)
	{
		Native.IMovePage(nFromPage, nToPage);
	}

	@Override
	public void INewDocument(String strPath, int nWidth, int nHeight, int nLocale, int nType, int nOrientation, int nOption, String strTempPath, String strBookmarkPath, boolean bFlag, int nFlag1, int nFlag2, int nFlag3)
	{
		// Arguments are copied by position into the NEW_DOC record, and several land in fields of
		// another name. nLocale goes to nLoadType, nType to eNewTemplatePPT, nOrientation to
		// nLocale and nOption to bLandScape; nFlag1 to nFlag3 become the PPT paper type, width and
		// height.
		EV.NEW_DOC newDoc = Ev.getNewDoc();
		newDoc.szFilePath = strPath;
		newDoc.nScreenWidth = nWidth;
		newDoc.nScreenHeight = nHeight;
		// Narrowed to short, so a value above 32767 wraps; for example, 32768 becomes -32768.
		newDoc.nLoadType = (short)nLocale;
		newDoc.eNewTemplatePPT = nType;
		newDoc.nLocale = nOrientation;
		newDoc.bLandScape = nOption;
		newDoc.szTempPath = strTempPath;
		newDoc.szBookMarkPath = strBookmarkPath;
		// bFlag is the only boolean argument and goes to bMoveToLeftTop.
		newDoc.bMoveToLeftTop = bFlag;
		newDoc.ePPTPaperType = nFlag1;
		newDoc.nPaperWidth = nFlag2;
		newDoc.nPaperHeight = nFlag3;
		Native.INewDocument(newDoc);
	}

	@Override
	public void INumberingSetValue(boolean bContinue, boolean bRestart, boolean bSetValue, int nValue)
	{
		Native.INumberingSetValue(bContinue, bRestart, bSetValue, nValue);
	}

	@Override
	public void IOpen(String strPath, int nWidth, int nHeight, int nLoadMode, int nLocale, int nOption, String strBookmarkPath, String strPassword)
	{
		// The last two arguments are the temp (save copy) path and the bookmark path, as the callers pass them.
		InterfaceBundle bundle = SearchInterfaceVectorbyArg(strPath);
		// If the path was listed through AddOpendFileList, its bundle takes the current interface
		// handle before opening, replacing the one recorded when it was listed. An unlisted path
		// opens without being added.
		if(bundle != null)
			bundle.setHandle(Native.IGetInterfaceHandleValue());
		// mLocale (0 until ISetLocale is called) goes fifth and the caller's nLocale eleventh. The
		// view rect is fixed at 0,0 to nWidth,nHeight with 100 after it, and 0 fills the
		// thirteenth slot and the last one.
		Native.IOpen(strPath, nWidth, nHeight, nLoadMode, mLocale, 0, 0, nWidth, nHeight, 100, nLocale, nOption, 0, strBookmarkPath, strPassword, 0);
	}

	@Override
	public void IOpenEx(String strPath, String strPassword, String strBookmarkPath, int nOption, String strTempPath)
	{
		// Unlike IOpen, the password and the bookmark path go as bytes through getPasswordBytes,
		// so either may be null. The last Native argument is fixed at 0.
		Native.IOpenEx(strPath, getPasswordBytes(strPassword), getPasswordBytes(strBookmarkPath), nOption, 0);
	}

	@Override
	public int IOpenMFile(String strPath, String strMode)
	{
		return Native.IOpenMFile(strPath, strMode);
	}

	@Override
	public void IPivotScreen(int nOrientation, int nWidth, int nHeight)
	{
		Native.IPivotScreen(nOrientation, nWidth, nHeight);
	}

	@Override
	public void IPopupOffset(int nType, int nX, int nY, int nWidth, int nHeight)
	{
		Native.IPopupOffset(nType, nX, nY, nWidth, nHeight);
	}

	@Override
	public void IRangeInputStart(boolean bStart)
	{
		// bStart becomes a short 1 or 0, as in IRangeInputStartSetRange.
		Native.IRangeInputStart((short)(bStart ? 1 : 0));
	}

	@Override
	public void IRangeInputStartSetRange(boolean bStart, String strRange)
	{
		Native.IRangeInputStartSetRange((short)(bStart ? 1 : 0), strRange);
	}

	@Override
	public void IRangeInputStop()
	{
		Native.IRangeInputStop();
	}

	@Override
	public void IReDraw()
	{
		Native.IReDraw();
	}

	@Override
	public int IReadMFile(int nFile, byte[] buffer)
	{
		return Native.IReadMFile(nFile, buffer);
	}

	@Override
	public void IRedoUndo(int nType)
	{
		Native.IRedoUndo(nType);
	}

	@Override
	public void IReleaseMFileManager()
	{
		Native.IReleaseMFileManager();
	}

	@Override
	public void IRemoveMFile(String strPath)
	{
		Native.IRemoveMFile(strPath);
	}

	@Override
	public void IReplaceWrongSpell(String strWrong, String strReplace)
	{
		Native.IReplaceWrongSpell(strWrong, strReplace);
	}

	@Override
	public void IRotateFrame(int nAngle)
	{
		Native.IRotateFrame(nAngle);
	}

	@Override
	public void ISPLSetForceLock()
	{
		Native.ISPLSetForceLock();
	}

	@Override
	public void ISaveDocument(String strPath, int nOption)
	{
		Native.ISaveDocument(strPath, nOption);
	}

	@Override
	public void ISaveMFile(String strPath, boolean bOverwrite)
	{
		Native.ISaveMFile(strPath, bOverwrite);
	}

	@Override
	public void IScroll(int nType, int nDistance, int nX, int nY, int nOption)
	{
		Native.IScroll(nType, nDistance, nX, nY, nOption);
	}

	@Override
	public void IScrollAndFitToWidth(int nType, int nX, int nY)
	{
		Native.IScrollAndFitToWidth(nType, nX, nY);
	}

	@Override
	public void ISearchStart(String strFind, int nMatchCase, int nWholeWord, int nDirection, int nHighlight, int nStart, int nOption1, int nOption2, int nOption3)
	{
		Native.ISearchStart(strFind, nMatchCase, nWholeWord, nDirection, nHighlight, nStart, nOption1, nOption2, nOption3);
	}

	@Override
	public void ISearchStop()
	{
		Native.ISearchStop();
	}

	@Override
	public int ISeekMFile(int nFile, int nOffset, int nOrigin)
	{
		return Native.ISeekMFile(nFile, nOffset, nOrigin);
	}

	@Override
	public void ISeekStart(int nType, int nX, int nY, String strValue, int nOption1, int nOption2, int nOption3, int nOption4, int nOption5, int nOption6)
	{
		Native.ISeekStart(nType, nX, nY, strValue, nOption1, nOption2, nOption3, nOption4, nOption5, nOption6);
	}

	@Override
	public void ISelectAll()
	{
		Native.ISelectAll();
	}

	@Override
	public void ISetAnimation(int nPage, int nObjectIndex, int nFrameIndex, int nTypeId, int nEffeciveId, int nDirectionId, int nDurationId, int nDelayId, int nRepeatId, int nTriggerId, int nBridgeId, int nCueSoundId, int nStyle, int nColorId, int nBackgroundId)
	{
		// Values shift one field along from their names: nObjectIndex fills nPageNum, nFrameIndex
		// nIndex, nTypeId nMoveIndex, nEffeciveId nPresetClass, nDirectionId nPresetID,
		// nDurationId nSubType, nDelayId nTimingType, nRepeatId nDelay and nTriggerId nDuration.
		EV.ANIMATION_INFO info = Ev.getAnimationInfo();
		info.nPageNum = nObjectIndex;
		info.nIndex = nFrameIndex;
		info.nMoveIndex = nTypeId;
		info.nPresetClass = nEffeciveId;
		info.nPresetID = nDirectionId;
		info.nSubType = nDurationId;
		info.nTimingType = nDelayId;
		info.nDelay = nRepeatId;
		info.nDuration = nTriggerId;
		// Continues the shift: nBridgeId becomes the colour, nCueSoundId the transparency, nStyle
		// and nColorId the two scales, and nBackgroundId the angle.
		info.nColorinfo.nColor = nBridgeId;
		info.nTransparency = nCueSoundId;
		info.nScaleX = nStyle;
		info.nScaleY = nColorId;
		info.nAngle = nBackgroundId;
		// nPage is not in the record; it goes to Native as a separate first argument beside the
		// ANIMATION_INFO record.
		Native.ISetAnimation(nPage, info);
	}

	@Override
	public void ISetChartBorder(int nType, boolean bBorder, boolean bApply)
	{
		// Border type 0 is the plot area, any other the chart frame.
		EV.CHART_DATA data = Ev.getChartData();
		if(nType == 0)
			data.bPlotBorder = bBorder ? (char)1 : (char)0;
		else
			data.bFrameBorder = bBorder ? (char)1 : (char)0;
		EV.CHART_CREATE_MODIFY modify = Ev.getChartCreateModify();
		// A mask of its own, past the type (1), title (2, 4, 8) and legend (16) bits; -1 is a new chart.
		modify.nModifyMask = 32;
		modify.chartData = data;
		// true is passed as bIsModify. bApply goes into the third slot, which the
		// IChartCreateModify overloads fill from isTickLabelSkip.
		Native.IChartCreateModify(modify, true, bApply);
	}

	@Override
	public void ISetColumn(int nColumn, int nOption)
	{
		// nColumn and nOption pass through, and true, false and two nulls fill the rest.
		Native.ISetColumn(nColumn, nOption, true, false, null, null);
	}

	@Override
	public boolean ISetDocAuthor(String strAuthor)
	{
		return Native.ISetDocAuthor(strAuthor);
	}

	@Override
	public void ISetDrawCellLineProperty(int nType, int nStyle, int nColor, int nWidth, boolean bEnable)
	{
		Native.ISetDrawCellLineProperty(nType, nStyle, nColor, nWidth, bEnable);
	}

	@Override
	public void ISetFillColor(int nColor)
	{
		Native.ISetFillColor(nColor);
	}

	@Override
	public void ISetFontAttribute(EV.FONT_INFO fontInfo)
	{
		Native.ISetFontAttribute(fontInfo);
	}

	@Override
	public void ISetFontStyle(int nStyle)
	{
		// true is fixed as the second Native argument.
		Native.ISetFontStyle(nStyle, true);
	}

	@Override
	public void ISetFrameDetectionArea(EV.FRAME_DETECTION_AREA area)
	{
		Native.ISetFrameDetectionArea(area);
	}

	@Override
	public void ISetFrameGroup(int nType)
	{
		Native.ISetFrameGroup(nType);
	}

	@Override
	public void ISetGuides(int nType, boolean bShow)
	{
		// Reads the current guides first, with one extra Native query, so only nType and bShow
		// come from the caller; every other value is the engine's own.
		EV.GUIDES_INFO guides = IGetGuides();
		// a_Grid fills both the second and the fourth slots, and 0 and a closing true are fixed.
		Native.ISetGuides(nType, guides.a_Grid, bShow, guides.a_Grid, guides.a_Sides, guides.a_GridMM, 0, guides.a_ShowPageGuides, guides.a_SmartGuides, true);
	}

	@Override
	public void ISetHeaderFooterEdit(int nType, int nPage, int nOption)
	{
		// nOption becomes the frame action, while nType and nPage go to their matching fields.
		EV.HEADER_FOOTER_EDIT edit = Ev.getHeaderFooterEdit();
		edit.eHeaderFooterType = nType;
		edit.nTargetPageNum = nPage;
		edit.eFrameHeaderFooterAction = nOption;
		Native.ISetHeaderFooterEdit(edit);
	}

	@Override
	public void ISetHeaderFooterNavigation(int nType)
	{
		EV.HEADER_FOOTER_NAVIGATION navigation = Ev.getHeaderFooterNavigation();
		navigation.eHeaderFooterNavigation = nType;
		// The target page is the current page from a fresh IGetConfig query.
		navigation.nTargetPageNum = IGetConfig().nCurPage;
		Native.ISetHeaderFooterNavigation(navigation);
	}

	@Override
	public void ISetHeaderFooterOption(EV.HEADER_FOOTER_OPTION option)
	{
		Native.ISetHeaderFooterOption(option);
	}

	@Override
	public void ISetHeaderFooterTemplate(int nType, int nIndex, int nOption)
	{
		EV.HEADER_FOOTER_TEMPLATE template = Ev.getHeaderFooterTemplate();
		// Callers pass the type, the action (the template record has no field for it) and the template number.
		template.eHeaderFooterType = nType;
		template.eHeaderFooterTemplateType = nOption;
		// As in ISetHeaderFooterNavigation, the target page is the current one from IGetConfig.
		template.nTargetPageNum = IGetConfig().nCurPage;
		Native.ISetHeaderFooterTemplate(template);
	}

	@Override
	public void ISetHeapSize(int nSize)
	{
		Native.ISetHeapSize(nSize);
	}

	@Override
	public void ISetLineShape(int nType, int nWidth, int nColor, int nStyle)
	{
		Native.ISetLineShape(nType, nWidth, nColor, nStyle);
	}

	@Override
	public void ISetMarkingByPen(Rect rect)
	{
		// The Rect is unpacked to four ints with a fixed true. A null rect throws
		// NullPointerException before Native is called.
		Native.ISetMarkingByPen(rect.left, rect.top, rect.right, rect.bottom, true);
	}

	@Override
	public void ISetMemoIconSize(int nSize)
	{
		Native.ISetMemoIconSize(nSize);
	}

	@Override
	public void ISetMemoView(int nMode, int nX, int nY)
	{
		Native.ISetMemoView(nMode, nX, nY);
	}

	@Override
	public void ISetMultiSelect(int nMode)
	{
		Native.ISetMultiSelect(nMode);
	}

	@Override
	public void ISetObjPos(int nPosition)
	{
		Native.ISetObjPos(nPosition);
	}

	@Override
	public void ISetObjResize(int nWidth, int nHeight)
	{
		Native.ISetObjResize(nWidth, nHeight);
	}

	@Override
	public void ISetObjTextEdit()
	{
		Native.ISetObjTextEdit();
	}

	@Override
	public void ISetObjectAttribute(int nType, int nFillColor, int nLineColor, int nLineWidth, int nLineStyle, int nTransparency, int nShadow, int nX, int nY, int nOption, boolean bApply)
	{
		Native.ISetObjectAttribute(nType, nFillColor, nLineColor, nLineWidth, nLineStyle, nTransparency, nShadow, nX, nY, nOption, bApply);
	}

	@Override
	public void ISetPPTChartBorder(int nType, boolean bBorder, boolean bApply)
	{
		// Takes the same path as ISetChartBorder, including the mask of 32.
		ISetChartBorder(nType, bBorder, bApply);
	}

	@Override
	public void ISetPPTSlideGLSync(boolean bSync)
	{
		Native.ISetPPTSlideGLSync(bSync);
	}

	@Override
	public void ISetPageMode(int nMode)
	{
		Native.ISetPageMode(nMode);
	}

	@Override
	public void ISetPaperInfo(int nType, EV.PAPER_INFO paperInfo)
	{
		Native.ISetPaperInfo(nType, paperInfo);
	}

	@Override
	public void ISetParaAttribute(EV.PARAATT_INFO paraInfo)
	{
		Native.ISetParaAttribute(paraInfo);
	}

	@Override
	public void ISetPenPosition(int[] xs, int[] ys, int[] times, int[] pressures, int nCount)
	{
		Native.ISetPenPosition(xs, ys, times, pressures, nCount);
	}

	@Override
	public void ISetPenTransparency(int nTransparency)
	{
		Native.ISetPenTransparency(nTransparency);
	}

	@Override
	public void ISetPrintEx(EV.PRINT_INFO printInfo)
	{
		Native.ISetPrintEx(printInfo);
	}

	@Override
	public void ISetRefNote(int nType, int nOption)
	{
		// Only the type and the option come from the caller; two int zeros and a short zero
		// follow.
		Native.ISetRefNote(nType, nOption, 0, 0, (short)0);
	}

	@Override
	public void ISetReplace(String strFind, int nMatchCase, int nWholeWord, int nDirection, String strReplace, int nReplaceAll, int nStart, int nOption1, int nOption2)
	{
		Native.ISetReplace(strFind, nMatchCase, nWholeWord, nDirection, strReplace, nReplaceAll, nStart, nOption1, nOption2);
	}

	@Override
	public void ISetScreenMode(int nMode)
	{
		Native.ISetScreenMode(nMode);
	}

	@Override
	public void ISetShadowStyle(int nStyle)
	{
		Native.ISetShadowStyle(nStyle);
	}

	@Override
	public void ISetShapeStyleThumbnailListener(EvListener.ShapeStyleThumbnailListener listener)
	{
		Native.SetShapeStyleThumbnailListener(listener);
	}

	@Override
	public void ISetSheetEditCF(EV.SHEET_EDIT_CFS_INFO cfInfo)
	{
		Native.ISetSheetEditCF(cfInfo);
	}

	@Override
	public void ISetSheetProtection(EV.SHEET_PROTECT_OPTION option)
	{
		Native.ISetSheetProtection(option);
	}

	@Override
	public void ISetSlideAnimationAdd(int nPage, int nObjectIndex, int nFrameIndex, int nTypeId, int nEffeciveId, int nDirectionId, int nDurationId, int nDelayId, int nRepeatId, int nTriggerId, int nBridgeId, int nCueSoundId, int nStyle, int nColorId, int nBackgroundId)
	{
		// Mirrors the 15-argument ISetSlideAnimation but ends in Native.ISetSlideAnimationAdd.
		// nObjectIndex again goes both into the record and as the first argument.
		EV.SLIDE_ANIMATION_INFO info = Ev.getSlideAnimationInfo();
		info.nPageNum = nPage;
		info.nIndex = nObjectIndex;
		info.nFrameID = nFrameIndex;
		info.nAnimationType = nTypeId;
		info.nPresetType = nEffeciveId;
		info.nDirectionType = nDirectionId;
		info.nDuration = nDurationId;
		info.nDelay = nDelayId;
		info.nMoveIndex = nRepeatId;
		info.nTriggerType = nTriggerId;
		info.nFrameType = nBridgeId;
		info.nOrder = nCueSoundId;
		info.nShapesType = nStyle;
		info.nColorinfo.nColor = nColorId;
		info.nTransparency = nBackgroundId;
		Native.ISetSlideAnimationAdd(nObjectIndex, info);
	}

	@Override
	public void ISetSlideHide(int nPage, boolean bHide)
	{
		Native.ISetSlideHide(nPage, bHide);
	}

	@Override
	public void ISetSlideShowEffect(int nPage, int nEffect, int nDirection, int nSpeed, int nDuration, int nAdvance, int nApplyAll)
	{
		// Names shift between caller and record: nSpeed becomes the transition nDuration,
		// nDirection becomes nOptionType, and the caller's nDuration becomes the auto-advance
		// time.
		EV.SLIDE_TRANSITION_INFO info = Ev.getTransitionInfo();
		info.nEffectType = nEffect;
		info.nOptionType = nDirection;
		info.nDuration = nSpeed;
		info.bAdvClick = nAdvance;
		// Auto-advance is switched on only for a positive time: nDuration 5 gives bAdvTime 1 and
		// nAdvTime 5. 0 or a negative value gives bAdvTime 0, with that value still stored.
		info.bAdvTime = nDuration > 0 ? 1 : 0;
		info.nAdvTime = nDuration;
		// A nonzero nApplyAll replaces the page with 0. (page 3, applyAll 1) sends 0, while (page
		// 3, applyAll 0) sends 3.
		Native.ISetSlideShowEffect(nApplyAll != 0 ? 0 : nPage, info);
	}

	@Override
	public void ISetSummaryData(int nType, String strTitle, String strAuthor, String strSubject)
	{
		// Author and subject swap places, because Native takes the subject before the author; true
		// is fixed last.
		Native.ISetSummaryData(nType, strTitle, strSubject, strAuthor, true);
	}

	@Override
	public void ISetTableInfo(int nType, String strValue, int nRow, int nCol)
	{
		Native.ISetTableInfo(nType, strValue, nRow, nCol);
	}

	@Override
	public void ISetTableSelection(int nRow, int nCol)
	{
		Native.ISetTableSelection(nRow, nCol);
	}

	@Override
	public void ISetTableStyleInfo(int nStyle, int nColor, int nOption)
	{
		Native.ISetTableStyleInfo(nStyle, nColor, nOption);
	}

	@Override
	public void ISetTempPath(String strPath, int nHandle)
	{
		// Goes to Native.setTempFolder, a lower-case entry point unlike the I-prefixed ones, with
		// the handle as given.
		Native.setTempFolder(strPath, nHandle);
	}

	@Override
	public void ISetTemplateShape(int nType, int nIndex)
	{
		Native.ISetTemplateShape(nType, nIndex);
	}

	@Override
	public void ISetTrackChangesMode(boolean bEnable, int nMode)
	{
		Native.ISetTrackChangesMode(bEnable, nMode);
	}

	@Override
	public void ISetTrackMarkupShowState(boolean bShow, int nMode)
	{
		Native.ISetTrackMarkupShowState(bShow, nMode);
	}

	@Override
	public void ISetViewMode(int nMode)
	{
		Native.ISetViewMode(nMode);
	}

	@Override
	public boolean ISetWatermark(EV.WATERMARK watermark)
	{
		return Native.ISetWatermark(watermark);
	}

	@Override
	public boolean ISetWordBorder(EV.WORDBORDER border)
	{
		return Native.ISetWordBorder(border);
	}

	@Override
	public void ISetWordShadingInfo(EV.WORD_SHADING_INFO shadingInfo)
	{
		Native.ISetWordShadingInfo(shadingInfo);
	}

	@Override
	public void ISetZoom(int nType, int nZoom, int nX, int nY, int nWidth, int nHeight, int nOption1, int nOption2, int nOption3, int nOption4, int nOption5)
	{
		Native.ISetZoom(nType, nZoom, nX, nY, nWidth, nHeight, nOption1, nOption2, nOption3, nOption4, nOption5);
	}

	@Override
	public void ISheetClear(int nType)
	{
		Native.ISheetClear(nType);
	}

	@Override
	public void ISheetFilterCommand(int nCmd, int nColumn, int nType, String[] items, int nCount)
	{
		Native.ISheetFilterCommand(nCmd, nColumn, nType, items, nCount);
	}

	@Override
	public boolean ISheetFilterStateIsChangedByCommand()
	{
		return Native.ISheetFilterStateIsChangedByCommand();
	}

	@Override
	public void ISheetFocus()
	{
		Native.ISheetFocus();
	}

	@Override
	public void ISheetFormat(EV.SHEET_FORMAT format)
	{
		Native.ISheetFormat(format);
	}

	@Override
	public void ISheetFunction(int nFunction)
	{
		Native.ISheetFunction(nFunction);
	}

	@Override
	public int ISheetGetColumnDefaultWidth()
	{
		return Native.ISheetGetColumnDefaultWidth();
	}

	@Override
	public int ISheetGetPrintTotalPage(int nOption)
	{
		return Native.ISheetGetPrintTotalPage(nOption);
	}

	@Override
	public boolean ISheetGetSortKeyInfo(short[] keyInfo)
	{
		return Native.ISheetGetSortKeyInfo(keyInfo);
	}

	@Override
	public boolean ISheetGetSortKeyInfoExtend(EV.SORTING_INFO sortingInfo)
	{
		return Native.ISheetGetSortKeyInfoExtend(sortingInfo);
	}

	@Override
	public void ISheetGoToCell(String strCell, boolean bSelect)
	{
		Native.ISheetGoToCell(strCell, bSelect);
	}

	@Override
	public void ISheetInputField(int nField)
	{
		Native.ISheetInputField(nField, 0);
	}

	@Override
	public void ISheetInsertCell(int nType, int nOption)
	{
		Native.ISheetInsertCell(nType, nOption);
	}

	@Override
	public void ISheetInsertColumns(int nType, int nColumn, int nCount)
	{
		Native.ISheetInsertColumns(nType, nColumn, nCount);
	}

	@Override
	public void ISheetInsertCommentText(String strComment)
	{
		Native.ISheetInsertCommentText(strComment);
	}

	@Override
	public void ISheetInsertRows(int nType, int nRow, int nCount)
	{
		Native.ISheetInsertRows(nType, nRow, nCount);
	}

	@Override
	public boolean ISheetIsClipboardData()
	{
		return Native.ISheetIsClipboardData();
	}

	@Override
	public boolean ISheetIsExistFilterState()
	{
		return Native.ISheetIsExistFilterState();
	}

	@Override
	public boolean ISheetIsObjClicked()
	{
		return Native.ISheetIsObjClicked();
	}

	@Override
	public boolean ISheetIsSameObjSelected()
	{
		return Native.ISheetIsSameObjSelected();
	}

	@Override
	public boolean ISheetIsTextBox()
	{
		return Native.ISheetIsTextBox();
	}

	@Override
	public void ISheetMerge()
	{
		// This form always sends 0 as the merge option.
		Native.ISheetMerge(0);
	}

	@Override
	public void ISheetOpenViewModeChange(int nMode, int nWidth, int nHeight, int nZoom, int nX, int nY)
	{
		Native.ISheetOpenViewModeChange(nMode, nWidth, nHeight, nZoom, nX, nY);
	}

	@Override
	public void ISheetPivotItemFilterCommand(int nCmd, boolean[] checkedItems)
	{
		Native.ISheetPivotItemFilterCommand(nCmd, checkedItems);
	}

	@Override
	public void ISheetRemoveHyperlink(short nType)
	{
		Native.ISheetRemoveHyperlink(nType);
	}

	@Override
	public void ISheetSetAlignment(int nHorizontal, int nVertical, int nIndent, boolean bApply)
	{
		// bApply becomes 1 or 0, as ISheetWrap does for bWrap.
		Native.ISheetSetAlignment(nHorizontal, nVertical, nIndent, bApply ? 1 : 0);
	}

	@Override
	public void ISheetSetColumnDefaultWidth(int nWidth)
	{
		Native.ISheetSetColumnDefaultWidth(nWidth);
	}

	@Override
	public void ISheetShowHideRowCol(int nType, int nShow, int nOption)
	{
		Native.ISheetShowHideRowCol(nType, nShow, nOption);
	}

	@Override
	public void ISheetSort(int nKey, int nOrder, int nType, int nOption)
	{
		Native.ISheetSort(nKey, nOrder, nType, nOption);
	}

	@Override
	public void ISheetSortExtend(EV.SORTING_INFO sortingInfo)
	{
		Native.ISheetSortExtend(sortingInfo);
	}

	@Override
	public void ISheetWrap(boolean bWrap)
	{
		Native.ISheetWrap(bWrap ? 1 : 0);
	}

	@Override
	public void ISlideManage(int nCmd, int nPage, int nCount, int nTarget, int nOption, EV.PPTSLIDE_PAGE_LIST pageList)
	{
		// nCount goes to eLayoutType, nTarget to nLayoutPage and nOption to nMasterIndex. pageList
		// is stored by reference, and nCmd travels beside the record.
		EV.PPTSLIDE_INSDEL insDel = Ev.getPptslideInsdel();
		insDel.nSlidePage = nPage;
		insDel.eLayoutType = nCount;
		insDel.nLayoutPage = nTarget;
		insDel.nMasterIndex = nOption;
		insDel.stPageListInfo = pageList;
		Native.ISlideManage(nCmd, insDel);
	}

	@Override
	public void ISlideNote(int nCmd, int nPage, int nOption)
	{
		Native.ISlideNote(nCmd, nPage, nOption);
	}

	@Override
	public void ISlideNoteInput(int nPage, String strNote, int nLength)
	{
		Native.ISlideNoteInput(nPage, strNote, nLength);
	}

	@Override
	public void ISlideObjInsert(int nType, int nX, int nY)
	{
		Native.ISlideObjInsert(nType, nX, nY);
	}

	@Override
	public void ISlideObjStart(int nType, int nX, int nY)
	{
		Native.ISlideObjStart(nType, nX, nY);
	}

	@Override
	public void ISlideObjStartEx(int nType, int nX, float fScale, int nY)
	{
		Native.ISlideObjStartEx(nType, nX, fScale, nY);
	}

	@Override
	public void ISlideShowEnd(int nPage, int nWidth, int nHeight, int nX, int nY, int nOption, boolean bKeep)
	{
		// bKeep passes through, and false and 0 fill the two extra Native parameters.
		Native.ISlideShowEnd(nPage, nWidth, nHeight, nX, nY, nOption, bKeep, false, 0);
	}

	@Override
	public void ISlideShowHideCheck()
	{
		Native.ISlideShowHideCheck();
	}

	/**
	 * As in the one-argument form, the first value is the play type (1 previous, 2 next, 5 a page):
	 * every caller passes (type, page, step), e.g. SlideApi.setSlideRange(5, page, -1).
	 */
	@Override
	public void ISlideShowPlay(int nPage, int nDirection, int nOption)
	{
		Native.ISlideShowPlay(nPage, nDirection, nOption, true);
	}

	/**
	 * Every caller passes (width, height, start page, ...), e.g. SlideAnimationAdapter.startSlideShow.
	 */
	@Override
	public void ISlideShowStart(int nWidth, int nHeight, int nPage, int nX, int nY, int nOption, boolean bFromCurrent)
	{
		// nPage moves to the front because Native takes the page before the size. false and 0
		// close the call, as in ISlideShowEnd.
		Native.ISlideShowStart(nPage, nWidth, nHeight, nX, nY, nOption, bFromCurrent, false, 0);
	}

	@Override
	public void ISpellCheckScreen(boolean bEnable)
	{
		Native.ISpellCheckScreen(bEnable);
	}

	@Override
	public int ISpellCheckWrongList(String[] words, int[] pages, int[] starts, int[] lengths, int[] xs, int[] ys, int[] widths, int[] heights, int nCount, int nOption)
	{
		return Native.ISpellCheckWrongList(words, pages, starts, lengths, xs, ys, widths, heights, nCount, nOption);
	}

	@Override
	public void ITablePenCmd(int nCmd, boolean bEnable, int nX1, int nY1, int nX2, int nY2, int nColor, int nWidth)
	{
		Native.ITablePenCmd(nCmd, bEnable, nX1, nY1, nX2, nY2, nColor, nWidth);
	}

	@Override
	public int ITellMFile(int nFile)
	{
		return Native.ITellMFile(nFile);
	}

	@Override
	public void ITimer()
	{
		// A direct call outside the tick loop: it neither starts nor stops mTimerHandler, so
		// calling it while the timer runs adds one extra engine tick.
		Native.ITimer();
	}

	@Override
	public void ITransferFromMFile(int nFile, int nOffset, int nLength, int nOption)
	{
		Native.ITransferFromMFile(nFile, nOffset, nLength, nOption);
	}

	@Override
	public void ITransferToMFile(int nFile, int nOffset, int nLength, int nOption)
	{
		Native.ITransferToMFile(nFile, nOffset, nLength, nOption);
	}

	@Override
	public void ITruncateMFile(int nFile, int nLength)
	{
		Native.ITruncateMFile(nFile, nLength);
	}

	@Override
	public int IWriteMFile(int nFile, byte[] buffer, int nLength)
	{
		return Native.IWriteMFile(nFile, buffer, nLength);
	}

	@Override
	public int IsInsertBookmark_Editor()
	{
		return Native.IIsInsertBookmark_Editor();
	}

	@Override
	public int IsStartOfSentence_Editor()
	{
		return Native.IIsStartOfSentence_Editor();
	}

	@Override
	public int IsWebMode()
	{
		return Native.IsWebMode();
	}

	@Override
	public void setNextRunOnTimerStop(Runnable runnable)
	{
		// Replaces any runnable set earlier and not yet run, so only the latest runs, once, at the
		// next OnTimerStop; passing null cancels it. It is not tied to a running timer and can be
		// set before OnTimerStart.
		mRunOnTimerStop = runnable;
	}


	/**
	 * Static, so it holds the interface only through the explicit owner field and not through an
	 * implicit outer reference.
	 */
	private static final class EvTimerTask implements Runnable
	{
		private final EvCompInterfaceMsg owner;

		EvTimerTask(EvCompInterfaceMsg owner)
		{
			this.owner = owner;
		}

		@Override
		public void run()
		{
			// Runs on the main thread because mTimerHandler posts it there; all the tick logic
			// stays in onTimerTick.
			owner.onTimerTick();
		}
	}
}
