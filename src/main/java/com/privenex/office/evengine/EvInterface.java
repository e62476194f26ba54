/*
 * Provides a single, lazily created entry point to a native document engine: the static accessors
 * build one EvCompInterfaceMsg, and every later call returns that same instance. The base class
 * owns the shared state: the live EV object, the EvNative bridge, the init flag and the editor
 * mode. It also declares the large command set that the concrete subclass must implement. Open
 * documents are tracked as InterfaceBundle entries in InterfaceVector, each pairing a native
 * handle and file path with a saved EV snapshot. SetInterfaceHandleAddress saves the live snapshot
 * into the active handle's bundle, asks the native side to switch handles, and then restores the
 * target's snapshot, so the live Ev follows the selected handle whenever that handle has a bundle.
 */
package com.privenex.office.evengine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import com.privenex.engine.BitmapDrawer;
import com.privenex.engine.DocumentPageSource;
import com.privenex.engine.DocumentWriter;
import com.privenex.engine.EditorBase;
import com.privenex.engine.SheetEngine;
import com.privenex.engine.ThumbnailSource;
import com.privenex.porting.MdmVendorPolicy;

import java.util.Vector;

/**
 * Being abstract, it can only be instantiated through a subclass such as the EvCompInterfaceMsg
 * built by getInterface. That subclass must implement every abstract method below, and each
 * overload counts as a separate method to implement.
 */
public abstract class EvInterface implements E, E.EV_EDITOR_TYPE
{
	/**
	 * Starts at 256, and nothing in this class reads or writes it after that default.
	 */
	protected int   mHeapSize = 256;
	/**
	 * Only OnInitComplete sets this to true and only OnFinalizeComplete sets it back to false, so
	 * it reflects the most recent of those two calls and stays false until the first
	 * OnInitComplete.
	 */
	protected boolean mbInit = false;
	/**
	 * Held as an int, not a boolean, and this class never touches it after the 0 default.
	 */
	protected int   mbSuspend = 0;
	
	/**
	 * Private mode value that is written only through ISetEditorMode_Editor and read only through
	 * IGetEditorMode_Editor. It is separate from whatever the abstract IGetEditorMode returns.
	 */
	private int mEditorMode = 0;
	
	/**
	 * Holds the live EV object for the currently selected handle. SetInterfaceHandleAddress may
	 * replace this field with a clone taken from a bundle, so a reference kept from before a
	 * switch still points at the old object; fetch it through EV() each time instead.
	 */
	protected EV    Ev;
	/**
	 * Bridge obtained from EvNative.getInstance in the constructor. All handle bookkeeping in this
	 * class goes through it (querying, switching, creating and deleting handles), and so does the
	 * font file list.
	 */
	protected EvNative  Native;
	/**
	 * Plain stored value set by setNativeInterfaceHandle. It is never synchronised with
	 * Native.IGetInterfaceHandleValue, which getJNIInterfaceHandleValue queries instead.
	 */
	protected int mNativeInterfaceHandle = 0;
	
	
	/**
	 * Raw Vector whose elements the search helpers cast one by one to InterfaceBundle, so any
	 * other element type placed here makes those lookups throw ClassCastException.
	 */
	protected Vector InterfaceVector = null;
	/**
	 * Singleton instance. Within this class it is assigned only inside the two static synchronized
	 * getInterface methods, which both lock on the class object, so concurrent first calls still
	 * produce one instance.
	 */
	protected static EvInterface mInterface;
	/**
	 * True when the Context passed to the constructor reports a non-null dataDir; nothing else in
	 * this class sets it.
	 */
	protected boolean	HasAppDirInfo =false;
	
	private final Object mSlideShowSync = new Object();
	
	/**
	 * Defaults to false and in this class is changed only through setUseExtBitmap.
	 */
	protected boolean isUseExtBitmap = false;
	/**
	 * Holds 1 or 0 when written by setFocusActiveCell, and defaults to 0.
	 */
	protected int focusActiveCell = 0;
	
	/**
	 * Lazy accessor for callers that have no Context. If no instance exists and
	 * MdmVendorPolicy.sdkEnabled is set, it ends the current process through killProcess instead
	 * of creating one; otherwise it constructs EvCompInterfaceMsg itself. Once an instance exists
	 * neither branch runs, so the flag is consulted only before the first creation.
	 */
	public static synchronized EvInterface getInterface()
	{
		if(mInterface == null)
        {
            if (MdmVendorPolicy.sdkEnabled)
            {
            	android.os.Process.killProcess(android.os.Process.myPid());
            }
            else
            {
                mInterface = new EvCompInterfaceMsg(null);
            }
        }
        return mInterface;
	}
	
	/**
	 * The Context matters only when the first instance is created. Later calls ignore it and
	 * return the existing singleton, even when a different Context is passed. Unlike the
	 * no-argument accessor, this one never consults MdmVendorPolicy.sdkEnabled.
	 */
	public static synchronized EvInterface getInterface(Context context)
	{
		if(mInterface==null)
		{
			mInterface = new EvCompInterfaceMsg(context);
		}
		return mInterface;
	}

	
	/**
	 * Protected, so instances come only from subclasses. A non-null Context is required because
	 * getApplicationInfo() is called on it before anything else.
	 */
	protected EvInterface(Context context)
	{
		// A null dataDir only leaves HasAppDirInfo false; construction carries on normally either
		// way.
		if(context.getApplicationInfo().dataDir != null)
        {
			HasAppDirInfo = true;
        }
		// Ev is assigned before this object is handed to EvNative.getInstance, so the field is
		// already non-null by the time the bridge receives the instance.
		Ev = new EV();
		Native = EvNative.getInstance(this, context);
		// The vector is created last and starts empty, so both search helpers return null until
		// bundles are added.
		InterfaceVector = new Vector();        
	}
	
	/**
	 * Returns the live field itself, not a copy. After SetInterfaceHandleAddress restores a
	 * bundle, this returns a different object than it did before the switch.
	 */
	public EV EV()
	{
		return Ev;
	}	
	
	/**
	 * Sets mbInit to true whatever ret holds; the value is neither checked nor stored.
	 */
	void OnInitComplete(int ret)
	{
		mbInit = true;
		return;
	}
	
	/**
	 * Clears mbInit, so isInit returns false until OnInitComplete runs again.
	 */
	void OnFinalizeComplete()
	{
		mbInit = false;
		return;
	}
	
	/**
	 * Package-private timer hooks with no body here. Nothing in this class calls them, so the
	 * subclass defines both what they do and who invokes them.
	 */
	abstract void OnTimerStart();
	abstract void OnTimerStop();
	
	/**
	 * Package-private setter with no base implementation. getGestureCmdData below reads from Ev,
	 * not from anything this class stores for this method.
	 */
	abstract void ISetGestureEvent(EV.GESTURE_EVENT evt_data);
	/**
	 * Reads the gesture event from whichever Ev is current, so after a handle switch the value
	 * comes from the restored snapshot.
	 */
	public EV.GESTURE_EVENT getGestureCmdData()
	{
		return Ev.getGestureEvent();
	}
	
	/**
	 * Follows the same pattern as getGestureCmdData, reading from the current Ev. IMemoCommand
	 * below takes an object of this type as its command data.
	 */
	public EV.MEMO_CMD_DATA getMemoCmdData()
	{
		return Ev.getMemoCmdData();
	}
	
	public abstract boolean IMemoCommand(int nMemoCommand, EV.MEMO_CMD_DATA cmd_data);
	
	abstract public void ISetListener(EvListener.WordEditorListener wel, EvListener.PptEditorListener pel, EvListener.PdfViewerListener pdfl);
	abstract public void ISetThumbnailListener(EvListener.ThumbnailListener tl);
	public abstract	void ISetMobileViewListener(ThumbnailSource ms);
	public abstract void IGetNextBitmapForMobileView(int widht);
	
	abstract public void ISetSheetScreenFirstSelection();
	
	/**
	 * Scans InterfaceVector linearly by handle and returns the first match. If two bundles share a
	 * handle, the later one can never be found this way. Returns null when nothing matches,
	 * including when the vector is empty.
	 */
	protected EvInterface.InterfaceBundle SearchInterfaceVectorbyArg(int nInterfaceHandle)
	{
		for(int i=0 ; i<InterfaceVector.size() ; i++)
		{	
			if (((InterfaceBundle) InterfaceVector.elementAt(i)).getHandle()== nInterfaceHandle )
			{
				return (InterfaceBundle)InterfaceVector.elementAt(i);
			}
		}
		return null;		
	}	
	
	/**
	 * Finds a bundle by exact, case-sensitive String.equals on its path; the first match wins and
	 * null means no match. getPath() is dereferenced for every bundle scanned, so each stored
	 * bundle needs a non-null path. A null sFilePath simply matches nothing.
	 */
	protected InterfaceBundle SearchInterfaceVectorbyArg(String sFilePath)
	{
		for(int i=0 ; i<InterfaceVector.size() ; i++)
		{	
			if ( ((InterfaceBundle)InterfaceVector.elementAt(i)).getPath().equals(sFilePath) )
			{
				return (InterfaceBundle)InterfaceVector.elementAt(i);
			}
		}		
		return null;
	}
	
	
	
	/**
	 * Takes its own Context, independent of the one given to the constructor or to
	 * getInterface(Context).
	 */
	abstract public void ISetAppInfo(Context context);

	/**
	 * Single-pair form of the autofilter configuration. The array form on the next line is a
	 * separate abstract method, and the subclass implements both.
	 */
	abstract public void ISetAutofilterButtonConfiguration(String nConfig, String sShow);
	public abstract void ISetAutofilterButtonConfigurationEx(String[] pConfigs);
	
	/**
	 * Static nested holder for one tracked document: a handle, its file path, an optional temp
	 * path and a saved EV snapshot. It has no equals override, and lookups match on its handle or
	 * path fields, never on bundle identity.
	 */
	public static class InterfaceBundle
	{
		/**
		 * Snapshot kept for this handle. SetInterfaceHandleAddress writes a fresh clone of the
		 * live Ev here when leaving the handle and clones it back out when returning to it.
		 */
		private EV ev			= null;
		private int    nHandle  = 0;	
		/**
		 * Compared by the String lookup, so it must stay non-null while the bundle sits in
		 * InterfaceVector.
		 */
		private String sPath	= null;
		/**
		 * Null until setTempPath is called. SetInterfaceHandleAddress passes it to ISetTempPath as
		 * it stands, null included.
		 */
		private String sTempPath= null;
		
		/**
		 * Clones the EV argument, so the caller's object and the stored snapshot are distinct
		 * instances; a null ev throws NullPointerException. A null sPath is accepted here, but it
		 * would make a later path lookup throw.
		 */
		public InterfaceBundle(String sPath, int nHandle, EV ev)
		{
			this.sPath = sPath;
			this.ev = ev.clone();
			this.nHandle = nHandle;
		}

		/**
		 * Stores the reference as given, without cloning. SetInterfaceHandleAddress hands in its
		 * own clone, so the live Ev is not shared with the bundle.
		 */
		public void setEv(EV ev) {
			this.ev = ev;
		}
		
		public EV getEv() {
			return ev;
		}

		/**
		 * After this call the bundle is found by the new path and no longer by the old one.
		 */
		public void setPath(String sPath) {
			this.sPath = sPath;
		}

		public String getPath() {
			return sPath;
		}
		
		/**
		 * Changes only what the handle lookup matches against; the native handle itself is
		 * untouched.
		 */
		public void setHandle(int nHandle) {
			this.nHandle = nHandle;
		}
		
		public int getHandle() {
			return nHandle;
		}
		
		/**
		 * Only stores the value. In this class it reaches ISetTempPath only when
		 * SetInterfaceHandleAddress next switches to this bundle's handle.
		 */
		public void setTempPath(String sPath){
			this.sTempPath = sPath;
		}
		
		public String getTempPath(){
			return sTempPath;
		}
	}
	
	/**
	 * These three setup methods share the BitmapDrawer and EditorBase parameters and differ only
	 * in the engine-side source they receive: page source, writer or sheet engine.
	 */
	public abstract void ISetEngineListener(DocumentPageSource dps, BitmapDrawer bd, EditorBase ed);
	public abstract void ISetWordListener(DocumentWriter dw, BitmapDrawer bd, EditorBase ed);
	public abstract void ISetSheetListener(SheetEngine s_e, BitmapDrawer bd, EditorBase ed);
	
	public abstract void ISlideShowContinue();
	
	/**
	 * One-argument form. The three-argument ISlideShowPlay further down is a separate abstract
	 * method, so both need implementations.
	 */
	public abstract void ISlideShowPlay(int nPage);
	
	public abstract void ISetPenSize(int nSize);
	/**
	 * Pen colour can be given as three components or, through the next overload, as a single int;
	 * both overloads are abstract.
	 */
	public abstract void ISetPenColor(int r, int g, int b);
	public abstract void ISetPenColor(int nColor);
	public abstract void ISetPenMode(int nMode, boolean bControl);
	public abstract void ISetTransitionSettingMode(boolean bEnable);


	public abstract void ISetPdfAnnotListener(EvListener.PdfAnnotListener listener);
	/**
	 * Declared void, so any result lands in the caller-supplied pdfItem rather than in a return
	 * value.
	 */
	public abstract void IGetPDFAnnotationListItem(int nIndex, EV.PDF_ANNOT_ITEM pdfItem);
	/**
	 * Declared void, so it hands no count back to its caller directly.
	 */
	public abstract void IGetPDFAnnotationCount();
	public abstract boolean IGetPDFAnnotationShow();
	public abstract void IPDFSaveAnnot();
	public abstract void IPDFApplySlideAnnot();
	public abstract void IRemoveAllPDFAnnotation();
	public abstract void IRemoveAllPDFAnnotationForSlide(int slide);
	public abstract int IGetPDFAnnotCountForSlide(int slide);
	public abstract void IRemovePDFAnnotation( int nIndex );
	public abstract void IRemovePDFAnnotations( int[] indexes, int numAnnots );
	public abstract void IModifyPDFAnnotation( int annotIndex, String strText, int color, float width );
	public abstract boolean IPDFUpdated();
	
	public abstract void ISetPdfWidgetListener(EvListener.PdfWidgetListener listener);
	public abstract boolean IHasPDFAnnots();
	public abstract String IGetPDFListWidgetString(int nRadioIndex, int nItemIndex);
	public abstract int ISetPDFListWidgetAnnotation(int nPage, int nFieldIndex);
	public abstract void IModifyPDFTextWidgetAnnotation(String strValue, int nIndex);
	public abstract void ISetPDFWidgetOnOff(boolean on);
	
	public abstract boolean IIsSlideShow();
	public abstract int IIsPenDataForSlideShow(int nPage);
	public abstract void ISetSlideBackgroundColor(int nColor);
	public abstract int IGetSlideBackgroundColor(int nPage);
	public abstract void ISetClearAllPen();
	public abstract void ICreatePDFAnnotation(int nAnnotType);
	public abstract void ICreatePDFStickyNote(int width, int height);
	public abstract void IGotoAnnotation(int docIndex, int annotIndex, int nAnnotType, int nPageIndex, float fScale, float fLeft, float fRight, float fTop, boolean bFixScroll);
	public abstract void IEditPageRedrawBitmap();

	abstract public void IExitPreview();
	abstract public boolean IIsSlideShowing();
		
	public abstract boolean ISetPDFBgColor(int nColor);
	public abstract int ICheckLicense(String strCode);

	public abstract void IGetSlideAreaForSlideShow(Rect rect);
	public abstract void IPDFMapRectToView(int pageLeft, int pageTop, int pageRight, int pageBottom, int scale, int left, int[] rect);
	public abstract void IPDFMapRectToViewEX( int direct, int[] rect );

	public abstract boolean IPDFGetExtBitmap(EV.TOUCH_INFO touchinfo);
	
	abstract public void ISetDocumentPassword(String password, String description);

	abstract public boolean IHasDocComments();
	abstract public String IFrameToImageFile(String frameName, String filename);
	abstract public String IGetMarkString();
	abstract public String ISheetGetTextBoxText();

	abstract public String IGetVideoPath();
	abstract public byte[] IGetSecretKey(int type);
	abstract public void ISetFormCopyPaste(int boolValue);
	
	public abstract boolean IHasPDFText();
	abstract public boolean IIsExtractPDFEmbeddedFiles(String outputPath);
	public abstract void ISetWordBackgroundColor(EV.SHAPE_FILL nColor);
	public abstract void ISetColors(int bgColor, int bgFillColor, int askClearColor);

	// Stores the current EV state in the bundle of the active handle, then switches to the given handle and restores its state
	public void SetInterfaceHandleAddress(int nInterfaceHandle)
	{
		// Looks up the bundle for the handle the native side currently reports. If that handle was
		// never registered in InterfaceVector there is no bundle, and nothing is saved.
		InterfaceBundle prevEv = SearchInterfaceVectorbyArg( Native.IGetInterfaceHandleValue() );
		// Writes back only when the live Ev differs from the stored snapshot according to
		// EV.equals, so no clone is made when nothing changed.
		if(prevEv != null && Ev.equals(prevEv.getEv()) == false)
		{
			// Repeats the same lookup as prevEv with the same handle, so currEv is that same
			// non-null bundle.
			InterfaceBundle currEv = SearchInterfaceVectorbyArg( Native.IGetInterfaceHandleValue() );
			// Stores a clone, so later edits to the live Ev cannot alter the saved snapshot
			// through a shared reference.
			currEv.setEv(Ev.clone());
		}
		
		// The native switch comes after the save so that the outgoing handle's state is captured
		// first. If the native call returns false, nothing below runs and the live Ev stays as it
		// was, even though a copy was just saved.
		if(Native.ISetInterfaceHandle( nInterfaceHandle ))
		{
			// If the target handle has no bundle, the native side has still switched, but Ev and
			// the temp path keep the previous handle's values.
			InterfaceBundle refObj = SearchInterfaceVectorbyArg( nInterfaceHandle );
			if(refObj != null)
			{
				// The temp path is pushed on every successful switch to a tracked handle, even
				// when the snapshots are equal, and it may be null.
				ISetTempPath(refObj.getTempPath(), nInterfaceHandle);
				// Clones the stored snapshot rather than referencing it, so edits made while this
				// handle is active stay out of the bundle until the next switch saves them.
				// Example: leaving handle 7 for handle 9 stores a clone of Ev in 7's bundle, then
				// loads a clone of 9's snapshot into Ev.
				if(Ev.equals(refObj.getEv()) == false)
				{
					Ev = refObj.getEv().clone();
				}
			}
		}
	}
	
	/**
	 * Package-private, so only code in this package can change the value IGetEditorMode_Editor
	 * reports; any int is accepted without a check.
	 */
	void ISetEditorMode_Editor( int nMode )
	{
		mEditorMode = nMode; 
	}
	
	public int IGetEditorMode_Editor()
	{
		return mEditorMode;
	}
	
	abstract public int IGetSystemFontCount();
	abstract public String[] IGetSystemFontNames();
	abstract public void ISetProperties(EV.PROPERTIES properties);
	/**
	 * Abstract. In the base class, mbInit is set by OnInitComplete and not by this call.
	 */
	abstract public void IInitialize(int nWidth, int nHeight, int mode);
	abstract public void ISaveBookMark();
	
	public abstract boolean IGetReviewerInfo(int nIdx, EV.WORD_REVIEWER_INFO sInfo);
	public abstract void IGetFirstCommentText();	
	public abstract void IGetLastCommentText();
	public abstract void IGetNextCommentText();
	public abstract void IGetPrevCommentText();
	
	public abstract void ISetTextWrapType(int mode);
	public abstract void ISetPictureRestore(short nVal);
	public abstract int IGetTextWrapType();
	/**
	 * Takes seven booleans in a fixed order, and swapping two of them still compiles, so callers
	 * must keep the declared order.
	 */
	public abstract void ISetShowEditSymbolState(boolean bIsTabMark, boolean bIsSpaceMark, boolean bIsParaMark, boolean bIsLineBreakMark, boolean bIsHiddenMark, boolean bIsDrawingDrawing, boolean bIsPageBreakMark );
    public abstract boolean IGetTempDocModified_Editor();
    public abstract void ISetForceDocumentModified(boolean bEnable);
    public abstract int IIsContinuePageView_Editor();
    public abstract void INoMarginView();
    public abstract boolean IHasPDFAnnotsForPage(int annotIndex);
    public abstract void IClearFrameSet();
    public abstract EV.CARET_INFO IGetCaretInfo_Editor();
    public abstract EV.CARET_POS IGetCaretPos();
    public abstract void IGetMultiSelectPointInfo(int mMultiSelectPos, int[] point);
    public abstract int IGetTrackMarkupShowState(int nMode);
	public abstract void ISetViewTogether(boolean bUseViewTogether, boolean recovery);
	public abstract boolean IGetViewTogetherMode();
	public abstract long IPDFBmkCmd(int key, long data, EV.PDF_BOOKMARK_LIST_ITEM item, long parent);
    public abstract void IParagraphAlign(int pAlign);
    public abstract void IEditDocument(int objectType, int dockey, String strText, int multiSelectPos);
	public abstract void IChartStyleModify(int nStyle);
	public abstract boolean IIsPDFSaveAble();	
	public abstract boolean IIsPDFAddnoteAble();
    public abstract boolean IIsPDFPrintAble();
    public abstract EV.GUIDES_INFO IGetGuides();
    public abstract void ISheetCalculateNow();
    public abstract void ISetPreview(int nType, int nPage, String strPage);
    public abstract void ISetPreviewTimerCB();
    public abstract void ISetPrintMode();
    
    /**
     * Plain setter; in this class only getUseExtBitmap reads the flag back.
     */
    public void setUseExtBitmap(boolean isUseExtBitmap)
    {
    	this.isUseExtBitmap = isUseExtBitmap;
    }
    
    public boolean getUseExtBitmap()
    {
    	return isUseExtBitmap;
    }
    
    public abstract void IGetPageThumbnail(int nType,int nPage, int nWidth, int nHeight, String strMsg); 
    public abstract void ISetPrintListener(EvListener.PrintListener pl);
    
    public abstract EV.SHAPE_FILL IGetPageColor();
    
    public abstract void ISheetDrawFormulaRange(boolean isRow, boolean isColumns);
    public abstract EV.HYPER_LINK_EDITOR  IGetHyperLinkInfo(boolean bCellHyperlink, int docType, int sheetType);
	public abstract void ISetHyperLinkInfo(EV.HYPER_LINK_EDITOR str);
	public abstract void ISheetHyperLinkRun();
	
	public abstract void ISetSortRange(EV.RANGE range);
	public abstract void ISetSheetHyperLinkInfo(EV.HYPER_LINK_EDITOR info);
	public abstract EV.HYPER_LINK_EDITOR IGetSheetHyperLinkInfo();

	public abstract void ISetWebMode();	
	public abstract void ISetMobileViewMode();
	
	/**
	 * IStopSlideEffect exists both with and without a page argument, and both overloads are
	 * abstract.
	 */
	public abstract void IStopSlideEffect();
	public abstract void IStopSlideEffect(int nPage);
	abstract public void ISetFindModeChange(int mode);

	public abstract void IHIDAction(int rawAction, int rawX, int rawY, int metaState, int rawMetaState, int flag );
	public abstract int IIsEnableScreenCapture();

    public abstract int IGetInfraPenDrawMode();
    public abstract void ISetInfraPenDrawMode(int nMultiTouchcount);
    public abstract void IInfraPenAllErase();
    /**
     * The next line shares this name but takes a boolean instead of two ints; overload resolution
     * picks by argument types, so the two land in separate implementations.
     */
    public abstract void ISetInfraPenShow(int multiTouch1X, int multiTouch1Y);
	public abstract void ISetInfraPenShow(boolean on);
       
	public abstract void IGetMasterSlideImage(int nMaster, int nLayout);
	public abstract int IIsLastSlideShow(boolean isMaster);
	public abstract void IInsertTableRowCol(int nPosition, int nCount);
	public abstract void IDeleteTableRowCol(int nPosition, int nCount);
	public abstract void IResizeTable(int nType, String strValue);
	public abstract EV.TABLE_ATT IGetTableAtt();
	public abstract boolean ISetTableAtt(EV.TABLE_ATT att);
	public abstract void ISetLocale(int lang);
    public abstract boolean ISetReviewerShowState(int[] array, int totalReviewerCount); 
    public abstract void ISetRevisionState(int nIdx, int bShow);
    
    public abstract int IGetSlideFrameAnimation_Count();
    public abstract int IGetSlideFrameAnimation_Index(int nFrameIndex);
    public abstract int IGetSlideAnimationList_Count();
    public abstract EV.SLIDE_ANIMATION_INFO IGetAnimationInfo(int nIndex);
    public abstract EV.ANIMATION_INFO IGetAnimationExtInfo(int nIndex);
    public abstract int IGetSlideShowPlay(int nPage, int nSelected);
    /**
     * Fifteen-argument form. A twelve-argument overload of the same name further down drops
     * nStyle, nColorId and nBackgroundId, and both must be implemented.
     */
    public abstract void ISetSlideAnimation(int nPage, int nObjectIndex, int nFrameIndex, int nTypeId, int nEffeciveId, int nDirectionId, int nDurationId, int nDelayId, int nRepeatId, int nTriggerId, int nBridgeId, int nCueSoundId, int nStyle,
    																int nColorId, int nBackgroundId);
    public abstract void ISetSlideAnimationMove(int nIndex, int nSwap);
    public abstract void ISetSlideAnimationDelete(int nIndex);
    /**
     * Twelve-argument form. A fifteen-argument overload further down adds nStyle, nColorId and
     * nBackgroundId.
     */
    public abstract void ISetSlideAnimationAdd(int nPage, int nObjectIndex, int nFrameIndex, int nTypeId, int nEffeciveId, int nDirectionId, int nDurationId, int nDelayId, int nRepeatId, int nTriggerId, int nBridgeId, int nCueSoundId);
    public abstract void ISetSlideAnimationPreview(int index, int nObjectIndex, int nFrameIndex, int nTypeId, int nEffeciveId, int nDirectionId, int nDurationId, int nDelayId, int nRepeatId, int nTriggerId, int nBridgeId, int nCueSoundId, int nStyle, long lMilliSecond);
    public abstract int IGetFrameAnimation_Count();
    public abstract int IGetFrmaeAnimation_Index(int nPage, int nIndex, int nValue);
    public abstract void ISetSlideAnimationFrameSelect(int nPage);

    public abstract void ISetImageEffect(int effect, int strength, int brightness, int contrast, int sharpness, int demoMode, boolean isDemoOn);
    public abstract EV.DUALVIEW_POS IGetDualViewPosForSlideShow(int nViewIndex, int nIndex);
    public abstract void ISetPathAnimationHide(boolean bAnimationVisibility, int nPage);
    public abstract int IGetSortRange(EV.RANGE range, int nType);
    public abstract void ISetCroppingMode(int nValue, int nIndex);
    public abstract boolean IGetCroppingMode();
    abstract public void ISetCellProperty(int nCellRow, int nCellCol, int nType, int nCellColor, int nCellBorder, boolean nCellFill);
    abstract public void ISetBorder(int nGroup, int nDeleteMode, int nBorderKind, int nCellBorder, int nStyleIndex, int nWeightIndex, int nColorIndex, int nRow, int nCol, int nFill0, int nFill1, boolean bShowPreview);
    abstract public void ISheetBorder(EV.SHEET_FORMAT_INFO formatInfo);
    public abstract void ISheetFilter();
    public abstract void IStopFlicking();
    public abstract int ISpellCheckWrong(String nWord, int nPage, int nWidth, 
			int nHeight, int nX, int nY, int nNumberCheckOption,
			int nLength, int nHyphenOption);
    public abstract void ISpellCheckReset();
    
    public abstract void IInsertTable(String newTableName, boolean isCustom, int customType);
    public abstract String IGetTouchString(int nX, int nY);
    abstract public void ISheetSetAutoFormula(int autoFormulaList);
    public abstract boolean ISheetFilterIsRunning();
    
    abstract public byte[] IGetDocumentPassword( boolean isLock);
    abstract public EV.PAGE_DISPLAY_INFO[] IGetPageDisplayInfo();
    abstract public EV.SHEET_CELL_INFO IGetCellInfo();
    abstract public void ISheetSetFormulaRangeColor(int[] colors);
    
    public abstract void ISheetFindReplace(String strReplaceString, String strMatchString, int Option);
    public abstract void IChartDataRangeModify(boolean bIsStart);
    public abstract void IChartDataRangeEnd();
    
    public abstract void ISetInsertPlaceHolderType(int nPage, int nType, int nX, int nY, int nWidth);
    abstract public EV.PAPER_INFO IGetPPTPaperInfo();
    

    public abstract boolean IPageModified_Editor(int currPage);

    public abstract void ISetSlideShowSetting(EV.SLIDE_SHOW_SETTING mInfo);
    public abstract EV.SLIDE_SHOW_SETTING IGetSlideShowSetting();
    public abstract boolean IIsNoneEffect(int nPage, int nObjectIndex);

    public abstract void ISetSlideAnimation(int nPage, int nObjectIndex, int nFrameIndex, int nTypeId, int nEffeciveId, int nDirectionId, int nDurationId, int nDelayId, int nRepeatId, int nTriggerId, int nBridgeId, int nCueSoundId);
    public abstract EV.MEDIA_INFO IGetMediaInfo();
    public abstract void ISetMediaInfo(EV.MEDIA_INFO media_info);
    
    abstract public int IGetStyleTypeIndex();
    
    public abstract boolean IExistPenDataForSlideShow(int nPage);
    abstract public void ISheetDataValidationAnswerError(short nKeyCode);
    abstract public int ICheckSelectionBeforeDataValidation();
    abstract public void ISheetDataValidationDropDownInput(String strValue);
    public abstract boolean IIsMasterLayoutPageModified(int nMaster, int nLayout);
    public abstract void ISetMasterLayoutFunc(int nFunc, int nDeleteMaster);
    public abstract void ISetMasterLayoutMode();
    public abstract int IGetPPTMasterCount();
    public abstract int IGetPPTLayoutCount(int nMaster);
    public abstract int IGetPPTMasterPageInfo(int nFunc, int nMaster, int nLayout);
    public abstract int IGetPPTLayoutPageInfo(int nFunc, int nMaster, int nLayout, int nIndex);
    public abstract int IGetPPTMasterPageElement();
    public abstract boolean IIsUsedLayoutPage(int nMaster, int nLayout);
    public abstract void ISetPPTChartEffect( int nMode );
    public abstract boolean IIsPPTMasterMode();
    public abstract EV.SHAPE_LOCATION IGetShapeLocationInfo();
    public abstract EV.SHAPE_SIZE IGetShapeSizeInfo();
    public abstract int IGetShapeStyleNum();
    public abstract void ISetShapeStyleNum(int nIndex);
    public abstract void ISetShapeStyle(int nStyle);
    public abstract EV.SHAPE_FILL IGetShapeFillInfo();
    public abstract EV.SHAPE_LINE_COLOR IGetShapeLineColorInfo();
    public abstract EV.SHAPE_LINE_STYLE IGetShapeLineStyleInfo();
    public abstract EV.SHAPE_SHADOW IGetShapeShadowInfo();
    public abstract EV.SHAPE_REFLECTION IGetShapeReflectionInfo();
    public abstract EV.SHAPE_GLOW IGetShapeGlowInfo();
    public abstract EV.SHAPE_SOFTEDGE IGetShapeSoftEdgeInfo();
    public abstract EV.SHAPE_3D_FORMAT IGetShape3DFormatInfo();
    public abstract EV.SHAPE_3D_ROTATION IGetShape3DRotationInfo();
    public abstract EV.SHAPE_PICTURE_CORRECTION IGetShapePictureCorrectionInfo();
    public abstract EV.SHAPE_PICTURE_COLOR IGetShapePictureColorInfo();
    public abstract EV.SHAPE_ARTISTIC_EFFECT IGetShapeArtisticEffectInfo();
    public abstract EV.SHAPE_QUICK_STYLE IGetShapeQuickStyleInfo();
    public abstract EV.SHAPE_TEXTBOX IGetShapeTextBoxInfo();
    public abstract boolean IGetIsSlideHide(int nIndex);
    abstract public void ISheetSetRowColSize(int isRow, int isPoint, int nValue);
    abstract public void ISheetSetTextboxEditMode(int nMode);
    abstract public void ISetObjDelete();
    abstract public void ISheetFixFrame();
    
    public abstract String IGetPDFTitle();
    public abstract String IGetPDFAuthor();
    public abstract int IGetPDFBookmarkCount( long width );
    public abstract void IGetPDFBookmarkList( long top, int count, EV.PDF_BOOKMARK_LIST_ITEM[] array );
    public abstract void IGotoPDFBookmark( long nBookmark );
    public abstract boolean IsLassoViewMode_Editor();
    
    abstract public void ISetMultiObjectAlign(int align_id, int nIndex);
    public abstract boolean IsPenDrawFrameShow();
    abstract public int IGetTotalReviewerNameCount();
    
    abstract public void IShapeInsertEx(int type, int width, int height, int x, int y, int nLineOnText, int nReview);
    abstract public void ISheetTableTotalsRow( int column );
    abstract public void ISheetEdit(int nKeyCode, String strValue, int nX, int nY, int nWidth, int nHeight, int nFlag);
    abstract public void ISheetDeleteCommentText();
    abstract public void IInsertShape(int nDrawingType);
    abstract public void IInsertShapeStyle(int nArrowId, int nArrowSizeId);
    abstract public EV.INVALID_DRAW_INFO IGetInvalidRect_Editor();
    abstract public void ISetPageBreakEvent(int nPage);
    abstract public void ISheetSetTextboxText(String strEditValue, int isDelete);
    abstract public int ISetResetUndoData();

    abstract public EV.WORD_COUNT_STATISTICS IGetWordCountStatistics(boolean iSShowSelectAll);
    
    public abstract EV.BULLET_TYPE IGetBulletType_Editor();
    public abstract void IBulletNumbering(int nPgPage, int nPgIndex, int nPgNumber, int nPgLevel, 
			int nPgColorState, long nPgIntSize, int nPgType);
    public abstract void IClearAllFormat();
    public abstract void ISetLineSpace(int lineSpace);
    public abstract EV.TEXT_EFFECT_DATA IGetTextEffectInfo(int selected);
    public abstract boolean IGetIsValidateScreenSlides();
    public abstract void IExportPDF(String local_file_name, int isSummary, int[] parts, int open);
    abstract public void ISetCompBackColor(int nPageCount, int nMaster, int nSelect, int nPageNum, 
    		long lStartColor, long lEndColor, int nWidth, int nHeight, int nBgColor );

    /**
     * Abstract. In the base class, mbInit is cleared by OnFinalizeComplete and not by this call.
     */
    public abstract void IFinalize();
    public abstract boolean IDocumentModified_Editor();
    
    public abstract EV.CHART_DATA IGetChartInfo(boolean bIsGetOnly);
    /**
     * One of two IChartCreateModify overloads: this one takes an EV.CHART_DATA, while the other
     * further down takes the chart fields as separate arguments.
     */
    public abstract void IChartCreateModify(int nReason, EV.CHART_DATA sChartData, boolean bIsModify, boolean isTickLabelSkip);
    public abstract void IChartPlotVisModify(boolean bVisible);
    public abstract void IChartTitleModify(EV.CHART_TITLE sChartTitle);
    public abstract void IChartAxesModify(int nAxisFlag, char[] titleFlags, int[] minValues, int[] maxValues, char[] reverseFlags, double[] scaleValues, int[] unitValues, char cScaleFlag);
    public abstract void IChartDataLabelModify(int nDataLabelFlag, int nXPos, int nYPos, int nXSize, int nYSize, int nFlag, int nValue);
    public abstract void IChartLegendModify(int nFlag);
    public abstract void IChartFontModify(String strFontName, float fFontSize);
    public abstract void IChartStyleInfo(int nStyle, int nIndex);
    public abstract void IChartRowColChange();
    public abstract void IChartThumbnail(int nType, int nWidth, int nHeight);

    abstract public EV.CELL_PROPERTY IGetCellProperty_Editor();
    abstract public EV.GUI_BORDER_EVENT IGetBorderProperty();
    abstract public boolean IIsComplexColumn();
    abstract public boolean ISheetIsWholeRows();
    abstract public boolean ISheetIsWholeCols();
    
    public abstract EV.FONT_INFO IGetFontAttInfo_Editor();
    public abstract EV.PARAATT_INFO IGetParaAttInfo_Editor();
    
    public abstract int IGetBWPCellStatusInfo();
    public abstract int IGetBWPProtectStatusInfo();
    
    public abstract EV.CHART_AXES IGetChartAxesInfo();
    public abstract EV.CHART_DATALABEL IGetChartDataLabelInfo();
    /**
     * IGetChartFontData and the next method both return EV.CHART_FONT, but they are distinct
     * abstract members, not overloads.
     */
    public abstract EV.CHART_FONT IGetChartFontData();
    public abstract EV.CHART_FONT IGetChartFontInfo();
    public abstract EV.CHART_TITLE IGetChartTitleInfo();
    public abstract void IGetPaperInfo(EV.PAPER_INFO paperInfo);
    
    /**
     * Field-by-field overload of IChartCreateModify. It ends with the same bIsModify and
     * isTickLabelSkip flags as the CHART_DATA form.
     */
    public abstract void IChartCreateModify(int nType, int nStyle, EV.RANGE range, int nSeries, String strTitle, String strXAxisTitle, String strYAxisTitle,
    		int nLegend, int nBarType, int nDimension, char cSeriesIn, int nFlag, boolean bIsModify, boolean isTickLabelSkip);
    
    public abstract boolean ICanCellDelete_Editor();
    public abstract void ICellInsertDelete(int nObjectType, int nDestRow);
    abstract public void ISetShapeProperty(int type, boolean bApply, EV.SHAPE_PROPERTY property);
    
    public abstract void IBookmarkEditor(int nCmd, String strBookmarkName);
    
    public abstract void IGetCellStyleInfo(EV.SHEET_CELL_STYLE_INFO cellStyleInfo);
    public abstract void ISetCellStyleThumbnailListener(EvListener.CellStyleThumbnailListener listener);
    abstract public void ISheetSetColor(int nColorIndex, boolean isFill);
    
    public abstract void ISetTableProperty(int nCellRow, int nCellCol, int nMetaState, int nState, int nCellWidth, int nCellHeight, int nColor, boolean nValue);   
    public abstract boolean IGetTableInfo(EV.TABLE_INFO tableInfo);

    /**
     * The open-file list is left entirely to the subclass. None of these three declarations
     * touches InterfaceVector in this class.
     */
    public abstract boolean AddOpendFileList(String strFilePath, String strTempPath);
    public abstract boolean CheckOpenedFileList(String strFilePath);
    public abstract boolean DeleteOpenedFileList(String strFilePath);
    public abstract void IAnnotationShow(boolean bShow);
    public abstract EV.BOOKMARK_INFO IBookmarkInfo();
    public abstract int IBrGetFlag(int nFlag);
    public abstract void ICanExtendSortRange();
    public abstract void ICancel();
    public abstract void ICaretMark(int nX, int nY);
    public abstract void ICaretMove(int nX, int nY);
    public abstract void ICellEdit(int nCmd, int nValue);
    public abstract void ICellEqualWidthHeight(int nType);
    public abstract void ICellMergeSeparate(int nType, int nRow, int nCol);
    public abstract void ICellStyle(int nStyle);
    public abstract void IChangeCase(int nType);
    /**
     * Three-argument form; the four-argument overload on the next line adds nOption.
     */
    public abstract void IChangeScreen(int nType, int nWidth, int nHeight);
    public abstract void IChangeScreen(int nType, int nWidth, int nHeight, int nOption);
    public abstract void IChangeViewMode(int nMode, int nWidth, int nHeight, int nZoom, int nX, int nY);
    public abstract void ICharInput();
    /**
     * Three-argument form; the next overload adds nOption.
     */
    public abstract void ICharInsert(int nType, int nCharCode, int nLength);
    public abstract void ICharInsert(int nType, int nCharCode, int nLength, int nOption);
    public abstract void IChartDataBorderModify();
    public abstract void IClose();
    public abstract void ICloseMFile(int nFile);
    public abstract void ICreateTable(int nRow, int nCol, int nColor, int nStyle, boolean bTitle);
    public abstract void IDeletePenDataForFreeDraw();
    public abstract void IDeletePenDataForSlideShow();
    public abstract void IDrawExtBitmap(int nPage, int nWidth, int nHeight);
    public abstract int IExistPenData();
    public abstract boolean IExistPenDataForViewTogether();
    public abstract void IFlick(int nVelocityX, int nVelocityY);
    public abstract int IGetAnimationSeqCount();
    public abstract int IGetAnimationSeqTotalCount();
    public abstract int IGetApplyCellCount();
    public abstract int IGetBWPChartStyle();
    public abstract EV.BWP_GRAP_ATTR_INFO IGetBWPGrapAttrInfo_Editor();
    public abstract EV.BWP_OP_INFO IGetBWPOpInfo_Editor();
    public abstract EV.BWP_SPLITCELL_MAXNUM IGetBWPSplitCellMaxNum_Editor();
    public abstract int IGetBookmarkCount_Editor();
    public abstract String IGetBookmarkInfo_Editor(int nIndex);
    public abstract String IGetCaretAfterString(int nLength);
    public abstract String IGetCaretBeforeString(int nLength);
    public abstract int IGetCellMarkRectInfo(short[] rectInfo, int nSize);
    public abstract int IGetCellType();
    public abstract EV.WORD_CHANGES_DATA IGetChangesContentInfo(int nIndex);
    public abstract boolean IGetChartBorder(int nType);
    public abstract int IGetChartEffect();
    public abstract int IGetChartStyleInfo();
    public abstract EV.CHART_STYLE_LIST_INFO IGetChartStyleListInfo();
    public abstract int IGetColumn();
    public abstract String IGetCommentText();
    public abstract int IGetCompatibilityModeVersion();
    public abstract EV.CONFIG_INFO IGetConfig();
    public abstract int IGetCurFrameCaptionFormatType(String strCaption);
    public abstract int IGetCurrentSheetIndex();
    public abstract boolean IGetCurrentTableMaxRowColInfo_Editor(int[] rowCol);
    public abstract int IGetDocType();
    public abstract EV.DRAW_CELLLINE IGetDrawCellLineProperty();
    public abstract long IGetEditStauts_Editor();
    /**
     * Abstract and, in this class, unrelated to mEditorMode, which IGetEditorMode_Editor returns.
     */
    public abstract int IGetEditorMode();
    public abstract String IGetEncryptedData();
    public abstract int IGetFontStyle();
    public abstract EV.SHEET_FORMAT_INFO IGetFormatInfo();
    public abstract EV.FRAME_DETECTION_AREA IGetFrameDetectionArea();
    public abstract EV.DRAW_GRADIENTCOLOR_INFO IGetGradientDrawColorInfo(EV.DRAW_GRADIENTCOLOR_INFO colorInfo);
    public abstract EV.HEADER_FOOTER_OPTION IGetHeaderFooterOption(int nType);
    public abstract EV.HEADER_FOOTER_TEMPLATE IGetHeaderFooterTemplate(int nType);
    public abstract int IGetLengthMFile(int nFile);
    public abstract int IGetObjectType(int nX, int nY);
    public abstract boolean IGetPPTChartBorder(int nType);
    public abstract String IGetPPTMasterLayoutName(int nMaster, int nLayout);
    public abstract int IGetPenType();
    public abstract int IGetPolygonAnnotInfo(short[] points, int nSize);
    public abstract EV.PROPERTIES IGetProperties();
    public abstract int IGetRefNoteStatus();
    public abstract void IGetRulerbarImage(int nWidth, int nHeight);
    public abstract void IGetRulerbarPgInfo(EV.RULERBAR_PAGE_INFO pageInfo);
    public abstract EV.SCREEN_INFO IGetScreenPos();
    public abstract EV.SCROLLINFO_EDITOR IGetScrollInfo_Editor();
    public abstract int IGetSectionDocumentInfo();
    /**
     * The no-argument form and the overload taking nSection are separate abstract methods.
     */
    public abstract EV.SECTION_INFO IGetSectionInfo();
    public abstract EV.SECTION_INFO IGetSectionInfo(int nSection);
    public abstract Bitmap IGetSelectedFrameBitmap();
    public abstract String IGetSeparateMarkString_Editor();
    public abstract int IGetSheetCount();
    public abstract int IGetSheetDateFormatCodeCount(int nLocale, int nType);
    public abstract String[] IGetSheetDateFormatCodeList(int nLocale, int nType);
    public abstract EV.SHEET_EDIT_CFS_INFO IGetSheetEditCF();
    public abstract void IGetSheetInfo(EV.SHEET_INFO sheetInfo, int nSheet);
    public abstract String[] IGetSheetNameList();
    public abstract EV.SHEET_PROTECT_OPTION IGetSheetProtection();
    public abstract void IGetSheetScrollInfo_Editor(EV.SHEET_SCROLLINFO_EDITOR scrollInfo);
    public abstract int IGetSheetTextboxRectInfo(int[] rect);
    public abstract int IGetSheetTimeFormatCodeCount(int nLocale);
    public abstract String[] IGetSheetTimeFormatCodeList(int nLocale);
    public abstract int IGetSlideLayout(int nPage);
    public abstract String IGetSlideNoteString_Editor(int nPage);
    public abstract EV.SLIDE_TRANSITION_INFO IGetSlideShowEffect(int nPage);
    public abstract String IGetSlideShowVideoInfo(int nX, int nY, Rect rect);
    public abstract int IGetSlideVideoInfo(int nX, int nY, boolean bPlay);
    public abstract EV.SUMMARY_DATA IGetSummaryData();
    public abstract int IGetTableCntInSelection();
    public abstract EV.TABLE_GUIDES IGetTableGuides();
    public abstract EV.TABLE_STYLE_INFO IGetTableStyleInfo();
    public abstract int IGetTextMarkRectInfo(short[] rectInfo, int nSize);
    public abstract void IGetTextToSpeachString(int nMode);
    public abstract int IGetThemeFormat();
    public abstract int IGetTopRedoDataInfo();
    public abstract int IGetTopUndoDataInfo();
    public abstract EV.WORD_CHANGES_TRACK_MODE IGetTrackChangesModeInfo();
    public abstract int IGetUseFontCount();
    public abstract String[] IGetUseFontNames();
    public abstract void IGetVideoRect(Rect rect);
    public abstract int IGetViewOption();
    public abstract EV.WATERMARK IGetWatermark();
    public abstract EV.WORDBORDER IGetWordBorder(int nType);
    public abstract EV.WORD_SHADING_INFO IGetWordShadingInfo(int nType);
    public abstract String IGetWrongSpell(int nX, int nY);
    public abstract void IImageInsert(String strPath, Bitmap bitmap, int nWidth, int nHeight, boolean bReplace, boolean bOriginalSize, int nX, int nY);
    public abstract void IIndentation(int nType);

    /**
     * Delegates directly to Native.IInitInterfaceHandle and returns its value. No InterfaceBundle
     * is registered, so SetInterfaceHandleAddress neither saves nor restores Ev for this handle
     * until a bundle for it is added to InterfaceVector.
     */
    public int IInitInterfaceHandleAddress()
    {
    	return Native.IInitInterfaceHandle();
    }

    public abstract void IInputChar(int nCharCode);
    public abstract void IInsertString(String strText, int nLength, int nOption);
    public abstract void IInsertTextBox(boolean bVertical, boolean bInsert);
    public abstract int IIsItalicAttr();
    public abstract boolean IIsNextEffect();
    public abstract int IIsPenDataForFreeDraw();
    public abstract int IIsPenDataForSlideShow();
    public abstract boolean IIsPossibleToDeleteRow();
    public abstract int IIsSlideVideo(int nX, int nY);
    public abstract boolean IIsWaiting();
    public abstract boolean IIsWaitingStatus();
    public abstract void ILoadMFileData(String strPath);
    public abstract void ILoadThumbnailPreview(EV.THUMBNAIL_DATA thumbnailData);
    public abstract void IMediaInsert(String strPath, Bitmap bitmap, int nWidth, int nHeight, boolean bReplace, String strMediaPath, boolean bOriginalSize, boolean bIsVideo);
    public abstract void IMovePage(int nFromPage, int nToPage);
    public abstract void INewDocument(String strPath, int nWidth, int nHeight, int nLocale, int nType, int nOrientation, int nOption,
    		String strTempPath, String strBookmarkPath, boolean bFlag, int nFlag1, int nFlag2, int nFlag3);
    public abstract void INumberingSetValue(boolean bContinue, boolean bRestart, boolean bSetValue, int nValue);
    public abstract void IOpen(String strPath, int nWidth, int nHeight, int nLoadMode, int nLocale, int nOption, String strBookmarkPath, String strPassword);
    public abstract void IOpenEx(String strPath, String strPassword, String strBookmarkPath, int nOption, String strTempPath);
    public abstract int IOpenMFile(String strPath, String strMode);
    public abstract void IPivotScreen(int nOrientation, int nWidth, int nHeight);
    public abstract void IPopupOffset(int nType, int nX, int nY, int nWidth, int nHeight);
    public abstract void IRangeInputStart(boolean bStart);
    public abstract void IRangeInputStartSetRange(boolean bStart, String strRange);
    public abstract void IRangeInputStop();
    public abstract void IReDraw();
    public abstract int IReadMFile(int nFile, byte[] buffer);
    public abstract void IRedoUndo(int nType);
    public abstract void IReleaseMFileManager();
    public abstract void IRemoveMFile(String strPath);
    public abstract void IReplaceWrongSpell(String strWrong, String strReplace);
    public abstract void IRotateFrame(int nAngle);
    public abstract void ISPLSetForceLock();
    public abstract void ISaveDocument(String strPath, int nOption);
    public abstract void ISaveMFile(String strPath, boolean bOverwrite);
    public abstract void IScroll(int nType, int nDistance, int nX, int nY, int nOption);
    public abstract void IScrollAndFitToWidth(int nType, int nX, int nY);
    public abstract void ISearchStart(String strFind, int nMatchCase, int nWholeWord, int nDirection, int nHighlight, int nStart, int nOption1, int nOption2, int nOption3);
    public abstract void ISearchStop();
    public abstract int ISeekMFile(int nFile, int nOffset, int nOrigin);
    public abstract void ISeekStart(int nType, int nX, int nY, String strValue, int nOption1, int nOption2, int nOption3, int nOption4, int nOption5, int nOption6);
    public abstract void ISelectAll();
    public abstract void ISetAnimation(int nPage, int nObjectIndex, int nFrameIndex, int nTypeId, int nEffeciveId, int nDirectionId, int nDurationId, int nDelayId,
    		int nRepeatId, int nTriggerId, int nBridgeId, int nCueSoundId, int nStyle, int nColorId, int nBackgroundId);
    public abstract void ISetChartBorder(int nType, boolean bBorder, boolean bApply);
    public abstract void ISetColumn(int nColumn, int nOption);
    public abstract boolean ISetDocAuthor(String strAuthor);
    public abstract void ISetDrawCellLineProperty(int nType, int nStyle, int nColor, int nWidth, boolean bEnable);
    public abstract void ISetFillColor(int nColor);
    public abstract void ISetFontAttribute(EV.FONT_INFO fontInfo);
    public abstract void ISetFontStyle(int nStyle);
    public abstract void ISetFrameDetectionArea(EV.FRAME_DETECTION_AREA area);
    public abstract void ISetFrameGroup(int nType);
    public abstract void ISetGuides(int nType, boolean bShow);
    public abstract void ISetHeaderFooterEdit(int nType, int nPage, int nOption);
    public abstract void ISetHeaderFooterNavigation(int nType);
    public abstract void ISetHeaderFooterOption(EV.HEADER_FOOTER_OPTION option);
    public abstract void ISetHeaderFooterTemplate(int nType, int nIndex, int nOption);
    /**
     * Abstract. The base class never writes mHeapSize, so whether this call updates that field is
     * up to the subclass.
     */
    public abstract void ISetHeapSize(int nSize);
    public abstract void ISetLineShape(int nType, int nWidth, int nColor, int nStyle);
    public abstract void ISetMarkingByPen(Rect rect);
    public abstract void ISetMemoIconSize(int nSize);
    public abstract void ISetMemoView(int nMode, int nX, int nY);
    public abstract void ISetMultiSelect(int nMode);
    public abstract void ISetObjPos(int nPosition);
    public abstract void ISetObjResize(int nWidth, int nHeight);
    public abstract void ISetObjTextEdit();
    public abstract void ISetObjectAttribute(int nType, int nFillColor, int nLineColor, int nLineWidth, int nLineStyle, int nTransparency,
    		int nShadow, int nX, int nY, int nOption, boolean bApply);
    public abstract void ISetPPTChartBorder(int nType, boolean bBorder, boolean bApply);
    public abstract void ISetPPTSlideGLSync(boolean bSync);
    public abstract void ISetPageMode(int nMode);
    public abstract void ISetPaperInfo(int nType, EV.PAPER_INFO paperInfo);
    public abstract void ISetParaAttribute(EV.PARAATT_INFO paraInfo);
    public abstract void ISetPenPosition(int[] xs, int[] ys, int[] times, int[] pressures, int nCount);
    public abstract void ISetPenTransparency(int nTransparency);
    public abstract void ISetPrintEx(EV.PRINT_INFO printInfo);
    public abstract void ISetRefNote(int nType, int nOption);
    public abstract void ISetReplace(String strFind, int nMatchCase, int nWholeWord, int nDirection, String strReplace, int nReplaceAll, int nStart, int nOption1, int nOption2);
    public abstract void ISetScreenMode(int nMode);
    public abstract void ISetShadowStyle(int nStyle);
    public abstract void ISetShapeStyleThumbnailListener(EvListener.ShapeStyleThumbnailListener listener);
    public abstract void ISetSheetEditCF(EV.SHEET_EDIT_CFS_INFO cfInfo);
    public abstract void ISetSheetProtection(EV.SHEET_PROTECT_OPTION option);
    public abstract void ISetSlideAnimationAdd(int nPage, int nObjectIndex, int nFrameIndex, int nTypeId, int nEffeciveId, int nDirectionId, int nDurationId, int nDelayId,
    		int nRepeatId, int nTriggerId, int nBridgeId, int nCueSoundId, int nStyle, int nColorId, int nBackgroundId);
    public abstract void ISetSlideHide(int nPage, boolean bHide);
    public abstract void ISetSlideShowEffect(int nPage, int nEffect, int nDirection, int nSpeed, int nDuration, int nAdvance, int nApplyAll);
    public abstract void ISetSummaryData(int nType, String strTitle, String strAuthor, String strSubject);
    public abstract void ISetTableInfo(int nType, String strValue, int nRow, int nCol);
    public abstract void ISetTableSelection(int nRow, int nCol);
    public abstract void ISetTableStyleInfo(int nStyle, int nColor, int nOption);
    /**
     * SetInterfaceHandleAddress calls this with the target bundle's temp path and handle. That
     * path is null for a bundle whose setTempPath was never called, so implementations can receive
     * null here.
     */
    public abstract void ISetTempPath(String strPath, int nHandle);
    public abstract void ISetTemplateShape(int nType, int nIndex);
    public abstract void ISetTrackChangesMode(boolean bEnable, int nMode);
    public abstract void ISetTrackMarkupShowState(boolean bShow, int nMode);
    public abstract void ISetViewMode(int nMode);
    public abstract boolean ISetWatermark(EV.WATERMARK watermark);
    public abstract boolean ISetWordBorder(EV.WORDBORDER border);
    public abstract void ISetWordShadingInfo(EV.WORD_SHADING_INFO shadingInfo);
    /**
     * Takes eleven ints in a fixed order; as with the other long int parameter lists here, a
     * swapped argument still compiles.
     */
    public abstract void ISetZoom(int nType, int nZoom, int nX, int nY, int nWidth, int nHeight, int nOption1, int nOption2, int nOption3, int nOption4, int nOption5);
    public abstract void ISheetClear(int nType);
    public abstract void ISheetFilterCommand(int nCmd, int nColumn, int nType, String[] items, int nCount);
    public abstract boolean ISheetFilterStateIsChangedByCommand();
    public abstract void ISheetFocus();
    public abstract void ISheetFormat(EV.SHEET_FORMAT format);
    public abstract void ISheetFunction(int nFunction);
    public abstract int ISheetGetColumnDefaultWidth();
    public abstract int ISheetGetPrintTotalPage(int nOption);
    public abstract boolean ISheetGetSortKeyInfo(short[] keyInfo);
    public abstract boolean ISheetGetSortKeyInfoExtend(EV.SORTING_INFO sortingInfo);
    public abstract void ISheetGoToCell(String strCell, boolean bSelect);
    public abstract void ISheetInputField(int nField);
    public abstract void ISheetInsertCell(int nType, int nOption);
    public abstract void ISheetInsertColumns(int nType, int nColumn, int nCount);
    public abstract void ISheetInsertCommentText(String strComment);
    public abstract void ISheetInsertRows(int nType, int nRow, int nCount);
    public abstract boolean ISheetIsClipboardData();
    public abstract boolean ISheetIsExistFilterState();
    public abstract boolean ISheetIsObjClicked();
    public abstract boolean ISheetIsSameObjSelected();
    public abstract boolean ISheetIsTextBox();
    public abstract void ISheetMerge();
    public abstract void ISheetOpenViewModeChange(int nMode, int nWidth, int nHeight, int nZoom, int nX, int nY);
    public abstract void ISheetPivotItemFilterCommand(int nCmd, boolean[] checkedItems);
    public abstract void ISheetRemoveHyperlink(short nType);
    public abstract void ISheetSetAlignment(int nHorizontal, int nVertical, int nIndent, boolean bApply);
    public abstract void ISheetSetColumnDefaultWidth(int nWidth);
    public abstract void ISheetShowHideRowCol(int nType, int nShow, int nOption);
    public abstract void ISheetSort(int nKey, int nOrder, int nType, int nOption);
    public abstract void ISheetSortExtend(EV.SORTING_INFO sortingInfo);
    public abstract void ISheetWrap(boolean bWrap);
    public abstract void ISlideManage(int nCmd, int nPage, int nCount, int nTarget, int nOption, EV.PPTSLIDE_PAGE_LIST pageList);
    public abstract void ISlideNote(int nCmd, int nPage, int nOption);
    public abstract void ISlideNoteInput(int nPage, String strNote, int nLength);
    public abstract void ISlideObjInsert(int nType, int nX, int nY);
    public abstract void ISlideObjStart(int nType, int nX, int nY);
    public abstract void ISlideObjStartEx(int nType, int nX, float fScale, int nY);
    public abstract void ISlideShowEnd(int nPage, int nWidth, int nHeight, int nX, int nY, int nOption, boolean bKeep);
    public abstract void ISlideShowHideCheck();
    /**
     * Three-argument ISlideShowPlay, distinct from the one-argument form declared earlier.
     */
    public abstract void ISlideShowPlay(int nPage, int nDirection, int nOption);
    public abstract void ISlideShowStart(int nWidth, int nHeight, int nPage, int nX, int nY, int nOption, boolean bFromCurrent);
    public abstract void ISpellCheckScreen(boolean bEnable);
    public abstract int ISpellCheckWrongList(String[] words, int[] pages, int[] starts, int[] lengths, int[] xs, int[] ys, int[] widths,
    		int[] heights, int nCount, int nOption);
    public abstract void ITablePenCmd(int nCmd, boolean bEnable, int nX1, int nY1, int nX2, int nY2, int nColor, int nWidth);
    public abstract int ITellMFile(int nFile);
    public abstract void ITimer();
    public abstract void ITransferFromMFile(int nFile, int nOffset, int nLength, int nOption);
    public abstract void ITransferToMFile(int nFile, int nOffset, int nLength, int nOption);
    public abstract void ITruncateMFile(int nFile, int nLength);
    public abstract int IWriteMFile(int nFile, byte[] buffer, int nLength);
    public abstract int IsInsertBookmark_Editor();
    public abstract int IsStartOfSentence_Editor();
    public abstract int IsWebMode();

    /**
     * Releases the handle only on the native side. Any matching InterfaceBundle stays in
     * InterfaceVector and can still be found by the search helpers.
     */
    public void deleteInterfaceHandle(int nInterfaceHandle)
    {
    	Native.IDeleteInterfaceHandle(nInterfaceHandle);
    }

    /**
     * Returns whatever EvNative.GetFontFileList produces, with nothing cached in this class.
     */
    public String[] getFontFileList()
    {
    	return Native.GetFontFileList();
    }

    /**
     * Queries the native side on every call; this is the handle SetInterfaceHandleAddress treats
     * as the outgoing one.
     */
    public int getJNIInterfaceHandleValue()
    {
    	return Native.IGetInterfaceHandleValue();
    }

    /**
     * Returns only the stored field. It can differ from getJNIInterfaceHandleValue because neither
     * one updates the other.
     */
    public int getNativeInterfaceHandle()
    {
    	return mNativeInterfaceHandle;
    }

    /**
     * Package-private view of mbInit: false at construction, true after OnInitComplete, and false
     * again after OnFinalizeComplete.
     */
    boolean isInit()
    {
    	return mbInit;
    }

    /**
     * Maps true to 1 and false to 0, so focusActiveCell holds only those two values when written
     * this way.
     */
    public void setFocusActiveCell(boolean bFocus)
    {
    	focusActiveCell = bFocus ? 1 : 0;
    }

    /**
     * Only stores the value. Native.ISetInterfaceHandle is not called, and the bundle lookups
     * never consult this field.
     */
    public void setNativeInterfaceHandle(int mNativeInterfaceHandle)
    {
    	this.mNativeInterfaceHandle = mNativeInterfaceHandle;
    }

    /**
     * Abstract; the subclass decides how the Runnable is kept and when it runs relative to
     * OnTimerStop.
     */
    public abstract void setNextRunOnTimerStop(Runnable runnable);
}
