/*
 * Bridges a native document engine and the Java UI through one shared instance. A static
 * initializer loads the native libraries, the private constructor builds a list of font file paths
 * and then starts the engine with IBeginNative, and both getInstance overloads hand out that same
 * object to an editor or a preview interface. The native-to-Java callbacks in the middle section
 * mostly forward their arguments to listener objects registered through the set methods, and
 * return null, zero or an empty value when no listener is set. Many drawing callbacks first pull
 * config, screen, scroll and caret state from the engine into the editor interface's EV objects,
 * so the listener reads current values. The native declarations form the Java-to-native command
 * surface, and the buffer-file methods route engine file I/O to the FileIo held in the shared
 * settings.
 */
package com.privenex.office.evengine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;

import com.privenex.base.DebugLog;
import com.privenex.config.AppPaths;
import com.privenex.common.ExportSettings;
import com.privenex.engine.BitmapDrawer;
import com.privenex.engine.DocumentPageSource;
import com.privenex.engine.EngineSession;
import com.privenex.engine.ThumbnailSource;
import com.privenex.engine.RenderEngine;
import com.privenex.engine.SheetEngine;
import com.privenex.engine.EditorExtension;
import com.privenex.engine.EditorBase;
import com.privenex.engine.DocumentWriter;
import com.privenex.util.FileNameUtil;
import com.privenex.office.license.LicenseManager;
import com.privenex.porting.MdmVendor;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.porting.SecureFileTree;
import com.privenex.sdk.SettingsHolder;
import com.privenex.sdk.FileIo;
import com.privenex.sdk.FileMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * There is one object per process: m_oInstance holds it, and mInterface, mInterfacePrev and
 * mContext are static. Switching between editor and preview therefore replaces these shared
 * references for every caller instead of creating a second engine, and any listener set on the
 * instance stays until it is replaced or cleared.
 */
public class EvNative implements E.EV_GUI_EVENT
{
	private String			LOG_CAT = "EvNative";
	/**
	 * Both helpers come from static getters in the constructor, so they are in place before the
	 * engine is started there.
	 */
	private EvCodeConversion mEvCodeConversion = null;
	private EvImageUtil 	mEvImageUtil = null;
	
	/**
	 * Absolute font file paths in search order, filled once by MakeSystemFontFileNames during
	 * construction. GetFontFileList returns this same array object and not a copy.
	 */
	private String[] 		mSystemFontFilePaths = null;
	
	
	/**
	 * Created on the first getInstance call of either overload and kept for the life of the
	 * process; no method in this class sets it back to null.
	 */
	private static EvNative		m_oInstance	= null;
	/**
	 * Replaced on each editor getInstance call. Callbacks such as OnDrawBitmap, OnLoadComplete,
	 * OnInitComplete and OnFinalizeComplete dereference it directly, so an editor interface must
	 * exist before the engine raises them.
	 */
	private static EvInterface	mInterface = null; 			// Editor
	/**
	 * Set by the preview getInstance path. While it is null, the preview timer callbacks do
	 * nothing.
	 */
	private static EvInterfacePrev mInterfacePrev = null;	// Preview
	/**
	 * Assigned only when the editor overload creates the instance. A later call with another
	 * Context does not replace it, and it stays null if the preview overload created the instance.
	 */
	private static Context 	mContext = null;
	
	///////////////////////////////////////////////////////////////////////
	// Listener
	///////////////////////////////////////////////////////////////////////
		
	private DocumentWriter 	mWordListener = null;		// Word Editor
	/**
	 * The engine-facing listeners are set only by setSheetListener, setViewListener and
	 * setWordListener. Each of those always overwrites mBaseListener, mDrawListener, mViewListener
	 * and mEditListener together, so the most recent set call decides which objects receive page,
	 * drawing and session callbacks.
	 */
	private SheetEngine		mSheetListener = null;
	private EditorBase		mViewListener = null;
	/**
	 * Never assigned directly. Each set method derives it from the view listener, keeping that
	 * object only when it is also an EngineSession and storing null otherwise.
	 */
	private EngineSession		mEditListener = null;
	/**
	 * setSheetListener and setWordListener also store the sheet or word listener here, so those
	 * listener types act as DocumentPageSource. GetChartThumbnailBitmap, OnGetResStringID,
	 * OnPrintMode and OnPrintedCount read this field.
	 */
	private DocumentPageSource	mBaseListener = null;
	/**
	 * The tile, region, release and hit-test methods call methods that exist only on RenderEngine,
	 * so those features work only when the registered drawer is a RenderEngine.
	 */
	private BitmapDrawer		mDrawListener = null;
	/**
	 * Set only through setMobileViewListener and cleared by setClearListener. It serves the two
	 * mobile view callbacks.
	 */
	private ThumbnailSource  mMobileViewListener = null;
	/**
	 * setClearListener does not clear this field, so a print listener survives a listener reset
	 * until SetPrintListener replaces it.
	 */
	private EvListener.PrintListener mPrintListener = null;
	
	/**
	 * SetListener replaces the word, slide and PDF viewer listeners in one call, so passing null
	 * for any of them clears it.
	 */
	private EvListener.WordEditorListener mEvWordListener = null;	// Word Editor	
	private EvListener.PptEditorListener	  mEvPptListener = null;	// Ppt Editor
	/**
	 * When set, it takes precedence over mEVThumbListener in GetThumbnailBitmap and over
	 * mViewListener in OnEditCopyCut.
	 */
	private EvListener.PdfViewerListener	  mEvPdfViewerListener = null;
	/**
	 * Only SetPdfAnnotListener assigns it, and setClearListener leaves it in place.
	 */
	private EvListener.PdfAnnotListener	  mEvPdfAnnotListener = null;
	private EvListener.PdfWidgetListener	  mEvPdfWidgetListener = null;
	
	/**
	 * Receives the preview bitmap and exit callbacks. Unlike the editor listeners,
	 * setClearListener does not clear it.
	 */
	private EvListener.PreviewListener	  mPvListener = null;
	
	/**
	 * OnDrawThumbnailBitmap notifies this listener even when a PDF viewer listener is also set.
	 * GetThumbnailBitmap, in contrast, asks it only when no PDF viewer listener exists.
	 */
	private EvListener.ThumbnailListener  mEVThumbListener = null;
	/**
	 * OnGetThumbnailPreviewBitmap chooses between the shape and cell style thumbnail listeners by
	 * the type code the engine passes.
	 */
	private EvListener.ShapeStyleThumbnailListener  mEvShapeThumbListener = null;
	private EvListener.CellStyleThumbnailListener mEvCellThumbListener = null;

	// Load the native libraries from the configured folder, or from the default library path.
	static
	{
		// Runs once, when the class is first loaded and before any instance exists. If a library
		// fails to load, the UnsatisfiedLinkError surfaces here and the class cannot be used to
		// build an EvNative.
		String libPath = MdmVendorPolicy.getLibraryPath();
		if (libPath != null)
		{
			// Adds a trailing slash, so "dir" and "dir/" both give "dir/name". System.load needs a
			// full file path, unlike loadLibrary.
			if (!libPath.endsWith("/"))
				libPath = libPath + "/";
			// With a configured folder, four library files are loaded one by one in this order.
			// The crypto library is loaded first in both branches.
			System.load(libPath + "libcrypto.so");
			System.load(libPath + "libEX_Engine7.so");
			System.load(libPath + "libpolarisoffice7.so");
			System.load(libPath + "libpolarisofficeSDK.so");
		}
		else
		{
			// loadLibrary takes a bare name and lets the platform map it to a lib-prefixed .so
			// file on the app's library path, so only two names are given here.
			System.loadLibrary("crypto");
			System.loadLibrary("polarisofficeSDK");
		}
	}
	
	/**
	 * Runs once per process, from whichever getInstance overload is called first. Exactly one of
	 * oInterface and oInterfacePrev is non-null, depending on which overload called it.
	 */
	private EvNative(final EvInterface oInterface, final EvInterfacePrev oInterfacePrev, final String path)
	{
		// Both static interfaces are still unset here, because getInstance assigns them only after
		// an instance already exists.
		assert mInterface == null;
		assert mInterfacePrev == null;

		// The interfaces are stored before the engine is started below, so they are already in
		// place when IBeginNative runs.
		mInterface = oInterface;
		mInterfacePrev = oInterfacePrev;
		mEvCodeConversion = EvCodeConversion.getCodeConversion();
		mEvImageUtil = EvImageUtil.getEvImageUtil();
		
		// The font list is built before the engine is started. Once construction completes,
		// GetFontFileList therefore never returns null.
		MakeSystemFontFileNames();
		
		// path is the app data folder on the editor path, or the caller's path on the preview
		// path. The temp path is passed as null, and the NEON probe result is passed to the engine
		// as its third argument.
		EvNative.this.IBeginNative(path, null,getInfo());

	}
	
	// Checks whether the CPU supports NEON.
	static boolean getInfo() 
	{ 
        // Collects the ABI line and the whole of /proc/cpuinfo into one buffer, then searches it
        // for the lowercase text "neon". The search is case-sensitive, so the same word in
        // uppercase gives false.
        StringBuffer sb = new StringBuffer();
        sb.append("abi: ").append(Build.CPU_ABI).append("\n"); 
        // When the file is missing, only the ABI line is searched.
        if(new File("/proc/cpuinfo").exists()) 
        {
                try    
                { 
                        BufferedReader br = new BufferedReader(new FileReader(new File("/proc/cpuinfo")));
                        String aLine; 
                        while((aLine = br.readLine()) != null) 
                        { 
                                sb.append(aLine + "\n"); 
                        }
                        br.close(); 
                }
                catch(IOException e) 
                { 
                	// A read error is only printed. Lines read before the error still count toward
                	// the search.
                	e.printStackTrace();
                } 
        } 
        return (sb.toString().contains("neon")); 
    }	
	
	
	
	/**
	 * On later calls only the editor interface is swapped. The Context and data folder from the
	 * first call stay in effect, and neither the constructor nor IBeginNative runs again.
	 */
	static EvNative getInstance(final EvInterface oInterface,final Context oContext )
	{
		if(m_oInstance != null)
			mInterface = oInterface;
		else
		{
			mContext = oContext;
			// On first creation, the application's data directory becomes the engine's data path.
			m_oInstance = new EvNative(oInterface, null, oContext.getApplicationInfo().dataDir);
		}
		return m_oInstance;
	}
	
	/**
	 * The preview entry point creates the engine with the given path on the first call only. After
	 * that, path is ignored, only mInterfacePrev is replaced, and mInterface keeps its value. If
	 * this overload creates the instance, mContext stays null, and a later editor getInstance call
	 * does not set it.
	 */
	static EvNative getInstance(final EvInterfacePrev oInterfacePrev, final String path)
	{
		if(m_oInstance == null)
			m_oInstance = new EvNative(null, oInterfacePrev, path);
		else
			mInterfacePrev = oInterfacePrev;
		
		return m_oInstance;
	}
	
	private void MakeSystemFontFileNames()
	{
	    // Font name patterns searched in /system/fonts.
 	   final String FontName8[] = {
 			  "HanumanNew"
 			 ,"udgothic-regular"
 			 , "udgothic-italic"
 			 ,"nanum"
 			 ,"samsung"
 			 ,"Roboto-Regular"
 			 ,"NotoSans"
 			 ,"droids"
 			 ,"droidnask"
 			 ,"lohit"
 			 ,"thai"
 			 ,"gp"
 			 ,"arab"
 			 ,"emoji"
 			 ,"DroidSans"
 			 ,"MTLmr3m" };
 	   
    	// family_array holds the vendor paths followed by the matched system fonts. Emoji fonts
    	// are collected separately so they can be appended after all the others.
    	List<String> family_array = new ArrayList<String>();
    	List<String> family_array_emoji = new ArrayList<String>();

    	// Tracks the largest size seen so far in each list. A file moves to the front only when it
    	// beats this value, so only the head is ordered. For example, sizes 100, 50, 200 give the
    	// order 200, 100, 50, but sizes 50, 100, 80 give 100, 50, 80.
    	long big_fontsize = 0;
    	long big_fontsize_emoji = 0;
    	
    	File full_folder = new File ("/system/fonts/");
    	// listFiles returns directory entries in no guaranteed order, so everything except the
    	// front entry follows the file system's listing order.
    	File[] font_file_arr =  full_folder.listFiles();
    	int length = font_file_arr.length;
    	int msize = 0;
    	int idx =0; 
        // Vendor font paths, when present, are added first and counted in msize. Later front
        // insertions then land just after them instead of before them.
        String [] safeFontPath = MdmVendorPolicy.getStringArrayP();

    	if (safeFontPath != null){
    		msize = safeFontPath.length;
    		for (idx = 0 ; idx < msize; idx++)
    			family_array.add( safeFontPath[idx] );
    	}
    	for (int i = 0; i <  length; i++){
    		// The name is lowercased once here. The substring tests below compare against
    		// lowercase text, and the regex patterns add (?i) to handle the mixed-case entries.
    		String filemame = font_file_arr[i].getName().toLowerCase();
    		  	
    		/* bold 파일 제외 */
    		if (filemame.contains("bold")
    			||	filemame.contains("lindseyforsamsung-regular")) 
    			continue;
    		
    		// File.length returns 0 for a file it cannot read. Zero never beats the starting
    		// maximum of 0, so such a file is appended instead of moved to the front.
    		long fsize =  font_file_arr[i].length();
    		
			// Emoji-named files go only to the emoji list and never reach the pattern loop below.
			if (filemame.contains("emoji") )
			{
				if (font_file_arr[i].getAbsolutePath() != null)
	        	{
	        		if (big_fontsize_emoji < fsize) 
	        		{	/* 큰 파일을 top으로 */
	               		family_array_emoji.add(0, font_file_arr[i].getAbsolutePath());
	             		big_fontsize_emoji = fsize;
	      		 	} else {
	      		 		family_array_emoji.add(font_file_arr[i].getAbsolutePath());
	        		}
	        	}
			}
			else 
 			{
				for (int j = 0; j < FontName8.length; j++){
	        		// Each pattern is wrapped as (?i).*name.*, which is a case-insensitive
	        		// substring match over the whole name. Without (?i), entries such as
	        		// HanumanNew or Roboto-Regular could never match the lowercased file name.
	        		String sTempFontName = "(?i).*" + FontName8[j] + ".*";
	        		if (filemame.matches(sTempFontName))
	        		{
	        			if (font_file_arr[i].getAbsolutePath() != null)
	                	{
	                		if (big_fontsize < fsize) 
	                		{	/* 큰 파일을 top으로 */
	                			// Inserting at index msize keeps the vendor paths at the head.
	                			// With two vendor paths, a new largest font goes to index 2 and
	                			// shifts the earlier system fonts back by one.
	                			family_array.add(0+msize, font_file_arr[i].getAbsolutePath());
	                			big_fontsize = fsize;
	               		 	} else {
	               		 		family_array.add(font_file_arr[i].getAbsolutePath());
	                		}
	                	}
	        		}
				}
     		}
    	}
    	
    	// emoji 폰트는 목록 뒤에 붙인다.
    	int tmpfontsize = family_array.size();
		// Adding at tmpfontsize + eindex is the same as appending, so emoji fonts keep their own
		// order, with the largest seen first, after every other font.
		if (family_array_emoji.size() > 0){
			int eindex = 0;
    		for (eindex = 0; eindex < family_array_emoji.size(); eindex ++)
    			family_array.add(tmpfontsize + eindex, family_array_emoji.get(eindex));
    	} 	

		// The extra folder is used only when its listing is non-null and non-empty. Otherwise this
		// branch gives the same array as the branch below.
		if(MdmVendorPolicy.isMobileironDtFlag())
		{
			tmpfontsize = family_array.size();
			int mdmidx= 0;
			int factor = 0;
			// extrafont 폴더의 폰트를 앞에 둔다.
			File mdmFontDir = new File(AppPaths.rootPath+"/extrafont");
			File[] mdm_file_arr =  mdmFontDir.listFiles();
			if(MdmVendorPolicy.isMobileironDtFlag() && mdmFontDir.exists() && mdm_file_arr != null && mdm_file_arr.length > 0){
				mdmidx = mdm_file_arr.length; 
				factor +=mdmidx; 
				// factor is the offset for the collected fonts. For example, with 2 extra files
				// and 5 collected paths the array has 7 slots: the extras at indexes 0 and 1, and
				// the collected paths at 2 to 6.
				mSystemFontFilePaths = new String[tmpfontsize+mdmidx]; 
				for(int i=0; i<mdmidx;i++){ 
					mSystemFontFilePaths[i] = mdm_file_arr[i].getAbsolutePath();  
				}			
			} else { 
				mSystemFontFilePaths = new String[tmpfontsize]; 
				factor = 0; 
			} 
			 
			// factor is 0 when the extra folder is missing or empty, so the collected paths start
			// at index 0.
			for (int i = 0; i < tmpfontsize; i++){ 
				mSystemFontFilePaths[factor + i] = family_array.get(i);  
			} 
			 
		} 
		else
		{ 
	    	// Without the vendor flag, the collected list is copied as it is. With no vendor paths
	    	// and no matching files, the result is a zero-length array, not null.
	    	tmpfontsize = family_array.size();
	        mSystemFontFilePaths = new String[tmpfontsize];

	        for (int i = 0; i < tmpfontsize; i++){
	        	mSystemFontFilePaths[i] = family_array.get(i);
	        }
		}
	}
	
	///////////////////////////////////////////////////////////////////////
	// native -> java
	///////////////////////////////////////////////////////////////////////
	
	private Bitmap GetBitmap(final int nPageIndex, final int nViewIndex, final boolean bTile)
	{
		// Supplies the page bitmap from the draw listener for the given page and view, with the
		// tile flag passed through. Returns null when no draw listener is registered.
		Bitmap retBitmap = null;
		
		if(mDrawListener!=null)
			retBitmap=mDrawListener.getBitmap(nPageIndex, nViewIndex,bTile);
		
		return retBitmap;
	}

	private Bitmap GetBitmapForMobileViewMode(int nWidth, int nHeight)
	{
		// Passes the requested size straight to the mobile view listener's getThumbnail, and
		// returns null without that listener.
		if(mMobileViewListener!=null)
			return mMobileViewListener.getThumbnail(nWidth, nHeight);
		
		return null;
	}

	private Bitmap GetBlockBitmap(int x, int y, int nBlock)
	{
		// Tile requests need a RenderEngine, and nBlock is passed ahead of the coordinates.
		// GetPBlockBitmap and GetNBlockBitmap are fixed forms of this call with blocks 0 and 2.
		if(mDrawListener!=null && (mDrawListener instanceof RenderEngine)){
			Bitmap retBitmap = ((RenderEngine)mDrawListener).getTileBitmap(nBlock, x, y);
			return retBitmap;
		}
		
		return null;
	}
	
	private Bitmap GetChartThumbnailBitmap(int chartindex, int nThumbWidth, int nThumbHeight)
	{
		// The chart thumbnail is served by the page source's getPageBitmap at the thumbnail size.
		if(mBaseListener!=null)
			return mBaseListener.getPageBitmap(nThumbWidth, nThumbHeight);
		
		return null;
	}

  	private Bitmap GetExtBitmap(int nExtBitWid, int nExtBitHei)
  	{
  		Bitmap retBitmap = null;
  		
  		// GetExtBitmap, GetExtHHBitmap and GetExtVHBitmap differ only in the region index 0, 1 or
  		// 2 passed to getRegionBitmap. The matching OnDrawExt callbacks use the same 0, 1 and 2 as
  		// flags, so the two sets must stay paired if either changes.
  		if(mDrawListener!=null && (mDrawListener instanceof RenderEngine))
  			retBitmap=((RenderEngine)mDrawListener).getRegionBitmap( nExtBitWid, nExtBitHei, 0);
  		
  		return retBitmap;
  	}
  	
  	private Bitmap GetExtHHBitmap(int exhhWidth, int exhhHeight)
  	{
  		Bitmap retBitmap = null;
  		
  		if(mDrawListener!=null && (mDrawListener instanceof RenderEngine))
  			retBitmap=((RenderEngine)mDrawListener).getRegionBitmap( exhhWidth, exhhHeight, 1);
  		
  		return retBitmap;
  	}
  	
  	private Bitmap GetExtVHBitmap(int exvhWidth, int exvhHeight)
  	{
  		Bitmap retBitmap = null;
  		if(mDrawListener!=null && (mDrawListener instanceof RenderEngine))
  			retBitmap=((RenderEngine)mDrawListener).getRegionBitmap( exvhWidth, exvhHeight, 2);
  		
  		return retBitmap;
  	}

	private Bitmap GetNBlockBitmap(int x, int y)
	{
		if(mDrawListener!=null && (mDrawListener instanceof RenderEngine)){
			Bitmap retBitmap = ((RenderEngine)mDrawListener).getTileBitmap(2, x, y);
			return retBitmap;
		}
		
		return null;
	}
	
	private Bitmap GetPBlockBitmap(int x, int y)
	{
		if(mDrawListener!=null && (mDrawListener instanceof RenderEngine)){
			Bitmap retBitmap = ((RenderEngine)mDrawListener).getTileBitmap(0, x, y);
			return retBitmap;
		}
		
		return null;
	}
	
	private Bitmap GetPageThumbnailBitmap(int nPagebasePosId, int nThumbWidth, int nThumbHeight)
	{
		// This method always returns null, as do GetPreviewStyleBitmap and GetPrintBitmap, so the
		// engine receives no bitmap from this class for these requests.
		return null;
	}

	private Bitmap GetPreviewStyleBitmap(int width, int height, int index)
	{
		return null;
	}
	
  	private Bitmap GetPrintBitmap(int bitmapwidth, int bitmaphigh)
  	{
  		return null;
  	}

	private int GetShowDocumentContentInfo()
	{
		// The content info value is always 0, while the two mark flags below come from the vendor
		// policy.
		return 0;
	}

	private boolean GetShowDocumentContentInfoCRMarks()
	{
		return MdmVendorPolicy.isShowCRMarks();
	}

	private boolean GetShowDocumentContentInfoCropMarks()
	{
		return MdmVendorPolicy.isShowCropMarks();
	}
	
	private Bitmap GetThumbnailBitmap(int pagenum, int width, int height)
	{
		// The PDF viewer listener takes precedence when both listeners are set. The thumbnail
		// listener is asked only when no PDF viewer listener exists, and the result is null when
		// neither is set.
		if(mEvPdfViewerListener != null)
        	return mEvPdfViewerListener.GetThumbnailBitmap(pagenum,  width,  height);
		else if(mEVThumbListener!=null)
			return mEVThumbListener.GetThumbnailBitmap(pagenum,  width,  height);
		
		return null;
	}

	/**
	 * Starts the engine. It is called once from the constructor with the data folder, a null temp
	 * path and the getInfo result.
	 */
	private native int IBeginNative(String dataDir, String tempPath, boolean bNeon);

	/**
	 * Empty callbacks such as this one receive the engine's notification and do nothing in Java.
	 */
	private void OnBFinalDrawBitmap(int nPage)
	{
	}

	private void OnBookMarkEditorMode()
	{
	}

	private void OnChangeScreenEnd()
	{
	}

	private void OnChartModifyInfo(int nType, int nValue)
	{
	}

	private void OnCloseDoc() {
		
		// Closing a document ends the view listener's session. With no view listener registered,
		// the notification is dropped.
		if(mViewListener!=null)
			mViewListener.endSession();
	}

	private void OnCollaborationControlStatus(int nStatusType)
	{
	}

	private void OnCollaborationRequestContent(int sID, String user, String pContent)
	{
	}

	private void OnCoreNotify(int nNotiType) {
		// The notification type is passed unchanged as the edit mode value.
		if(mViewListener!=null)
			mViewListener.setEditMode(nNotiType);
	}

	private void OnCoreNotify2(int nMode, int nSheetCol)
	{
	}

	private void OnDrawBitmap(int nIndex, int nFlag, int nEditorMode, int nX, int nY, int[] rect)
	{
		// Refreshes configuration, screen position, scroll and caret state from the engine into
		// the editor interface's EV objects before the listener draws, so the listener reads
		// values that match this frame. This requires mInterface to be set.
		IGetConfig(mInterface.EV().getConfigInfo());
		IGetScreenPos(mInterface.EV().getScreenInfo());
		IGetScrollInfo_Editor(mInterface.EV().getScrollInfoEditor());
		IGetCaretInfo(mInterface.EV().getCaretInfoEvent());
		// The editor mode is set only when an EngineSession listener exists, and it is sent
		// through mInterface rather than through the listener.
		if(mEditListener!=null)
			mInterface.ISetEditorMode_Editor(nEditorMode);
		// An index of 65535 skips the listener draw, but the state refresh above still happens.
		// The rect array is passed on exactly as the engine gave it.
		if(mDrawListener!=null && nIndex != 65535)
			mDrawListener.onDrawBitmap(nIndex, nFlag, nX, nY, rect);
	}

	private void OnDrawBitmapForMobileViewMode()
	{
		// Applying the listener's options is the whole response to a mobile view draw.
		if(mMobileViewListener!=null)
			mMobileViewListener.applyOptions();
	}

	private void OnDrawBlockBitmap(int nBlock)
	{
		// Performs the same four-step state refresh as OnDrawBitmap, then only switches the
		// RenderEngine render mode to nBlock. No draw call is made here.
		IGetConfig(mInterface.EV().getConfigInfo());
		IGetScreenPos(mInterface.EV().getScreenInfo());
		IGetScrollInfo_Editor(mInterface.EV().getScrollInfoEditor());
		IGetCaretInfo(mInterface.EV().getCaretInfoEvent());
		if(mDrawListener!=null && (mDrawListener instanceof RenderEngine))
			((RenderEngine)mDrawListener).setRenderMode(nBlock);
	}

	private void OnDrawCollaborationCoworkersSelection()
	{
	}

	private void OnDrawExtBitmap(int nHandle, int[] curRect, int[] exRect)
	{
		// Refreshes only config and caret before drawing. Each int[4] is read as left, top, right,
		// bottom into an android Rect, so both arrays need at least four entries.
		IGetConfig(mInterface.EV().getConfigInfo());
		IGetCaretInfo(mInterface.EV().getCaretInfoEvent());
		Rect curRt = new Rect(curRect[0], curRect[1], curRect[2], curRect[3]);
		Rect exRt = new Rect(exRect[0], exRect[1], exRect[2], exRect[3]);
		((RenderEngine)mDrawListener).drawRegionWithFlags(nHandle, curRt, exRt, 0);
	}

	private void OnDrawExtHHBitmap(int nHandle, int[] curRect, int[] exRect)
	{
		// Identical to OnDrawExtBitmap except that flag 1 is passed to drawRegionWithFlags,
		// matching region index 1 in GetExtHHBitmap.
		IGetConfig(mInterface.EV().getConfigInfo());
		IGetCaretInfo(mInterface.EV().getCaretInfoEvent());
		Rect curRt = new Rect(curRect[0], curRect[1], curRect[2], curRect[3]);
		Rect exRt = new Rect(exRect[0], exRect[1], exRect[2], exRect[3]);
		((RenderEngine)mDrawListener).drawRegionWithFlags(nHandle, curRt, exRt, 1);
	}

	private void OnDrawExtVHBitmap(int nHandle, int[] curRect, int[] exRect)
	{
		// Identical to OnDrawExtBitmap except that flag 2 is passed, matching region index 2 in
		// GetExtVHBitmap.
		IGetConfig(mInterface.EV().getConfigInfo());
		IGetCaretInfo(mInterface.EV().getCaretInfoEvent());
		Rect curRt = new Rect(curRect[0], curRect[1], curRect[2], curRect[3]);
		Rect exRt = new Rect(exRect[0], exRect[1], exRect[2], exRect[3]);
		((RenderEngine)mDrawListener).drawRegionWithFlags(nHandle, curRt, exRt, 2);
	}

	private void OnDrawGetChartThumbnail(int nChartIndex)
	{
	}

	private void OnDrawGetPageThumbnail(int doc_type)
	{
	    // flushChanges runs before the thumbnail listener is notified. The cast works only when
	    // the view listener is an EditorExtension, for example one set through that overload of
	    // setViewListener.
	    if (mViewListener != null) {
    		((EditorExtension)mViewListener).flushChanges();
    	}
	    
		if(mEVThumbListener != null)
			mEVThumbListener.OnDrawGetPageThumbnail(doc_type);
		
	}

	private void OnDrawGetPreviewStyle(int nWidth, int nHeight, String styleName)
	{
	}
	
	private void OnDrawPreviewBitmap()
	{
		
		if( mPvListener != null )
		{
			// The preview listener draws the preview; nothing happens while no preview listener is
			// set.
			mPvListener.OnDrawPreviewBitmap();
		}
	}
	
	private void OnDrawPreviewStyleEnd()
    {
    	
    }

  	private void OnDrawRectBitmap(int nHandle, int[] curRect, int[] exRect)
  	{
  		// Refreshes only the caret, not the config, before drawRegion. The rect arrays are read in
  		// the same left, top, right, bottom order as in OnDrawExtBitmap.
  		IGetCaretInfo(mInterface.EV().getCaretInfoEvent());
  		Rect curRt = new Rect(curRect[0], curRect[1], curRect[2], curRect[3]);
  		Rect exRt = new Rect(exRect[0], exRect[1], exRect[2], exRect[3]);
  		((RenderEngine)mDrawListener).drawRegion(nHandle, curRt, exRt);
  	}
	
	private void OnDrawThumbnailBitmap(final int pagenum)
	{
		// Unlike GetThumbnailBitmap, this notifies both listeners when both are set, the PDF
		// viewer listener first.
		if(mEvPdfViewerListener != null)
        	mEvPdfViewerListener.OnDrawThumbnailBitmap(pagenum);
		if(mEVThumbListener != null)
			mEVThumbListener.OnDrawThumbnailBitmap(pagenum);
	}
	
	private void OnEditCopyCut(EV.EDIT event)
	{
		// Maps the EDIT fields to the listener arguments: the primary key, data type and result
		// type become the main, sub and data types, and nRetMode becomes the final argument.
		short nMainType 	= event.nPrimaryKey;
		short nSubType 		= event.nDataType;
		short nDataType 	= event.nResultType;
		String dataStr 		= event.pText;
		String execStr 		= event.pHTML;
		
		// The sub type is chosen by payload. Non-empty HTML gives 1, with the HTML as the exec
		// text. A non-empty image path gives 2 and replaces the HTML, so with both present the
		// image wins: the result is sub type 2 and exec text equal to the path.
		if(!TextUtils.isEmpty(execStr)) {
			nSubType = 1;
		}

		if(!TextUtils.isEmpty(event.pImagePath)){
			execStr = 	event.pImagePath;
			nSubType = 2;
		}
		
		int nLastPmType 	= event.nRetMode;
		
		// The PDF viewer listener takes precedence. The view listener is used only when no PDF
		// viewer listener is set.
		if (mEvPdfViewerListener != null) {
	        mEvPdfViewerListener.onEditCopyCut(nMainType, nSubType, nDataType, dataStr, execStr, nLastPmType);
		}
		else if(mViewListener!=null)
			mViewListener.onEditCopyCut(nMainType, nSubType, nDataType, dataStr, execStr, nLastPmType);
	}

	private void OnEditOrViewMode(int nEditOrView, int bShowNote)
	{
	}
	
	private int OnEventMacroRunEvent(final int nEventID, final String pMethodName )
	{
		// Reports 0 for every macro event.
		return 0;
	}

	private void OnExitPreviewMode(int nPosition) {
		
		if( mPvListener != null )
			mPvListener.OnExitPreviewMode( nPosition );	
	}

	private void OnFinalizeComplete() {
		// Requires mInterface to be set. The finalize notice goes to the editor interface, not to
		// a listener.
		mInterface.OnFinalizeComplete();
	}

	private void OnFlick(int nDirection)
	{
		// The direction value is forwarded unchanged to setRowFormat on the sheet listener.
		if(mSheetListener!=null)
			mSheetListener.setRowFormat(nDirection);
	}

	private void OnFlickingEnd()
	{
	}
	
	private String OnGetCID()
	{
		// CustomerID
		LicenseManager.getInstance();
		// The manager instance is obtained first and its return value is discarded. A missing
		// customer id becomes an empty string, so this method never returns null.
		String cid = LicenseManager.loadCid();

		if (cid == null) {
			cid = "";
		}

		return cid;
	}

	private String OnGetCellStyleText(int nStyleID)
	{
		// Stays null when no cell style listener is set.
		String sStyleName = null;
		
		if( mEvCellThumbListener != null )
		{
			sStyleName = mEvCellThumbListener.OnGetCellStyleText(nStyleID);			
		}
		return sStyleName;
	}

	private String OnGetDeviceInfo() {
		// Returns the device model string that android.os.Build reports.
		return Build.MODEL;
	}
	
	private int[] OnGetFormulaFieldSelection() {

		// Returns the sheet listener's column widths, or null without a sheet listener.
		// OnGetSheetScrollIInfo returns its row heights in the same way.
		if(mSheetListener!=null)
			return mSheetListener.getColumnWidths();
		
		return null;
	}	
	
	private String OnGetFormulaFieldText() {
		
		if(mSheetListener!=null)
			return mSheetListener.getSheetTitle();
		
		return null;
	}
	
	private String OnGetLicense() {
		// Returns the placeholder text unless the vendor check passes or a license key is present
		// in the settings. Only in that case is the stored key loaded through LicenseManager and
		// returned instead.
		String strLicense = "dummy";

		if (MdmVendorPolicy.isMobileironOrBlackBerry()
				|| SettingsHolder.getInstance().getSettings().config.licenseKey != null) {

			LicenseManager.getInstance();
			strLicense = LicenseManager.loadLicenseKey();
		}

		return strLicense;
	}

	private void OnGetMouseHoveringType(int x, int y, int xSize, int ySize, int nScreenType, int nMagnifierMode)
	{
	}

	private boolean OnGetPDFOutputWithAnnotation()
	{
		return ExportSettings.isPdfOutputWithAnnotation();
	}
	
	private Bitmap OnGetPreviewBitmap (int width, int height)
	{
		
		if( mPvListener != null )
		{
			return mPvListener.OnGetPreviewBitmap( width, height );
		}
		
		return null;
	}
	
	private String OnGetProductName()
	{
		// Returns one of two fixed product names, the second only when the vendor policy reports
		// the specific MdmVendor value compared here.
		String strProductName = "Contoso Writer Suite";
		if (MdmVendorPolicy.vendor == MdmVendor.K_OFFICE) {
			strProductName = "Fabrikam Writer Suite";
		}

		return (TextUtils.isEmpty(strProductName) == true) ? "" : strProductName;
	}

	private String OnGetResStringID(int nResId)
	{
		// Returns an empty string rather than null when no page source is set.
		if(mBaseListener!=null)
			return mBaseListener.getPageText(nResId);
		
		return "";
	}
	
	private Bitmap OnGetRulerbarBitmap(int nRulerWidth, int nRulerHeight) {

		Bitmap retBitmap = null;
		
		// The ruler bitmap request is served by the word listener's getPageThumbnail at the
		// requested size, and is null without a word listener.
		if(mWordListener!=null)
			retBitmap = mWordListener.getPageThumbnail(nRulerWidth, nRulerHeight);

		return retBitmap;
	}

	private int[] OnGetSheetScrollIInfo()
	{
		if(mSheetListener!=null)
			return mSheetListener.getRowHeights();
		
		return null;
	}

	private String OnGetString(int nOption)
	{
		// Only option 0, the clipboard location, is handled; every other option returns null.
		// Under policy M the result is the configured clipboard name plus the suffix "-no sub",
		// otherwise the fixed hidden path under /sdcard.
		if(nOption != 0)
			return null;
		
		// clipboard path
		if(MdmVendorPolicy.hasPolicyM())
			return SettingsHolder.getInstance().getSettings().config.clipboardName + "-no sub";
		
		return "/sdcard/.clipboard";
	}
	
	private String OnGetSystemDate(int nDateFormat, int bGetSystemDate, int nDateSerial)
	{
		
		// All three arguments go unchanged to getCellText; the result is null without a sheet
		// listener.
		if(mSheetListener!=null)
			return mSheetListener.getCellText(nDateFormat, bGetSystemDate, nDateSerial);
		
		return null;
	}
	
	private String OnGetSystemTime(int nTimeFormat, int bGetSystemDate, double dTimeSerial)
	{
		
		// The time serial is passed as a double without rounding, together with the format and
		// flag.
		if(mSheetListener!=null)
			return mSheetListener.formatCellValue(nTimeFormat, bGetSystemDate, dTimeSerial);
		
		return null;
	}

	private EV.SHEET_CELL_MULTIFORMAT[] OnGetTextFontList()
	{
		if(mSheetListener!=null)
			return mSheetListener.getMultiFormats();
		
		return null;
	}
	
	private void OnGetThumbnailPreview()
	{
	}
	
	private Bitmap OnGetThumbnailPreviewBitmap(int  nType, int width, int height, int index)
	{
		Bitmap retBitmap = null;
		// Type 15 goes to the cell style listener, and types 1 and 4 go to the shape style
		// listener. Any other type returns null, as does a matching type whose listener is not
		// set.
		if(nType==15){
			if(mEvCellThumbListener != null)
				retBitmap = mEvCellThumbListener.OnGetThumbnailPreviewBitmap(nType, width, height, index);
		}else if(nType==1 || nType==4){ 
			if( mEvShapeThumbListener != null )
			{
				retBitmap = mEvShapeThumbListener.OnGetThumbnailPreviewBitmap(nType, width, height, index);
			}
		}
		
		return retBitmap;
	}

	private void OnHidAction(int nTouchType)
	{
	}

	private void OnIMEInsertMode()
	{
	}

	private void OnInitComplete(int nResultCode) {
		// Requires mInterface to be set. The init result code goes unchanged to the editor
		// interface.
		mInterface.OnInitComplete(nResultCode);
	}
	
	private void OnInsertFreeformShapes()
	{
		// Inserting freeform shapes clears the session cache, and only an EngineSession listener
		// receives it.
		if(mEditListener!=null)	
			mEditListener.clearCache();
	}

	private void OnInsertTableMode()
	{
	}
	
	private void OnLoadComplete(int nFileType) {
		// Config is refreshed first, so the editor interface holds fresh config values before the
		// view listener receives the file type through setZoomMode.
		IGetConfig(mInterface.EV().getConfigInfo());
		
		if(mViewListener!=null)
			mViewListener.setZoomMode(nFileType);

	}

	private void OnLoadFail(int nErrorCode)
	{
		// The load error code is passed to setScrollMode; without a view listener the failure is
		// not reported anywhere in Java.
		if(mViewListener!=null)
			mViewListener.setScrollMode(nErrorCode);
	}
	
	private void OnNewDoc(int nFileType)
	{
		// Refreshes config first, then ends the edit on the session listener. Without an
		// EngineSession listener, only the refresh happens.
		IGetConfig(mInterface.EV().getConfigInfo());

		if(mEditListener!=null)
			mEditListener.endEdit();
	}
	
	private void OnOLEFormatInfo(int nType, String pInfo)
	{
		// The OLE format type and text go to setTextAt on the session listener.
		if(mEditListener!=null)	
			mEditListener.setTextAt(nType, pInfo);
	}

	private void OnObjectPoints(int[] points)
	{
		if(mViewListener!=null)
		{
			// Wraps the raw points in the point array object obtained from the editor interface,
			// then passes that object on. Without a view listener, the editor interface is not
			// touched.
			EV.EDITOR_OBJECT_POINTARRAY pointArray = mInterface.EV().getEditorObjectPointArray();
			pointArray.setValue(points);
			mViewListener.setPoints(pointArray);
		}
	}
	
	private int OnPDFAnnotationCount(int nType)
	{
		// Relies on SetPdfAnnotListener having been called before the engine asks; the count comes
		// straight from that listener.
		return mEvPdfAnnotListener.OnPDFAnnotationCount(nType);
	}

	private void OnPDFCantThumbnail()
	{
		// Relies on a PDF viewer listener having been registered through SetListener.
		mEvPdfViewerListener.OnPDFCantThumbnail();
	}

	private void OnPDFCreateAnnotation(int nPageIndex, int nAnnotType, int nX, int nY, int nWidth, int nHeight,
			String pAuthor, String pSubject, String pContents, String pName, int nColor, int nFillColor,
			int nLineWidth, int nOpacity, float fBorderWidth, int nFlags, int nIndex, float fLeft, float fTop,
			float fRight, float fBottom)
	{
		// All twenty-one values are forwarded in declaration order; nothing happens without a PDF
		// viewer listener.
		if(mEvPdfViewerListener!=null)
			mEvPdfViewerListener.OnPDFCreateAnnotation(nPageIndex, nAnnotType, nX, nY, nWidth, nHeight, pAuthor,
					pSubject, pContents, pName, nColor, nFillColor, nLineWidth, nOpacity, fBorderWidth, nFlags,
					nIndex, fLeft, fTop, fRight, fBottom);
	}

	private void OnPDFHyperLink(String url, int nLeft, int nTop, int nRight, int nBottom)
	{
		// Relies on a PDF viewer listener being registered. The link rectangle is passed as four
		// separate edges.
		mEvPdfViewerListener.OnPDFHyperLink(url, nLeft, nTop, nRight, nBottom);
	}
	
	private void OnPDFIdleStatus()
	{
		if(mEvPdfViewerListener != null)
			mEvPdfViewerListener.OnPDFIdleStatus();
	}

	private void OnPDFMoveAnnotation(int nIndex, float fLeft, float fTop, float fRight, float fBottom)
	{
		if(mEvPdfViewerListener!=null)
			mEvPdfViewerListener.OnPDFMoveAnnotation(nIndex, fLeft, fTop, fRight, fBottom);
	}

	private void OnPDFPenComplete()
	{
		// Pen completion is answered by calling back into the engine's ICreatePDFPendraw from
		// inside this callback.
		ICreatePDFPendraw();
	}

	private void OnPDFRemoveAnnotation(boolean bRemoved)
	{
		if(mEvPdfViewerListener!=null)
			mEvPdfViewerListener.OnPDFRemoveAnnotation(bRemoved);
	}

	private void OnPDFRemoveAnnotations(boolean bRemoved, int[] indexes)
	{
		if(mEvPdfViewerListener!=null)
			mEvPdfViewerListener.OnPDFRemoveAnnotations(bRemoved, indexes);
	}

	private void OnPDFSelectAnnots(int nType, int nX, int nY, int nIndex, boolean bHasColor, float fWidth,
			boolean bHasFill, int nFillColor, boolean bHasOpacity, int nOpacity, boolean bHasBorder, float fBorderWidth)
	{
		// The listener method is OnSelectAnnots; all twelve values keep their order.
		if(mEvPdfViewerListener!=null)
			mEvPdfViewerListener.OnSelectAnnots(nType, nX, nY, nIndex, bHasColor, fWidth, bHasFill, nFillColor,
					bHasOpacity, nOpacity, bHasBorder, fBorderWidth);
	}
	
	private void OnPDFSingleTap(int nX, int nY)
	{
		if(mEvPdfViewerListener!=null)
			mEvPdfViewerListener.OnSingleTap(nX, nY);
	}

	private void OnPDFUndoRedoResult(int nType, int[] pages)
	{
		// Relies on a PDF viewer listener being registered. The pages array is handed over as the
		// engine supplied it.
		mEvPdfViewerListener.OnPDFUndoRedoResult(nType, pages);
	}

	private void OnPPTMasterFuncEvent(int nFunc, boolean bResult)
	{
		if(mEvPptListener!=null)
			mEvPptListener.OnPPTMasterFuncEvent(nFunc, bResult);
	}

	private void OnPPTSlideHideCheck(boolean bHide)
	{
		// Relies on a slide listener having been registered through SetListener.
		mEvPptListener.OnPPTSlideHideCheck(bHide);
	}

	private void OnPPTSlideSection(int nIndex, int nCount)
	{
	}

	private void OnPPTSlideVideoInfo(int nLeft, int nTop, int nRight, int nBottom, String path, int nType)
	{
	}
	
	private void OnPageMove(int nGotoPageInt, int nPdfPageTotCnt, int nScrollTop)
	{
		IGetConfig(mInterface.EV().getConfigInfo());
		if (mViewListener != null) {
			mViewListener.setTool(nScrollTop);
		}
	}

	private void OnPaperLayoutMode()
	{
		// The paper layout notice is answered by abortSave on the word listener.
		if(mWordListener!=null)
			mWordListener.abortSave();
	}

	private void OnParaString(String text, int nIndex)
	{
	}

	private void OnPermission(String path, int nPermission, int nEnable)
	{
		// Wraps the path in a SecureFileTree and converts nEnable to a boolean, with any nonzero
		// value meaning enabled, so 2 enables just as 1 does.
		SecureFileTree fileTree = new SecureFileTree(path);
		boolean bEnable = nEnable != 0;
		try
		{
			FileNameUtil.applyPermissions(fileTree, nPermission, bEnable);
		}
		catch (Exception e)
		{
			new Throwable().getStackTrace();
			// Any failure while applying permissions is only logged. The engine is not told, and
			// the callback returns normally.
			DebugLog.logStackTrace();
		}
	}

	private void OnPptDrawMasterLayoutBitmap(int nMaster, int nLayout)
	{
		if(mEvPptListener!=null)
			mEvPptListener.OnPptDrawMasterLayoutBitmap(nMaster, nLayout);
	}
	
	private void OnPptDrawSlidesBitmap( int nPage )
	{
		if (mEvPptListener != null)	
			mEvPptListener.OnPptDrawSlidesBitmap( nPage );
	}

	private Bitmap OnPptGetMasterLayoutBitmap(boolean bIsMasterMode, int nPage, int nCurrentTab, int nInfo, int bmpWid, int bmpHei, boolean bIsBgOption, String strSchemeName)
	{
		// All eight values are forwarded in order; the result is null without a slide listener.
		if (mEvPptListener != null)	
			return mEvPptListener.OnPptGetMasterLayoutBitmap( bIsMasterMode, nPage, nCurrentTab, nInfo, bmpWid, bmpHei, bIsBgOption, strSchemeName );
		
		return null;
	}

	private Bitmap OnPptGetSlidenoteBitmap(int nWidth, int nHeight)
	{
		if(mEvPptListener!=null)
			return mEvPptListener.OnPptGetSlidenoteBitmap(nWidth, nHeight);
		
		return null;
	}

	private Bitmap OnPptGetSlidesBitmap(int nPage, int nWidth, int nHeight, int nType, boolean bHidden, String text)
	{
		if(mEvPptListener!=null)
			return mEvPptListener.OnPptGetSlidesBitmap(nPage, nWidth, nHeight, nType, bHidden, text);
		
		return null;
	}

	private void OnPptInsertchart(int nChartType)
	{
		// The chart type value is passed to setZoom on the session listener.
		if(mEditListener!=null)
			mEditListener.setZoom(nChartType);
	}

	private void OnPptOnDrawSlidenote( int nPage )
	{
		if (mEvPptListener != null)	
			mEvPptListener.OnPptOnDrawSlidenote( nPage );
	}	

	private void OnPptSlideAnimationPreview()
	{
		if(mEvPptListener!=null)
			mEvPptListener.OnPptSlideAnimationPreview();
	}

	private void OnPptSlideDelete(int[] pages)
	{
		if(mEvPptListener!=null)
			mEvPptListener.OnPptSlideDelete();
	}

	private Bitmap OnPptSlideGetVideoThumbnailBitmap(int nWidth, int nHeight)
	{
		return null;
	}

	private void OnPptSlideMoveNext()
	{
		if(mEvPptListener!=null)
			mEvPptListener.OnPptSlideMoveNext();
	}

	private void OnPptSlideMovePrev()
	{
		if(mEvPptListener!=null)
			mEvPptListener.OnPptSlideMovePrev();
	}

	private void OnPptSlideShowDrawBitmap()
	{
		if(mEvPptListener!=null)
			mEvPptListener.OnPptSlideShowDrawBitmap();
	}

	private void OnPptSlideShowEffectEnd(int nPage)
	{
		if(mEvPptListener!=null)
			mEvPptListener.OnPptSlideShowEffectEnd(nPage);
	}

	private Bitmap OnPptSlideShowGetBitmap(int nWidth, int nHeight)
	{
		if(mEvPptListener!=null)
			return mEvPptListener.OnPptSlideShowGetBitmap(nWidth, nHeight);
		
		return null;
	}

	private void OnPptSlideVideoThumbnail(int nIndex, int nPage)
	{
	}

	private void OnPptSlideexInsert(int[] pages)
	{
		if(mEvPptListener!=null)
			mEvPptListener.OnPptSlideexInsert();
	}

	private void OnPptSlidenoteStart()
	{
		if(mEvPptListener!=null)
			mEvPptListener.OnPptSlidenoteStart();
	}
	
	private void OnPreviewTimerStart()
	{
		// Preview timer requests go to the preview interface and are ignored until one is set.
		if( mInterfacePrev != null )
		{
			mInterfacePrev.OnTimerStart();
		}
		
	}
	
	private void OnPreviewTimerStop()
	{
		if( mInterfacePrev != null )
		{
			mInterfacePrev.OnTimerStop();
		}
		
	}

	private void OnPrintCompleted(int nResult)
	{
	}

	private void OnPrintMode(String path)
	{
		// The print-mode path goes to openDocument on the page source, and OnPrintedCount passes
		// the count to closePage.
		if(mBaseListener!=null)
			mBaseListener.openDocument(path);
	}

	private void OnPrintedCount(int nCount)
	{
		if(mBaseListener!=null)
			mBaseListener.closePage(nCount);
	}

	private void OnProgress(int tick, int nCmd)
	{
	}
	
	private void OnProgressStart(int nTotalSize)
	{
	}

	private void OnReceiveCollaborationCmd(String cmd, int nType, int nResult)
	{
	}

	private void OnRefNote(int nType)
	{
		// The reference note type goes to setPageSize on the word listener.
		if(mWordListener!=null)
			mWordListener.setPageSize(nType);
	}

	private void OnRenewBookmarkList()
	{
	}

	private void OnResultCollaborationCmd(String cmd, int nType, int nResult, int nIndex, boolean bSuccess)
	{
	}

	private void OnSaveDoc(int nResult, ByteBuffer buffer, String path)
	{
		// Both listeners hear about a save, the view listener first with the result code as a page
		// index. The print listener then receives the result, the buffer and the path.
		if(mViewListener!=null)
			mViewListener.setPageIndex(nResult);
		if(mPrintListener!=null)
			mPrintListener.OnSaveDoc(nResult, buffer, path);
	}
	
	private void OnSearchMode(int nMode, int nPos, int nWid, int nHei)
	{
		if(mViewListener != null)
			mViewListener.setViewRect(nMode, nPos, nWid, nHei);
	}

	private void OnSeekListResult(int nType, int nIndex, String text, int nPage, int nCount)
	{
	}

	private void OnSetAnnotation(int nType, int nIndex, int nAnnotType, int nColor, int nFillColor, int nOpacity,
			float fLeft, float fTop, float fRight, float fBottom, String pContents, int nPageIndex, int nLineWidth,
			float fBorderWidth, int nFlags, float fDashGap)
	{
		// nType picks which annotation slot is updated: 0 for previous, 1 for current and 2 for
		// next; other values are ignored. Only the current-slot call receives nOpacity.
		if(mEvPdfViewerListener!=null)
		{
			if(nType == 0)
				mEvPdfViewerListener.OnSetPrevAnnot(nIndex, nAnnotType, nColor, nFillColor, fLeft, fTop, fRight,
						fBottom, pContents, nPageIndex, nLineWidth, fBorderWidth, nFlags);
			else if(nType == 1)
				mEvPdfViewerListener.OnSetCurrAnnot(nIndex, nAnnotType, nColor, nFillColor, nOpacity, fLeft, fTop,
						fRight, fBottom, pContents, nPageIndex, nLineWidth, fBorderWidth, nFlags);
			else if(nType == 2)
			{
				mEvPdfViewerListener.OnSetNextAnnot(nIndex, nAnnotType, nColor, nFillColor, fLeft, fTop, fRight,
						fBottom, pContents, nPageIndex, nLineWidth, fBorderWidth, nFlags);
				// OnReceiveAnnot follows only the type 2 call, so a sequence that ends with type 0
				// or 1 never triggers it.
				mEvPdfViewerListener.OnReceiveAnnot();
			}
		}
	}

	private void OnSetDataRange(String pRange) 
	{
		// Each sheet callback in this section passes its values unchanged to one SheetEngine
		// method and does nothing without a sheet listener. The pairing of callback to listener
		// method is fixed here, so follow the calls, not the names, when changing either side.
		if(mSheetListener!=null)	
			mSheetListener.setSheetName(pRange);
	}

	private void OnSetFormulaFieldSelection(int nStart, int nEnd)
	{
		if(mSheetListener!=null)
			mSheetListener.setCellSpan(nStart, nEnd);
	}
	
	private void OnSetFormulaFieldText(String pAddress, boolean bIsSelected_Image) {
		
		if(mSheetListener!=null)
			mSheetListener.setFilterExpression(pAddress);
	}
	
	private void OnSetFormulaSelectionEnabled(int nFlag) {
		if(mSheetListener!=null)
			mSheetListener.removeSheet(nFlag);
	}

	private void OnSetNameBoxText(String pTarget)
	{
	}
	
	private void OnSetRangeInputFieldText(String pTarget){
	    if(mSheetListener!=null)
			mSheetListener.setPassword(pTarget);
	}

	private void OnSetSheetScrollIInfo(int nType, int nX, int nY, int nWidth, int nHeight)
	{
	}

	private void OnSetSparkGroupEnable(boolean bColumn, boolean bCellRange)
	{
	}

	private void OnSheetAllCommentDisplay(int nNumberOfSheetComment)
	{
	}
	
	private void OnSheetAllFindStart(int nResult)
	{
	}

	private void OnSheetApplyDefinedName(int nCount)
	{
	}
	
	private void OnSheetAutoFilterContext(int[] nSelectionRange, int[] nMenuActivate, int[] nAutoFilterState, int[] nWholeCellSpan)
	{
		// The four arrays go to setMergedRanges in the order the engine supplied them.
		if(mSheetListener!=null)
			mSheetListener.setMergedRanges(nSelectionRange, nMenuActivate, nAutoFilterState, nWholeCellSpan);
	}
	
	private void OnSheetAutoFilterIndexCellRect(int[] nAutoFilterCellRects)
	{
	}
	
	private void  OnSheetAutoFilterMenu(int isPivot, int nCellX, String[] item, boolean[] check, boolean[] disabled, int len, int[] cellRect)
	{
		if(mSheetListener!=null)
			mSheetListener.setCellRowData(isPivot, nCellX, item, check, disabled, len, cellRect);
	}
	
	private void OnSheetAutoFilterMenuEx(EV.SHEET_AUTOFILTER_MENU_INFO aSheetAutoFilterMenuInfo)
	{
		// Unpacks the menu info object into the same setCellRowData call used by
		// OnSheetAutoFilterMenu: handle id, focus index, titles, two flag arrays, item count and
		// cell positions, in that order.
		if(mSheetListener!=null)
			mSheetListener.setCellRowData(aSheetAutoFilterMenuInfo.nHandleId, aSheetAutoFilterMenuInfo.nFocusIndex, aSheetAutoFilterMenuInfo.aItemTitle, aSheetAutoFilterMenuInfo.aIsFixedInfo, aSheetAutoFilterMenuInfo.aIsCheckedInfo, aSheetAutoFilterMenuInfo.nItemCount, aSheetAutoFilterMenuInfo.aCellPositionInfo);
	}

	private void OnSheetAutoFilterStartStateCallBack(int nModeType)
	{
	}

	private void OnSheetAutoFilterStatusChanged(int nModeType)
	{
	}

	private void OnSheetCellMoveCommandResult(int nCommandResult)
	{
	}
	
	private void OnSheetChart(int nArLeft, int nArRight)
	{
	    if(mSheetListener!=null)
			mSheetListener.setScrollPosition(nArLeft, nArRight);
	}
	
	private void OnSheetCircularReferenceWarning() {
		if(mSheetListener!=null)
			mSheetListener.clearFilter();		
	}

	private void OnSheetCommentDisplay(int nResult)
	{
	}

	private void OnSheetCommonErrors(String pCellAddr)
	{
	}
	
	private void OnSheetDataRangeInputRect(int nCol, int[] rect, int[] exRect)	{
	    if(mSheetListener!=null)
			mSheetListener.setRowAttributes(nCol, rect, exRect);
	}

	private void OnSheetDataValidationAnswerError(int nAnswer)
	{
		if(mSheetListener!=null)
			mSheetListener.setAlignment(nAnswer);
	}

	private void OnSheetDataValidationDropDownInput(int nColorIndex)
	{
	}

	private void OnSheetDataValidationError(short nType, String pTitle, String pMessage)
	{
		if(mSheetListener!=null)
			mSheetListener.selectAll();
	}
	
	private void  OnSheetDataValidationMenu(String[] item, int[] check , int len){
		if(mSheetListener!=null)
			mSheetListener.setSheetNames(item, check, len);
	}

	private void OnSheetDataValidationSetPaint(boolean bPaint)
	{
	}

	private void OnSheetDeleteAll(int nResult)
	{
	}

	private void OnSheetDeleteContent(int nResult)
	{
	}

	private void OnSheetDeleteDefinedName(int nRefApplied)
	{
	}

	private void OnSheetDeleteDuplicatedTableRow(int nCount)
	{
	}

	private void OnSheetDeleteFormat (int nCol)	{
	}
	
	private void OnSheetDeleteTableRowCol(int nOption )
	{
		if( mSheetListener != null ) mSheetListener.setFontSize(nOption);
	}	
	
	private void OnSheetDynamicLoading(int nPercent) {
		if(mSheetListener!=null)
			mSheetListener.setFontStyle(nPercent);		
	}

	private void OnSheetEdit(int nType, int nResult)
	{
	}
	
	private void OnSheetEditBlock() {
		if(mSheetListener!=null)
			mSheetListener.redoEdit();
	}

	private void OnSheetEditDefinedName(int nMode)
	{
	}

	private void OnSheetErrorCheck(int nType, int nRow, int nCol, int nSheet, int nErrorType, String pCellAddr)
	{
	}
	
	private void OnSheetFilterCommandResult(int nFilterApplyState)	{
		if(mSheetListener!=null)
			mSheetListener.setBorderStyle(nFilterApplyState);
	}
	
	private void OnSheetFocus()	{

		if(mSheetListener!=null)
			mSheetListener.undoEdit();
	}	
	
	private void OnSheetFormulaRangeRect(int nType, int[] rect, int[] exRect) {
		
		if(mSheetListener!=null)
			mSheetListener.setColumnWidths(nType, rect, exRect);
	}
	
	private void OnSheetFunction(int nType, int nCol, int nRow)
	{
	    if(mSheetListener!=null)
			mSheetListener.setActiveCell(nType, nCol, nRow);
	}

	private void OnSheetGoToCell(int nResult)
	{
		if(mSheetListener!=null)
			mSheetListener.setActiveSheet(nResult);
	}

	private void OnSheetHyperlinkTooltip(int[] rect, String tooltip)
	{
	}
	
	private void OnSheetInputField(int selcellType, int nCol)
	{
	    if(mSheetListener!=null)
			mSheetListener.setFreezePane(selcellType, nCol);
	}
	
	private void OnSheetInsertDeleteCellResult(int nReturnType)	{
	    if(mSheetListener!=null)
			mSheetListener.setWrapText(nReturnType);
	}

	private void OnSheetInsertTable(int nResult)
	{
	}
	
	private void OnSheetInsertTableRowCol(int nOption)
	{
		if( mSheetListener != null )	mSheetListener.setCellFormat(nOption);
	}	
	
	private void OnSheetMakeSelectionDefinedName(int nCol) {
	}

	private void OnSheetMemoNavigate(int nResult)
	{
		if(mSheetListener!=null)
			mSheetListener.setZoomLevel(nResult);
	}

	private void OnSheetNewDefinedName(int nUpdateType)
	{
	}
	
	private void OnSheetNextCommentSearchFinish()
	{
		if(mSheetListener!=null)
			mSheetListener.recalculate();
	}
	
	private void OnSheetOperationState(int nModeType, int nRangeType){
	}

	private void OnSheetPartialLoad(int nPercent)
	{
		if(mSheetListener!=null)
			mSheetListener.setDisplayUnit(nPercent);
	}

	private void OnSheetPasteDefinedName(int nRefApplied)
	{
	}

	private void OnSheetPivotFilterMenu(int nFilterID, String pFilterName, int nCellX, String[] item, boolean[] check, boolean[] disabled, int len, int[] cellRect)
	{
		// Pivot menus go to setCellRowText, with the filter ID in the slot that the auto-filter
		// menus fill with their pivot flag.
		if(mSheetListener!=null)
			mSheetListener.setCellRowText(nFilterID, nCellX, item, check, disabled, len, cellRect);
	}
	
	private void OnSheetPivotTableInDocument(boolean bPivotTableInDocument, boolean bShowHeaderinPivotTable) {
		if(mSheetListener!=null)
			mSheetListener.setShowHeaders(bPivotTableInDocument, bShowHeaderinPivotTable);
	}	

	private void OnSheetPrevCommentSearchFinish()
	{
		if(mSheetListener!=null)
			mSheetListener.hideGridlines();
	}
	
	private void OnSheetPrintArea(final int width)
	{
	}	

	private void OnSheetProtection(int nResult)
	{
		if(mSheetListener!=null)
			mSheetListener.setPrintScale(nResult);
	}
	
	private void OnSheetResizeTable(int nMode)
	{
		if( mSheetListener != null )	mSheetListener.setSelectionMode(nMode);
	}
	
	private void OnSheetSetAlignmentEx(int nType)
	{
	}
	
	private void OnSheetSetCellFormat()
	{
	}

	private void OnSheetSetHyperLinkResult(int nErrorCode)
	{
	    if(mSheetListener!=null)
			mSheetListener.setColumnFormat(nErrorCode);
	}

	private void OnSheetSetTableInfo(int nFlag)
	{
	}

	private void OnSheetSort(int index)
	{
	}
	
	private void OnSheetSparkLineResult(int nResultType){
		
	}

	private void OnSheetStatusBarFuncData(String pInfo, int nCount, int nType, String pSum, String pAverage, String pResult)
	{
	}

	private void OnSheetTableTotalsRow(int nResult)
	{
	}

	private void OnSheetTableTotalsRowMenu(int[] rect, int nIndex)
	{
		if(mSheetListener!=null)
			mSheetListener.setHiddenRows(rect, nIndex);
	}
	
	private void OnShowKeypad()
	{
	}

	private void OnSpellCheck(String pWrong, int wx, int wy, int ww, int wh, int pListSize, int ex, int ey, int ew ){
		// Both the word and slide listeners may be notified. The word listener's openFile takes
		// the first eight position values, while the slide listener also receives ew.
		if(mWordListener!=null)	
			mWordListener.openFile(pWrong, wx, wy, ww, wh, pListSize, ex, ey);
		
		if( mEvPptListener != null )
			mEvPptListener.OnSpellCheck(pWrong, wx, wy, ww, wh, pListSize, ex, ey, ew );			
	}
	
	private void OnSpuitColor(int nThread_OnDraw, long lColor)
	{
		if( mEvPptListener != null )
			mEvPptListener.OnSpuitColor( nThread_OnDraw, lColor );
		
	}

	private void OnSyncCollaborationCmdListComplete(int nResult, int nCount)
	{
	}

	private void OnTerminate()
	{
		// Terminate stops editing on the view listener, while OnTotalLoadComplete below starts it.
		if(mViewListener!=null)
			mViewListener.stopEditing();
	}

	private void OnTextToSpeachString(String text)
	{
		// The text-to-speech string goes to saveAs on the word listener.
		if(mWordListener!=null)
			mWordListener.saveAs(text);
	}
	
	private void OnTimerStart()
	{
		// Engine timer start and stop go to the editor interface and are dropped while it is null.
		// Preview timers use mInterfacePrev instead.
		if( mInterface != null )
		{
			mInterface.OnTimerStart();
		}
		
	}
	
	private void OnTimerStop()
	{
		if( mInterface != null )
		{
			mInterface.OnTimerStop();
		}
		
	}
	
	private void OnTotalLoadComplete(){
		if(mViewListener!=null)	
			mViewListener.startEditing();
	}
	
	private void OnTrackReviewModeInfo(int nOption )
	{
		// Relies on a word listener being registered. The option value goes unchanged to
		// setOrientation.
		mWordListener.setOrientation(nOption);
	}

	private void OnUndoOrRedo(boolean bIsUndo, int left_line_align, int right_line_align, int bottom_range)
	{
		// The three alignment values go to setSelection, and only an EngineSession listener
		// receives them.
		if(mEditListener!=null)
			mEditListener.setSelection(left_line_align, right_line_align, bottom_range);
	}

	private void OnUpdateAnnotation(int nType, int nIndex, int nAnnotType, int nColor, int nFillColor, String pContents,
			float fLeft, float fTop, float fRight, float fBottom, int nPageIndex, int nLineWidth, int nFlags)
	{
		if(mEvPdfViewerListener!=null)
		{
			// Type 1 routes to the previous-annotation handler and 2 to the next one. Other types,
			// including 0, are dropped.
			if(nType == 1)
				mEvPdfViewerListener.OnReceivePrevAnnot(nIndex, nAnnotType, nColor, nFillColor, pContents, fLeft,
						fTop, fRight, fBottom, nPageIndex, nLineWidth, nFlags);
			else if(nType == 2)
				mEvPdfViewerListener.OnReceiveNextAnnot(nIndex, nAnnotType, nColor, nFillColor, pContents, fLeft,
						fTop, fRight, fBottom, nPageIndex, nLineWidth, nFlags);
		}
	}

	private void OnWidgetChoiseAnnotationClicked(int nIndex, int nItemCount, int nSelected, boolean bMultiSelect)
	{
		// Choice widget clicks go to the widget listener and are ignored until
		// SetPdfWidgetListener has been called.
		if(mEvPdfWidgetListener!=null)
			mEvPdfWidgetListener.OnWidgetChoiseAnnotationClicked(nIndex, nItemCount, nSelected, bMultiSelect);
	}

	private void OnWidgetTextAnnotationClicked(String text, int nIndex)
	{
		if(mEvPdfWidgetListener!=null)
			mEvPdfWidgetListener.OnWidgetTextAnnotationClicked(text, nIndex);
	}
	
	private void OnWordCellDeleteMode()
	{
		
	}
	
	private void OnWordCellInsertMode()
	{
		
	}
	
	private void OnWordMemoViewMode( String memo, int isEdit)
	{
	}
	
	private void OnWordMultiSelectCellMode()
	{
		
	}
	
	private void OnWordOneSelectCellMode()
	{
		
	}

  	private void ReleaseExtBitmap()
  	{
  		// ReleaseExtBitmap and ReleaseScreenBitBlock map to refreshView and resetView on a
  		// RenderEngine, and do nothing for any other drawer.
  		if(mDrawListener!=null && (mDrawListener instanceof RenderEngine))
  			((RenderEngine)mDrawListener).refreshView();
  	}
  	
  	private void ReleaseScreenBitBlock()
  	{
  		if(mDrawListener!=null && (mDrawListener instanceof RenderEngine))
  			((RenderEngine)mDrawListener).resetView();
  	}
  	
  	private boolean UpdateOffsetScreenBitBlock(int handle,int x,int y,int l,int t, int r, int b, int exX, int exY, int exl, int ext, int exr, int exb)
  	{
  		// Packs the twelve coordinates into two margin Points and two Rects in left, top, right,
  		// bottom order. The result is false when the drawer is not a RenderEngine.
  		boolean res = false;
  		
  		if(mDrawListener!=null && (mDrawListener instanceof RenderEngine)){
	  		Point margin = new Point(x, y);
	  		Point ex_margin = new Point(exX, exY);
	  		Rect curRt = new Rect(l, t, r, b);
	  		Rect exRt = new Rect(exl, ext, exr, exb);
	  		
	  		res=((RenderEngine)mDrawListener).hitTestRegion(handle, margin, ex_margin, curRt, exRt);
  		}
  		
  		return res;
  	}

	///////////////////////////////////////////////////////////////////////
	// Buffer file
	///////////////////////////////////////////////////////////////////////

	public void CloseBufferFile(String path, boolean bRead)
	{
		// Every buffer-file method looks up the one FileIo object from the settings holder on each
		// call and keeps no per-path handle. With no FileIo configured, the call does nothing.
		FileIo fileIo = SettingsHolder.getInstance().getSettings().fileIo;
		if(fileIo != null)
		{
			if(bRead)
				fileIo.close();
			else
				fileIo.close();
		}
	}

	public void CreateBufferFile(String path, int nSize, boolean bSave)
	{
		FileIo fileIo = SettingsHolder.getInstance().getSettings().fileIo;
		// Opens the FileIo in SAVE mode on path, which WriteBufferFile then writes through.
		if(fileIo != null)
			fileIo.open(FileMode.SAVE, path);
	}

	String GetDefaultFontName()
	{
		// Fixed defaults: the engine gets Arial at size 11 whatever the system fonts or locale.
		return "Arial";
	}

	int GetDefaultFontSize()
	{
		return 11;
	}

	EvListener.PdfViewerListener GetEvPDFListener()
	{
		// These getters return the current listener references directly. Each may be null if it
		// was never registered, and the word, slide and PDF viewer ones also become null after
		// setClearListener.
		return mEvPdfViewerListener;
	}

	EvListener.PptEditorListener GetEvPListener()
	{
		return mEvPptListener;
	}

	EvListener.PdfAnnotListener GetEvPdfAnnotListener()
	{
		return mEvPdfAnnotListener;
	}

	EvListener.PrintListener GetEvPrintListener()
	{
		return mPrintListener;
	}

	EvListener.WordEditorListener GetEvWListener()
	{
		return mEvWordListener;
	}

	String[] GetFontFileList()
	{
		// Returns the same array built at construction, so a caller that writes into it changes
		// the list every later caller sees.
		return mSystemFontFilePaths;
	}

	///////////////////////////////////////////////////////////////////////
	// java -> native
	///////////////////////////////////////////////////////////////////////

	native void IAddThemeColorSet(EV.THEMECOLOR_SCHEME scheme);
	/**
	 * Java-to-native entry points. They are package-private, so only classes in this package can
	 * call them. Each needs a matching native symbol in the loaded libraries, and a renamed or
	 * re-signed declaration fails with UnsatisfiedLinkError at its first call.
	 */
	native void IAnnotationShow(boolean bShow);
	native void IApplyBookClip(EV.BOOK_CLIP bookClip);
	native void IApplyBookMark();
	native void IApplySpuitColor(int nEditorMode, long lColor, boolean bApply, boolean bLineColorApply);
	native boolean IAutoCorrectionOptionSetting(EV.AUTO_CORRECTION_OPTION option, boolean bSet);
	native void IBookMarkOnOff(int nOnOff);
	native void IBookmarkEditor(int nCmd, String name);
	native void IBookmarkInfo(EV.BOOKMARK_INFO info);
	native int IBrGetFlag(int nFlag);
	native void IBreakTextboxLink();
	native void IBulletNumbering(int nType, int nLevel, boolean bApply, int nStart, int nFormat, long lColor, int nSize);
	native boolean ICanCellDelete();
	native int ICanExtendSortRange();
	native void ICancel();
	native void ICaretMark(int nPosX, int nPosY);
	native void ICaretMove(int nPosX, int nPosY, int nMode);
	native void ICaretShow(int nCaretShowFlag);
	native void ICellEdit(int nType, int nCount, int nOption);
	native void ICellEqualWidthHeight(int nType);
	native void ICellInsertDelete(int nType, int nDirection);
	native void ICellMergeSeparate(int nType, int nRow, int nCol);
	native void ICellStyle(int nStyle);
	native void IChangeCase(int nCaseType);
	native void IChangeDisplay(int nDisplay);
	native void IChangeListLevel(int nLevel);
	native void IChangeScreen(int nOrient, int nWidth, int nHeight, int nDevicePixels, int nViewRectLeft, int nViewRectTop, int nViewRectRight, int nViewRectBottom);
	native void IChangeSelectionRangeById(int nId, int nRange);
	native void IChangeViewMode(int nEditorMode, int nWidth, int nHeight, int nViewMode, int nOption, int nReserved);
	native void ICharInput();
	native void ICharInsert(int nType, int nChar, int nCount, String text, int nLength);
	native void IChartAxesModify(EV.CHART_AXES axes);
	native void IChartAxisLayoutModify(boolean bXAxis, EV.CHART_AXISLAYOUT layout);
	native void IChartCategoryFilterModify(int nCount, int[] categories);
	native void IChartCreateModify(EV.CHART_CREATE_MODIFY aChartCreateModify, boolean bCommandType_regist, boolean bIsForceApplay);
	native void IChartDataBorderModify();
	native void IChartDataLabelModify(EV.CHART_DATALABEL label);
	native void IChartDataRangeEnd();
	native void IChartDataRangeModify(boolean bModify);
	native void IChartDataTableModify(char[] data);
	native void IChartDatatableInfo(char[] data);
	native void IChartDropLineModify(int nType);
	native void IChartElementSelection(EV.CHART_ELEMENT_SELECTION selection);
	native void IChartErrorBarInfoModify(EV.CHART_ERRORBAR_DETAIL_INFO aChartErrorBarDetailInfo, boolean bIsRegistCommand);
	native void IChartErrorBarModify(int nType, int nSeries);
	native void IChartFontModify(EV.CHART_FONT font);
	native void IChartGetAxesLayoutInfo(boolean bXAxis, EV.CHART_AXES_LAYOUT_INFO info);
	native void IChartLayoutTypeModify(int nType);
	native void IChartLegendModify(int nPosition);
	native void IChartPlotVisModify(boolean bVisible);
	native void IChartResetStyle();
	native void IChartRowColChange();
	native void IChartSeriesFilterModify(int nIndex, boolean bCheck, int nCount);
	native void IChartSetAxesLayoutInfo(boolean bXAxis, EV.CHART_AXES_LAYOUT_INFO info);
	native void IChartStyleInfo(int nStyle, int nColor);
	native void IChartStyleModify(boolean bApply, EV.CHART_STYLE aChartStyle);
	native void IChartThemeColorModify(int nColor);
	native void IChartThumbnail(int nWidth, int nHeight);
	native void IChartTitleModify(EV.CHART_TITLE title);
	native int ICheckLicense(String license);
	native int ICheckPaperLayoutPreset(EV.PAPER_LAYOUT_PRESET preset);
	native int ICheckSelectionBeforeDataValidation();
	native void IClearAllFormat();
	native void IClearFrameSet();
	native void IClose();
	native void ICloseMFile(int nHandle);
	native boolean IConvertMemoryToFile(String path);
	native void IConvertToRangeFromTable(int nTableId);
	native void ICreatePDFAnnotation(final int nEventAnnotType);
	native void ICreatePDFPendraw();
	native void ICreatePDFStickyNote(final int nX, final int nY);
	native void ICreateStyle(String name, String baseName, int nType, int nFontSize, int nFontColor, int nAlign, int nIndentLeft, int nIndentRight, double dLineSpace, int nSpaceBefore, int nSpaceAfter);
	native void ICreateTable( int nRowCount, int nColCount, int nTableStyle, int nColor, boolean bOnlyTable );
	native void IDeleteBookClip(EV.BOOK_CLIP bookClip);
	native int IDeleteCustomizeColorSet(int nIndex);
	native void IDeleteDuplicatedTableRow(int nTableId, int nCount, int[] columns);
	native void IDeleteInterfaceHandle(int nHandle);
	native void IDeletePenDataForFreeDraw();
	native void IDeletePenDataForSlideShow();
	native boolean IDeleteStyleItem(int nIndex);
	native void IDeleteTableRowCol(int nTableId, int nType);
	native boolean IDocumentModified();

	public void IDrawExtBitmap(int nIndex, int nFlag, int nEditorMode)
	{
		// Java-side twin of OnDrawBitmap, with the same state refresh and editor mode step. The
		// listener, however, receives origin 0,0 and a fresh zero-filled four-entry rect instead
		// of engine values.
		IGetConfig(mInterface.EV().getConfigInfo());
		IGetScreenPos(mInterface.EV().getScreenInfo());
		IGetScrollInfo_Editor(mInterface.EV().getScrollInfoEditor());
		IGetCaretInfo(mInterface.EV().getCaretInfoEvent());
		if(mEditListener!=null)
			mInterface.ISetEditorMode_Editor(nEditorMode);
		// An index of 65535 skips the draw here as well.
		if(mDrawListener!=null && nIndex != 65535)
		{
			int[] rect = new int[4];
			mDrawListener.onDrawBitmap(nIndex, nFlag, 0, 0, rect);
		}
	}

	native void IEditDocument(int nType, int nCmd, String text, short nSubType, boolean bApply, boolean bUndo, short nOption);
	native void IEditPageRedrawBitmap();
	native int IExistPenData(int nPage, boolean bAll);
	native int IExistPenDataForSlideShow(int nPage);
	native int IExistPenDataForViewTogether();
	native void IExitPreview();
	native void IExportPDF(String path, int nPageCount, int[] pages, int nType, int nOption, boolean bWithAnnot);
	native void IFieldFormulaCmdData(EV.FIELD_FORMULA_CMD cmd);
	native void IFinalize();
	native void IFindWordNext(int nDirection);
	native void IFindWordNextByPos(int nX, int nY);
	native void IFindWordStart(int nX, int nY);
	native void IFindWordStop();
	native void IFlick(int nX, int nY);
	native String IFrameToImageFile(String path, String ext);
	native void IGet3DRotationValueInfo(EV.ROTATION3D_VALUE_INFO info);
	native boolean IGetAllfindListValue(EV.SHEET_ALLFINDLIST_VALUE value, int nIndex);
	native String IGetAltTextDescr();
	native String IGetAltTextTitle();
	native void IGetAnimationInfo(int nIndex, int nType, EV.ANIMATION_INFO aAnimationInfo);
	native int IGetAnimationSeqCount();
	native int IGetAnimationSeqTotalCount(int nPage);
	native int IGetApplyCellCount();
	native String IGetAudioPath();
	native String[] IGetAutoText();
	native int[] IGetAvailableTextBorderLineWidth(int nStyle);
	native int IGetBWPCellStatusInfo();
	native int IGetBWPChartStyle();
	native void IGetBWPGrapAttrInfo(EV.BWP_GRAP_ATTR_INFO info);
	native void IGetBWPOpInfo(EV.BWP_OP_INFO info);
	native int IGetBWPProtectStatusInfo();
	native void IGetBWPSplitCellMaxNum(EV.BWP_SPLITCELL_MAXNUM maxNum);
	native int IGetBookClipCount(EV.BOOK_CLIP bookClip);
	native void IGetBookClipName(int nIndex, EV.BOOK_CLIP bookClip);
	native int IGetBookmarkCount_Editor();
	native String[] IGetBookmarkInfo();
	native String IGetBookmarkInfo_Editor(int nIndex);
	native void IGetBookmarkLabel(int nIndex, EV.BOOKMARK_LABEL label);
	native void IGetBorderProperty(EV.GUI_BORDER_EVENT border);
	native void IGetBulletType(EV.BULLET_TYPE bulletType);
	native boolean IGetBwpChart(EV.BWP_CHART chart);
	native String IGetCaretAfterString(int nLength);
	native String IGetCaretBeforeString(int nLength);
	/**
	 * Fills the given CARET_INFO object in place; the drawing callbacks call this after
	 * IGetConfig.
	 */
	native void IGetCaretInfo(EV.CARET_INFO info);
	native void IGetCaretPos(EV.CARET_POS pos);
	native void IGetCellInfo(EV.SHEET_CELL_INFO info);
	native int IGetCellMarkRectInfo(short[] rects, int nCount);
	native void IGetCellProperty(EV.CELL_PROPERTY property);
	native int[] IGetCellSizeRibbon();
	native void IGetCellStyleInfo(EV.SHEET_CELL_STYLE_INFO info);
	native int IGetCellType();
	native boolean IGetChangesContentInfo(EV.WORD_CHANGES_DATA data, int nIndex);
	native boolean IGetChartAxesInfo(EV.CHART_AXES axes);
	native boolean IGetChartAxisLayoutInfo(boolean bXAxis, EV.CHART_AXISLAYOUT layout);
	native int IGetChartCategoryCount();
	native boolean IGetChartCategoryFilter(int nCount, EV.CHART_CATEGORY_FILTER_INFO[] filters);
	native boolean IGetChartCategoryFilterInfo(int nCount, EV.CHART_CATEGORY_FILTER_INFO[] filters);
	native boolean IGetChartDataInfo(EV.CHART_DATA data, boolean bSeries);
	native boolean IGetChartDataLabelnfo(EV.CHART_DATALABEL label);
	native boolean IGetChartDataTableInfo(EV.CHART_TABLE table);
	native void IGetChartDatatableInfo(EV.GUI_SHEET_CHART_DATATABLEINFO_EVENT info);
	native int IGetChartEffectInfo();
	native int IGetChartErrorBar();
	native boolean IGetChartErrorBarInfo(int nSeries, int nType, EV.CHART_ERRORBAR_DETAIL_INFO info);
	native int IGetChartErrorBarTypeInfo();
	native void IGetChartFontInfo(EV.CHART_FONT font);
	native void IGetChartInfo(EV.GUI_SHEET_CHART_EVENT info);
	native int IGetChartSelectionElementListCount();
	native void IGetChartSelectionElementListInfo(EV.CHART_SELECT[] elements);
	native int IGetChartSeriesCount();
	native boolean IGetChartSeriesFilter(int nCount, EV.CHART_SERIES_FILTER_INFO[] filters);
	native boolean IGetChartSeriesFilterInfo(int nCount, EV.CHART_SERIES_FILTER_INFO[] filters);
	native int IGetChartStyleInfo();
	native boolean IGetChartStyleListInfo(EV.CHART_STYLE_LIST_INFO info);
	native boolean IGetChartTitleInfo(EV.CHART_TITLE title);
	native int IGetClipBoardDataType();
	native void IGetCollaborationCoworkersSelectionInfo(EV.CLBSHEET_SELECTION[] selections);
	native int IGetCollaborationMode();
	native int IGetColumn();
	native void IGetColumnInfo(EV.PAPER_INFO info);
	native String IGetCommentText();
	native String IGetCommentTextAtPos(int nX, int nY);
	native int IGetCompatibilityModeVersion();
	/**
	 * Fills the given CONFIG_INFO object in place. The draw, load, new-document and page-move
	 * callbacks call it with the editor interface's object before notifying listeners.
	 */
	native void IGetConfig(EV.CONFIG_INFO info);
	native boolean IGetCroppingMode();
	native int IGetCurFrameCaptionFormatType(String label);
	native String IGetCurFrameCaptionNumber(String label, int nFormat);
	native int IGetCurrentSelectedObjectCount();
	native void IGetCurrentSelectedObjectIndex(int[] indexes);
	native int IGetCurrentSheetIndex();
	native boolean IGetCurrentTableMaxRowColInfo_Editor(int[] rowCol);
	native int IGetCustomizeColorCount();
	native int IGetDataValidationFormulaCheck(String formula1, String formula2, short nType, short nOperator);
	native void IGetDataValidationInfo(EV.SHEET_DATAVALIDATION_INFO info, boolean bCurrent);
	native String IGetDateTimeString(int nType, int nFormat);
	native int IGetDefinedNameCount(short nType);
	native void IGetDefinedNameInfo(EV.SHEET_DEFINED_NAMES[] names, short nType);
	native int IGetDocFontNameCount();
	native String[] IGetDocFontNameList();
	native int IGetDocType();
	native int IGetDocumentOpenMode();
	native byte[] IGetDocumentPassword(boolean bWrite);
	native void IGetDrawCellLineProperty(EV.DRAW_CELLLINE property);
	native void IGetDualViewPosForSlideShow(int nX, int nY, EV.DUALVIEW_POS pos);
	native boolean IGetEditProhibit();
	native long IGetEditStauts();
	native boolean IGetEditSymbolShowStateInfo(EV.SHOW_EDIT_SYMBOL_INFO info);
	native int IGetEditorMode();
	native int IGetEnabledDefinedNameFunc();
	native void IGetEncloseCharInfo(EV.ENCLOSE_CHAR_INFO info);
	native String IGetEncryptedData();
	native void IGetFirstCommentText();
	native boolean IGetFitText(EV.FIT_TEXT_DATA data);
	native void IGetFontAttInfo(EV.FONT_INFO aFontInfo);
	native int IGetFontStyle();
	native void IGetFormatInfo(EV.SHEET_FORMAT_INFO info, boolean bCurrent);
	native int IGetFrameAnimation_Count();
	native int IGetFrameBwMode();
	native void IGetFrameDetectionArea(EV.FRAME_DETECTION_AREA area);
	native int IGetFrmaeAnimation_Index(int nIndex, int nX, int nY);
	native String[] IGetGotocellList();
	native void IGetGradientDrawColorInfo(EV.DRAW_GRADIENTCOLOR_INFO info);
	native int IGetGrayMode();
	native void IGetGuides(EV.GUIDES_INFO info);
	native void IGetHeaderFooter(EV.HEADER_FOOTER headerFooter);
	native void IGetHeaderFooterEdit(EV.HEADER_FOOTER_EDIT headerFooterEdit);
	native void IGetHeaderFooterNavigation(EV.HEADER_FOOTER_NAVIGATION navigation);
	native void IGetHeaderFooterOption(EV.HEADER_FOOTER_OPTION option);
	native void IGetHeaderFooterPosition(EV.HEADER_FOOTER_POSITION position);
	native void IGetHeaderFooterTemplate(EV.HEADER_FOOTER_TEMPLATE template);
	native int IGetHeadingCount();
	native String IGetHeadingList(int nIndex);
	native int IGetHiddenSheetCount();
	native boolean IGetHyperLinkInfo(EV.HYPER_LINK_EDITOR hyperLink, boolean bAtPos, int nX, int nY);
	native void IGetImgToPDF(String[] nImagePaths, final String szPDFFilePath);
	native int IGetInfraPenDrawMode();
	native int IGetInterfaceHandleValue();
	native void IGetInvalidRect(EV.INVALID_DRAW_INFO info);
	native boolean IGetIsSlideHide(int nPage);
	native boolean IGetIsValidateScreenSlides();
	native void IGetLastCommentText();
	native int IGetLastOpenPageNumInfo();
	native int IGetLengthMFile(int nHandle);
	native void IGetLineNumber(EV.PAPER_INFO info);
	native int IGetLineSpaceUnitChange(int nValue);
	native void IGetLowVisionBookMark(EV.LOWVISIONBOOKMARK_INFO info);
	native byte[] IGetMFileData(String path);
	native boolean[] IGetMakeSelectionDefinedNameCheck();
	native String IGetMarkString();
	native void IGetMasterSlideImage(int nWidth, int nHeight);
	native void IGetMediaInfo(EV.MEDIA_INFO info);
	native int IGetMemoAuthorCount();
	native String IGetMemoAuthorList(int nIndex);
	native void IGetMultiSelectPointInfo(int nIndex, int[] points);
	native void IGetNextBitmapForMobileView(int nDirection);
	native void IGetNextCommentText();
	native int IGetNumberOfVideosInCurrentPage();
	native String IGetOLEFramePath(int nX, int nY);
	native int IGetObjectCount();
	native void IGetObjectList(EV.OBJECT_LISTS[] objects);
	native void IGetObjectMarkRectInfo(short[] rects, int nCount);
	native boolean IGetObjectPointInfo(int nX, int nY, int[] points);
	native int IGetObjectType(int nX, int nY);
	native boolean IGetOultineLayoutInfo(EV.OUTLINEMODE_LAYOUT_INFO info);
	native int IGetPDFAnnotCountForSlide(int nPage);
	native void IGetPDFAnnotationCount();
	native void IGetPDFAnnotationListItem(int nIndex, EV.PDF_ANNOT_ITEM item);
	native boolean IGetPDFAnnotationShow();
	native String IGetPDFAuthor();
	native int IGetPDFBookmarkCount(long hItem);
	native void IGetPDFBookmarkList(long hItem, int nCount, EV.PDF_BOOKMARK_LIST_ITEM[] items);
	native String IGetPDFListWidgetString(int nIndex, int nItem);
	native String IGetPDFTitle();
	native boolean IGetPPTChartBorder(int nIndex);
	native boolean IGetPPTCurrentLayoutPageBGHide();
	native int IGetPPTFooter(boolean bMaster, EV.SLIDE_FOOTER footer);
	native int IGetPPTHandoutInfo(int nType);
	native int IGetPPTLayoutCount(int nMaster);
	native int IGetPPTLayoutPageElement();
	native int IGetPPTLayoutPageInfo(int nMaster, int nLayout, int nWidth, int nHeight);
	native boolean IGetPPTManagerScreenSize(int nWidth, int nHeight, EV.MANAGER_PPT_SIZE size);
	native int IGetPPTMasterCount();
	native String IGetPPTMasterLayoutName(int nMaster, int nLayout);
	native int IGetPPTMasterPageElement();
	native int IGetPPTMasterPageInfo(int nMaster, int nWidth, int nHeight);
	native void IGetPPTPaperInfo(EV.PAPER_INFO info);
	native void IGetPageColor(EV.SHAPE_FILL fill, EV.SHAPE_PICTURE_CORRECTION correction);
	native int IGetPageDisplayCount();
	native void IGetPageDisplayInfo(EV.PAGE_DISPLAY_INFO[] infos);
	native void IGetPageThumbnail(int nPage, int nWidth, int nHeight, int nType, String path, boolean bSave);
	native void IGetPageToBitmap(int nPage, int nWidth, int nHeight);
	native void IGetPaperInfo(EV.PAPER_INFO info);
	native boolean IGetParaAsianInfo(EV.PARAASIAN_INFO info);
	native boolean IGetParaAttInfo(EV.PARAATT_INFO aParaAttInfo);
	native void IGetParaString(int nIndex);
	native boolean IGetParaTabInfo(EV.PARATAB_INFO aParaTabInfo);
	native int IGetPenType();
	native void IGetPgnumFormat(EV.PGNUM_FORMAT_INFO info);
	native void IGetPictureCompressionInfo(EV.SHAPE_PICTURE_COMPRESSION info);
	native int IGetPolygonAnnotInfo(short[] points, int nCount);
	native boolean IGetPossibleAddToPrintArea();
	native int IGetPptTextBoxColumn(EV.PPTTEXT_BOX_COLUMN column);
	native void IGetPrevCommentText();
	native void IGetPreviewStyle(int nWidth, int nHeight, int nIndex, boolean bTable);
	native void IGetProperties(EV.PROPERTIES properties);
	native void IGetRefNote(int nIndex, EV.NoteInfo noteInfo);
	native int IGetRefNoteStatus();
	native boolean IGetReviewerInfo(int nIndex, EV.WORD_REVIEWER_INFO aWordReviewerInfo);
	native int IGetRulerFlag();
	native void IGetRulerbarImage(int nWidth, int nHeight);
	native void IGetRulerbarPgInfo(EV.RULERBAR_PAGE_INFO info);
	/**
	 * Screen and scroll state are filled into caller-supplied objects in the same way, and the
	 * full-refresh callbacks call both.
	 */
	native void IGetScreenPos(EV.SCREEN_INFO info);
	native void IGetScrollInfo_Editor(EV.SCROLLINFO_EDITOR info);
	native byte[] IGetSecretKey(int nType);
	native int IGetSectionDocumentInfo();
	native void IGetSectionInfo(EV.SECTION_INFO info);
	native Bitmap IGetSelectedFrameBitmap();
	native String IGetSelectionAbsoluteRange();
	native String IGetSelectionRange();
	native String IGetSeparateMarkString_Editor();
	native void IGetShape3DFormatInfo(EV.SHAPE_3D_FORMAT info);
	native void IGetShape3DRotationInfo(EV.SHAPE_3D_ROTATION info);
	native void IGetShapeArtisticEffectInfo(EV.SHAPE_ARTISTIC_EFFECT info);
	native void IGetShapeCroppingInfo(EV.SHAPE_CROPPING info);
	native void IGetShapeEditInfo(EV.SHAPE_EDIT info);
	native void IGetShapeEffect(EV.SHAPE_EFFECT info);
	native void IGetShapeFillInfo(EV.SHAPE_FILL info);
	native void IGetShapeGlowInfo(EV.SHAPE_GLOW info);
	native void IGetShapeLineColorInfo(EV.SHAPE_LINE_COLOR info);
	native void IGetShapeLineStyleInfo(EV.SHAPE_LINE_STYLE info);
	native void IGetShapeLocationInfo(EV.SHAPE_LOCATION info);
	native void IGetShapePictureColorInfo(EV.SHAPE_PICTURE_COLOR info);
	native void IGetShapePictureCorrectionInfo(EV.SHAPE_PICTURE_CORRECTION info);
	native void IGetShapeQuickStyleInfo(int nIndex, EV.SHAPE_QUICK_STYLE style);
	native void IGetShapeReflectionInfo(EV.SHAPE_REFLECTION info);
	native void IGetShapeShadowInfo(EV.SHAPE_SHADOW info);
	native void IGetShapeSizeInfo(EV.SHAPE_SIZE info);
	native void IGetShapeSoftEdgeInfo(EV.SHAPE_SOFTEDGE info);
	native int IGetShapeStyleNum();
	native void IGetShapeTextBoxInfo(EV.SHAPE_TEXTBOX info);
	native int IGetSheetCount();
	native int IGetSheetCustomFormatCodeCount();
	native String[] IGetSheetCustomFormatCodeList();
	native int IGetSheetDateFormatCodeCount(int nLocale, int nType);
	native String[] IGetSheetDateFormatCodeList(int nLocale, int nType);
	native int IGetSheetDefaultCustomFormatCodeCount();
	native void IGetSheetEditCF(EV.SHEET_EDIT_CFS_INFO info);
	native int IGetSheetFormatCodeCount();
	native String[] IGetSheetFormatCodeList();
	native String[] IGetSheetHeaderCellText(int nIndex, boolean bRow, boolean bAll);
	native void IGetSheetHyperLinkInfo(EV.HYPER_LINK_EDITOR hyperLink);
	native boolean IGetSheetHyperLinkInfoAtPos(int nX, int nY, EV.HYPER_LINK_EDITOR hyperLink);
	native void IGetSheetInfo(EV.SHEET_INFO info, int nSheet);
	native String[] IGetSheetNameList(boolean bHidden, boolean bAll);
	native void IGetSheetProtection(EV.SHEET_PROTECT_OPTION option);
	native void IGetSheetScrollInfo_Editor(EV.SHEET_SCROLLINFO_EDITOR info);
	native String IGetSheetSheetRangeInputInitialValue(int nExcuteId);
	native int IGetSheetTextboxRectInfo(int[] rect);
	native int IGetSheetTimeFormatCodeCount(int nLocale);
	native String[] IGetSheetTimeFormatCodeList(int nLocale);
	native void IGetSlideAnimationInfo(int nIndex, EV.SLIDE_ANIMATION_INFO info);
	native int IGetSlideAnimationList_Count();
	native void IGetSlideAreaForSlideShow(Rect rect);
	native int IGetSlideCustomShow(int nIndex, EV.SLIDE_CUSTOM_SHOW_INFO info);
	native int IGetSlideCustomShowCount();
	native int IGetSlideDistinctFontCount();
	native String[] IGetSlideDistinctFontNames();
	native int IGetSlideFirstPageNum();
	native int IGetSlideFrameAnimation_Count();
	native int IGetSlideFrmaeAnimation_Index(int nIndex);
	native int IGetSlideLastViewMode();
	native int IGetSlideLayout(int nPage);
	native String IGetSlideNoteString(int nPage);
	native String IGetSlideOutlineString(int nPage);
	native int IGetSlideSection(int nIndex, EV.SLIDE_SECTION section);
	native void IGetSlideShowEffect(int nPage, EV.SLIDE_TRANSITION_INFO info);
	native int IGetSlideShowPlay(int nPage, int nType);
	native void IGetSlideShowSetting(EV.SLIDE_SHOW_SETTING setting);
	native String IGetSlideShowVideoInfo(int nX, int nY, Rect rect, EV.MEDIA_INFO info);
	native int IGetSlideVideoInfo(int nX, int nY, boolean bPlay);
	native int IGetSortRange(EV.RANGE range, int nType);
	native int IGetSpellPos(int nX, int nY, int nWidth, int nHeight, int nStart, int nEnd);
	native void IGetSpuitColor(int nEditorMode, int nX, int nY);
	native String IGetStrPrintAreaSelection();
	native int IGetStyleTypeIndex();
	native void IGetSummaryData(EV.SUMMARY_DATA data);
	native int IGetSystemFontCount();
	native String[] IGetSystemFontNames();
	native boolean IGetTableAtt(EV.TABLE_ATT att);
	native int IGetTableCntInSelection();
	native void IGetTableGuides(EV.TABLE_GUIDES guides);
	native boolean IGetTableInfo(EV.TABLE_INFO pTableInfo);
	native void IGetTableStyleInfo(EV.TABLE_STYLE_INFO info);
	native boolean IGetTempDocModified_Editor();
	native int IGetTempDocModified_PDF();
	native void IGetTextBorderLine(EV.TEXT_BORDER_LINE_INFO info);
	native void IGetTextEffectInfo(int nType, EV.TEXT_EFFECT_DATA data);
	native boolean IGetTextFlowInfo(EV.TEXT_FLOW flow);
	native int IGetTextMarkRectInfo(short[] rects, int nCount);
	native void IGetTextToSpeachString(int nTypeEventTextSpeechMode);
	native int IGetTextWrapType();
	native boolean IGetTextWrapTypeWithDistanceFromText(EV.TEXT_WRAP wrap);
	native boolean IGetTextboxLinkState();
	native int IGetThemeBgStyleId();
	native void IGetThemeColorPalette(EV.THEME_COLOR_PALETTE palette);
	native boolean IGetThemeColorScheme(EV.THEMECOLOR_SCHEME scheme);
	native void IGetThemeColorSet(EV.THEMECOLOR_SCHEME scheme, int nIndex);
	native int IGetThemeCount();
	native void IGetThemeData(EV.THEME_DATA data);
	native int IGetThemeFormat();
	native int IGetTopRedoDataInfo();
	native int IGetTopUndoDataInfo();
	native int IGetTotalReviewerNameCount();
	native void IGetTouchInfo(EV.TOUCH_INFO aTouchInfo);
	native void IGetTouchInfoEX(EV.TOUCH_INFO aTouchInfo);
	native String IGetTouchString(int nX, int nY);
	native void IGetTrackChangesModeInfo(EV.WORD_CHANGES_TRACK_MODE aWordChangesTrackMode);
	native int IGetTrackMarkupShowState(int nType);
	native int IGetUseFontCount();
	native String[] IGetUseFontNames();
	native void IGetVideoFilePathAndFrame(int nIndex);
	native String IGetVideoPath();
	native void IGetVideoRect(Rect rect);
	native void IGetVideoThumbnailInCurrentPage(int nIndex, int nWidth, int nHeight);
	native int IGetViewOption();
	native int IGetViewTogetherMode();
	native boolean IGetWatermark(EV.WATERMARK watermark);
	native boolean IGetWordBorder(int nType, EV.WORDBORDER border);
	native boolean IGetWordCountStatistics(boolean bIncludeNotes, EV.WORD_COUNT_STATISTICS statistics);
	native void IGetWordShadingInfo(int nType, EV.WORD_SHADING_INFO info);
	native String IGetWrongSpell(int nX, int nY);
	native void IGotoAnnotation(int nType, int nPage, int nIndex, int nAnnotType, float fLeft, float fTop, float fRight, float fBottom, boolean bSelect);
	native void IGotoPDFBookmark(long hItem);
	native void IHIDAction(int nKeyCode, int nEditorMode, int nMask, int nX, int nY, int nKeyStatus, boolean bFireEvent);
	native boolean IHasCurSheetComments();
	native boolean IHasDocComments();
	native boolean IHasPDFAnnots();
	native boolean IHasPDFAnnotsForPage(int nPage);
	native boolean IHasPDFText();
	native boolean IHasPathAnimation();
	native void IHyperLink(int nX, int nY, int nType);
	native void IHyperLinkEnd();
	native void IImageInsert(String path, Bitmap bitmap, int nWidth, int nHeight, boolean bReplace, boolean bOriginalSize, int nX, int nY);
	native void IIncDecFontSize(int nIncreaseSize);
	native void IIndentation(int nIndentAmount);
	native void IInfraPenAllErase(int nPage, boolean bAll);
	native int IInitInterfaceHandle();
	native boolean IInitLineFeedForLowVision();
	native void IInitialize(int nWidth, int nHeight, int nOrient, int nDevicePixels, int nViewRectLeft, int nViewRectTop, int nViewRectRight, int nViewRectBottom);
	native void IInputChar(int nChar);
	native void IInsertCaption(String label, String text, boolean bExcludeLabel, boolean bAbove, int nFormat);
	native void IInsertShape(int nShapeType);
	native void IInsertShapeStyle(int nShapeType, int nStyle, String text);
	native void IInsertSmartArt(EV.SMARTART_INFO info);
	native void IInsertSmartArtChild();
	native void IInsertString(String pTemplate, int nTemplateType, int nLanguageType);
	native void IInsertTable(String text, boolean bHeader, int nStyle);
	native void IInsertTableRowCol(int nType, int nCount);
	native void IInsertTextBox(boolean bVertical, boolean bFit);
	native void IInsertWordArt(int nStyle, String text);
	native boolean IIsAllCommentsDisplayed();
	native boolean IIsComplexColumn();
	native boolean IIsContainSmartArt();
	native int IIsContinuePageView_Editor();
	native boolean IIsEnableReGroup();
	native boolean IIsEnableResetPageBG();
	native boolean IIsEnableResetThemeBgStyle();
	native int IIsEnableScreenCapture();
	native boolean IIsExistAutoTOC();
	native boolean IIsExistComment();
	native boolean IIsExtractPDFEmbeddedFiles(String path);
	native boolean IIsHanEngConv();
	native int  IIsInsertBookmark_Editor();
	native int IIsItalicAttr();
	native int IIsLastSlideShow(boolean bForward);
	native boolean IIsMasterLayoutPageModified(int nMaster, int nLayout);
	native boolean IIsNextEffect();
	native boolean IIsNoneEffect(int nX, int nY);
	native boolean IIsPDFAddnoteAble();
	native boolean IIsPDFCopyAble();
	native boolean IIsPDFPrintAble();
	native boolean IIsPDFSaveAble();
	native boolean IIsPPTMasterMode();
	native boolean IIsPathAnimationHide();
	native int IIsPenDataForFreeDraw();
	native int IIsPenDataForSlideShow(int nPage);
	native boolean IIsPossibleToDeleteRow();
	native boolean IIsSheetShowGrid();
	native boolean IIsSheetShowHeader();
	native boolean IIsShowEditSymbolState();
	native boolean IIsSlideShow();
	native boolean IIsSlideShowing();
	native int IIsSlideVideo(int nX, int nY);
	native int IIsStartOfSentence_Editor();
	native boolean IIsSupportTextToSpeach(int nLanguage);
	native boolean IIsUsedLayoutPage(int nMaster, int nLayout);
	native boolean IIsWaiting();
	native boolean IIsWaitingStatus();
	native boolean ILineFeedForLowVision(int nDirection);
	native void ILoadCustomizeColorThumbnailPreview(EV.CUSTOM_THEME_COLOR_THUMBNAIL thumbnail);
	native void ILoadMFileData(String path);
	native void ILoadThumbnailPreview(EV.THUMBNAIL_DATA aThumbnailData);
	native void IMediaInsert(String path, Bitmap bitmap, int nWidth, int nHeight, boolean bReplace, String mediaPath, boolean bVideo, boolean bOriginalSize);
	native boolean IMemoCommand(int nCmd, EV.MEMO_CMD_DATA data);
	native void IModifyPDFAnnotation(int nIndex, String text, int nColor, float fWidth, int nOpacity);
	native void IModifyPDFTextWidgetAnnotation(String text, int nIndex);
	native void IMovePage(int nType, int nPage);
	native void IMoveToClientLocation(String location);
	native void INewBullet(int nType, int nChar, EV.FONT_ATT fontAtt);
	native void INewDocument(EV.NEW_DOC newDoc);
	native void INewImageBullet(String path, Bitmap bitmap, int nSize);
	native void INewMultiNumbering(EV.MULTILEVEL_INFO info);
	native void INewNumbering(int nType, int nStart, EV.FONT_ATT fontAtt);
	native void INewPhotoAlbum(String title, String author, EV.PHOTO_ALBUM_PICTURE[] pictures, int nCount, int nLayout);
	native void INoMarginView();
	native void INumberingSetValue(boolean bContinue, boolean bRestart, boolean bSetValue, int nValue);
	native void IOpen(String path, int nWidth, int nHeight, int nOpenType, int nLocale, int nViewRectLeft, int nViewRectTop, int nViewRectRight, int nViewRectBottom, int nZoom, int nDevicePixels, int nOrient, int nFlag, String tempPath, String bookmarkPath, int nOption);
	native void IOpenEx(String path, byte[] password, byte[] writePassword, int nOpenType, int nFlag);
	native void IOpenExWithMemory(String path, byte[] password, byte[] writePassword, int nOpenType, ByteBuffer buffer, int nSize, boolean bReadOnly);
	native void IOpenExWithMemoryEx(String path, byte[] password, byte[] writePassword, int nOpenType, byte[] data, int nSize, boolean bReadOnly);
	native int IOpenMFile(String path, String mode);
	native void IOpenWithMemory(String path, ByteBuffer buffer, int nSize, int nOpenType, String tempPath, String bookmarkPath, int nFlag, boolean bReadOnly);
	native void IOpenWithMemoryEx(String path, byte[] data, int nSize, int nOpenType, String tempPath, String bookmarkPath, int nFlag, boolean bReadOnly);
	native void IPDFApplySlideAnnot();
	native long IPDFBmkCmd(int nCmd, long hItem, EV.PDF_BOOKMARK_LIST_ITEM item, long hParent);
	native boolean IPDFGetExtBitmap(EV.TOUCH_INFO info);
	native void IPDFMapRectToView(int nPage, int nLeft, int nTop, int nRight, int nBottom, int nType, int[] rect);
	native void IPDFMapRectToViewEX(int nPage, int[] rect);
	native void IPDFSaveAnnot();
	native boolean IPDFUpdated();
	native boolean IPageModified(int nPage);
	native void IParagraphAlign(int nAlignType);
	native void IPivotScreen(int nX, int nY, int nMode);
	native void IPopupOffset(int nType, int nX, int nY, int nWidth, int nHeight);
	native void IRangeInputStart(short nType);
	native void IRangeInputStartSetRange(short nType, String range);
	native void IRangeInputStop();
	native void IReDraw();
	native int IReadMFile(int nHandle, byte[] buffer);
	native void IRedoUndo(int nType);
	native void IReleaseLowVisionColorMode();
	native void IReleaseMFileManager();
	native void IRemoveAllBookMark();
	native void IRemoveAllPDFAnnotation();
	native void IRemoveAllPDFAnnotationForSlide(int nPage);
	native void IRemoveBookMark(String name);
	native void IRemoveMFile(String path);
	native void IRemovePDFAnnotation(int nIndex);
	native void IRemovePDFAnnotations(int[] indexes, int nCount);
	native void IRemovePgnumField();
	native void IReplaceWrongSpell(String wrong, String replacement);
	native void IResetPageBg();
	native void IResetThemeBgStyle();
	native void IResizeTable(int nType, String range);
	native void IRotateFrame(int nAngle);
	native void IRotatePage(int nPage, int nAngle);
	native void ISPLRelForceLock();
	native void ISPLSetForceLock();
	native void ISaveAsImageFile(int nPage, int nWidth, int nHeight, String path, String ext);
	native void ISaveBookMark();
	native void ISaveDocument(String path, int nType);
	native void ISaveMFile(String path, boolean bAll);
	native void ISaveThumbnailAt(int nPageIndex, int nWidth, int nHeight, int nType, int nOption, String path, int nFormat);
	native void IScroll(int nType, int nX, int nY, int nDirection, int nKeyStatus);
	native void IScrollAndFitToWidth(int nType, int nX, int nY);
	native void ISearchStart(String text, int nMatchCase, int nWholeWord, int nDirection, int nHighlight, int nStartPos, int nScope, int nType, int nOption);
	native void ISearchStop();
	native int  ISeeetSetFitPageScale(int nXSize, int nYSize);
	native void ISeeetSetFitUserScale(int nZoomScale);
	native int ISeekMFile(int nHandle, int nOffset, int nOrigin);
	native void ISeekStart(int nType, int nX, int nY, String text, int nMatchCase, int nWholeWord, int nDirection, int nHighlight, int nScope, int nOption);
	native void ISelectAll();
	native void ISendCollaborationCmd(String cmd);
	native void ISetAltText(String title, String description);
	native void ISetAnimation(int nEventType, EV.ANIMATION_INFO aAnimationInfo);
	native void ISetAppInfo(Context context);
	native void ISetAutoText(EV.AUTO_TEXT_INFO[] autoTexts);
	native void ISetAutofilterButtonConfiguration(String buttonPath, String activeButtonPath);
	native void ISetAutofilterButtonConfigurationEx(String[] buttonPaths);
	native int ISetBookClip(EV.BOOK_CLIP bookClip);
	native void ISetBookmarkLabel(EV.BOOKMARK_LABEL label, int nIndex);
	native void ISetBorder(int nType, int nStyle, int nColor, int nWidth, int nLeft, int nTop, int nRight, int nBottom, int nInsideH, int nInsideV, int nDiagDown, int nDiagUp, boolean bApply);
	native void ISetBwpDefaultFont(String fontName);
	native void ISetCellFormatProtect(boolean bLocked, boolean bHidden);
	native void ISetCellProperty(int nType, int nVerticalAlign, int nLeft, int nTop, int nRight, int nBottom, int nTextDirection, boolean bWrap, boolean bFit);
	native void ISetChartCategoryFilter(int nCount, int[] categories);
	native void ISetChartColorChange(int nType, int nColor);
	native void ISetChartElementSelection(short nElement, int nSeries, int nPoint);
	native void ISetChartErrorBar(int nType, int nSeries);
	native void ISetChartErrorBarInfo(EV.CHART_ERRORBAR_DETAIL_INFO info, boolean bRegistCommand);
	native void ISetChartLayout(int nLayout);
	native void ISetChartLineType(int nType);
	native void ISetChartResetStyle();
	native void ISetChartSeriesFilter(int nIndex, boolean bCheck, int nCount);
	native void ISetClearAllPen();
	native void ISetCollaborationCoworkersInfoList(EV.COLLABORATION_COWORKER[] coworkers);
	native void ISetCollaborationMode(int nMode, String userId, String userName, String documentId, int nColor, int nOption);
	native void ISetColors(int nType, int nColor, int nOption);
	native void ISetColumn(int nCount, int nSpacing, boolean bEqualWidth, boolean bLine, int[] widths, int[] spacings);
	native void ISetCompBackColor(int nType, int nStyle, int nPattern, int nGradient, long lForeColor, long lBackColor, int nAngle, int nTransparency, int nOption);
	native void ISetCreateLinkMode();
	native void ISetCroppingMode(int nMode, int nApply);
	native int ISetDataValidation(EV.SHEET_DATAVALIDATION_INFO info);
	native boolean ISetDocAuthor(String author);
	native void ISetDocumentOpenMode(int nMode);
	native void ISetDocumentPassword(byte[] password, byte[] writePassword);
	native void ISetDrawCellLineProperty(int nType, int nStyle, int nColor, int nWidth, boolean bApply);
	native void ISetEditProhibit(boolean bProhibit);
	native void ISetEncloseCharInfo(EV.ENCLOSE_CHAR_INFO info);
	native void ISetFieldNumpage(int nType, int nFormat);
	native void ISetFieldTime(int nType, boolean bAutoUpdate, int nFormat);
	native void ISetFillColor(int nColor);
	native void ISetFindModeChange(int nMode);
	native void ISetFitText(EV.FIT_TEXT_DATA data);
	native void ISetFontAttribute(EV.FONT_INFO info);
	native void ISetFontStyle(int nStyle, boolean bApply);
	native void ISetForceDocumentModified(boolean bModified);
	native void ISetFormCopyPaste(int nMode);
	native void ISetFrameBwMode(int nMode);
	native void ISetFrameDetectionArea(EV.FRAME_DETECTION_AREA area);
	native void ISetFrameGroup(int nType);
	native void ISetGestureEvent(EV.GESTURE_EVENT event);
	native void ISetGrayMode(int nMode);
	native void ISetGuides(int nType, boolean bShowGrid, boolean bShowGuides, boolean bSnapToGrid, boolean bSnapToObject, int nSpacing, long lColor, boolean bShowRuler, boolean bSmartGuides, boolean bApply);
	native void ISetHanEngConv();
	native void ISetHeaderFooter(EV.HEADER_FOOTER headerFooter);
	native void ISetHeaderFooterEdit(EV.HEADER_FOOTER_EDIT headerFooterEdit);
	native void ISetHeaderFooterNavigation(EV.HEADER_FOOTER_NAVIGATION navigation);
	native void ISetHeaderFooterOption(EV.HEADER_FOOTER_OPTION option);
	native void ISetHeaderFooterPosition(EV.HEADER_FOOTER_POSITION position);
	native void ISetHeaderFooterTemplate(EV.HEADER_FOOTER_TEMPLATE template);
	native void ISetHeapSize(int nSize);
	native void ISetHyperLinkInfo(EV.HYPER_LINK_EDITOR hyperLink);
	native void ISetImageEffect(int nType, int nBrightness, int nContrast, int nColor, int nTransparency, int nOption, boolean bApply);
	native void ISetInfraPenDrawMode(int nMode);
	native void ISetInfraPenShow(int nPage, int nShow);
	native void ISetInsertPlaceHolderType(int nType, int nX, int nY, int nWidth, int nHeight);
	native boolean ISetInterfaceHandle(int nHandle);
	native void ISetLineNumber(int nType, int nStart, int nCountBy, int nDistance, int nRestart);
	native void ISetLineShape(int nType, int nStyle, int nWidth, int nColor);
	native void ISetLineSpace(int nSpaceInterval);
	native void ISetLocale(int nLocale);
	native int ISetLowVisionBookMark(int nPage, int nX, int nY, int nType);
	native void ISetLowVisionColorMode(int nMode, int nColor);
	native void ISetMarginForMarkingIndicator(int nLeft, int nRight);
	native void ISetMarkingByPen(int nMode, int nColor, int nWidth, int nTransparency, boolean bApply);
	native void ISetMasterLayoutFunc(int nCmd, int nIndex, String name, boolean bPreserve, boolean bApply);
	native void ISetMasterLayoutMode();
	native int ISetMasterPreserve(int nMaster, boolean bPreserve);
	native void ISetMediaInfo(EV.MEDIA_INFO aMediaInfo);
	native void ISetMemoIconSize(int nSize);
	native void ISetMemoView(int nViewType, int left, int top);
	native void ISetMobileViewMode();
	native void ISetModeStatus(int nStatus);
	native void ISetMouseHoveringPosition(int nX, int nY);
	native void ISetMouseInfo(int nMouseX, int nMouseY);
	native void ISetMultiObjectAlign(int nAlign, int nRelative);
	native void ISetMultiSelect(int nMode);
	native void ISetObjDelete();
	native void ISetObjPos(int nPos);
	native void ISetObjResize(int nWidth, int nHeight);
	native void ISetObjTextEdit();
	native void ISetObjectAttribute(int nType, int nFillColor, int nLineColor, int nLineWidth, int nLineStyle, int nTransparency, int nShadow, int nWidth, int nHeight, int nOption, boolean bApply);
	native void ISetObjectSelectionMode();
	native void ISetObjectShowHide(EV.OBJECT_SHOWHIDE showHide);
	native void ISetOultineLayoutInfo(int nType, int nLeft, int nTop, int nWidth, int nHeight);
	native void ISetPDFAnnotationMoveable(boolean bMoveable);
	native boolean ISetPDFBgColor(int nColor);
	native int ISetPDFListWidgetAnnotation(int nIndex, int nItem);
	native void ISetPDFOnlyViewMode(int nMode);
	native void ISetPDFWidgetOnOff(boolean bOn);
	native void ISetPPTChartEffect(int nEffect);
	native void ISetPPTChartShowHideData(boolean bShow);
	native void ISetPPTFooter(EV.SLIDE_FOOTER footer);
	native void ISetPPTHandout(int nType, int nOption);
	native void ISetPPTPaperInfo(int nType, int nWidth, int nHeight, int nOrientation, int nFirstPage);
	native void ISetPPTSlideGLSync(boolean bSync);
	native void ISetPageBreakEvent(int nType);
	native void ISetPageColor(EV.SHAPE_FILL fill, EV.SHAPE_PICTURE_CORRECTION correction, boolean bApplyAll);
	native void ISetPageMap(int nType, int nX, int nY, int nWidth, int nHeight, int nOption);
	native void ISetPageMode(int nMode);
	native void ISetPaperInfo(int nPaperType, EV.PAPER_INFO aPaperInfo);
	native void ISetParaAsianInfo(EV.PARAASIAN_INFO info);
	native void ISetParaAttribute(EV.PARAATT_INFO info);
	native void ISetParaTab(EV.PARATAB_INFO aParaTabInfo);
	native void ISetPathAnimationHide(boolean bHide, int nIndex);
	native void ISetPenColor(int nType, int nColor, int nOption);
	native void ISetPenMode(int nMode, boolean bApply);
	native void ISetPenPosition(int[] xs, int[] ys, int[] times, int[] pressures, int nCount);
	native void ISetPenSize(int nSize);
	native void ISetPenTransparency(int nTransparency);
	native int ISetPgnumFormat(EV.PGNUM_FORMAT_INFO info);
	native void ISetPictureRestore(short nType);
	native int ISetPptTextBoxColumn(EV.PPTTEXT_BOX_COLUMN column);
	native void ISetPreview(int nWidth, int nHeight, int nType, String path, int nPage, boolean bPassword, ByteBuffer buffer, boolean bMemory, String tempPath);
	native void ISetPreviewTimerCB();
	native void ISetPrint(int nType, int nStartPage, int nEndPage, String path, int nOption);
	native void ISetPrintEx(EV.PRINT_INFO info);
	native void ISetPrintMode();
	native void ISetPrintWaterMarkForView(boolean bShow, String text);
	native void ISetProperties(EV.PROPERTIES properties);
	native void ISetReadingHighlight(String text, int nStart, int nLength);
	native void ISetRefNote(int nType, int nNumberType, int nStart, int nPosition, short nRestart);
	native void ISetReplace(String find, int nMatchCase, int nWholeWord, int nDirection, String replace, int nReplaceAll, int nHighlight, int nScope, int nOption);
	native int ISetResetUndoData();
	native boolean ISetReviewerShowState(int[] states, int nCount);
	native void ISetRevisionState(int nType, int nIndex);
	native int ISetRulerFlag(boolean bShow);
	native void ISetScaleMark(boolean bShow, int nType);
	native void ISetScreenMode(int nMode);
	native void ISetShadowStyle(int nStyle);
	native void ISetShapeEffect(int nType, int nStyle, int nColor, int nTransparency, int nSize, int nBlur, int nAngle, int nDistance, int nPreset, int nOption, boolean bApply);
	native void ISetShapeProperty(int nType, boolean bApply, EV.SHAPE_PROPERTY property);
	native void ISetShapeStyle(int nStyle);
	native void ISetShapeStyleNum(int nStyleNum);
	native void ISetSheetAllCommentDisplay();
	native void ISetSheetCommentDisplay();
	native void ISetSheetEditCF(EV.SHEET_EDIT_CFS_INFO info);
	native void ISetSheetHyperLinkInfo(EV.HYPER_LINK_EDITOR hyperLink);
	native void ISetSheetProtection(EV.SHEET_PROTECT_OPTION option);
	native void ISetSheetScreenFirstSelection();
	native void ISetShowEditSymbolState(boolean bShow, EV.SHOW_EDIT_SYMBOL_INFO info);
	native void ISetSlideAnimation(int nIndex, EV.SLIDE_ANIMATION_INFO info);
	native void ISetSlideAnimationAdd(int nIndex, EV.SLIDE_ANIMATION_INFO info);
	native void ISetSlideAnimationDelete(int nIndex);
	native void ISetSlideAnimationFrameSelect(int nIndex);
	native void ISetSlideAnimationMove(int nFrom, int nTo);
	native void ISetSlideAnimationPreview(EV.SLIDE_ANIMATION_INFO info);
	native int ISetSlideCustomShow(EV.SLIDE_CUSTOM_SHOW_INFO info);
	native void ISetSlideFirstPageNum(int nPageNum);
	native void ISetSlideHide(int nPage, boolean bHide);
	native void ISetSlideLayoutReset(int nPage);
	native void ISetSlideOutlineMode(boolean bOutline);
	native void ISetSlideSectionAdd();
	native void ISetSlideSectionDelete(int nIndex);
	native void ISetSlideSectionDeleteAll();
	native void ISetSlideSectionDeleteAllSlide(int nIndex);
	native void ISetSlideSectionMove(int nDirection);
	native void ISetSlideSectionName(String name);
	native void ISetSlideSectionNext();
	native void ISetSlideSectionPrev();
	native void ISetSlideShowEffect(int nPage, EV.SLIDE_TRANSITION_INFO info);
	native void ISetSlideShowSetting(EV.SLIDE_SHOW_SETTING setting);
	native void ISetSortRange(EV.RANGE range);
	native void ISetSpuitMode(boolean bOn, int nType);
	native void ISetSummaryData(int nType, String title, String subject, String author, boolean bApply);
	native boolean ISetTableAtt(EV.TABLE_ATT att);
	native void ISetTableInfo(int nType, String name, int nStyle, int nOption);
	native void ISetTableOfContents(int nType, int nLevel, boolean bPageNumber);
	native void ISetTableProperty(int nType, int nWidth, int nHeight, int nAlign, int nIndent, int nWrap, int nOption, boolean bApply);
	native void ISetTableSelection(int nType, int nIndex);
	native void ISetTableStyleInfo(int nStyle, int nOption, int nColor);
	native void ISetTdeskFlag(boolean bEnable, boolean bEdit, boolean bSave, boolean bPrint, boolean bCopy);
	native void ISetTemplateShape(int nType, int nIndex);
	native void ISetTextBorderLine(int nType, int nStyle, int nWidth, long lColor);
	native void ISetTextEffectInfo(int nType, EV.TEXT_EFFECT_DATA data);
	native void ISetTextFlow(int nDirection, int nAlign, int nOption);
	native void ISetTextWrapType(int nType);
	native void ISetTextWrapTypeWithDistanceFromText(EV.TEXT_WRAP wrap);
	native void ISetTextboxLayoutProperties(boolean bAutoFit, boolean bWrap, boolean bResize, float fLeft, float fTop, float fRight, float fBottom);
	native void ISetThemeBgStyle(int nStyle);
	native boolean ISetThemeColorScheme(EV.THEMECOLOR_SCHEME scheme);
	native void ISetThemeData(EV.THEME_DATA data);
	native void ISetThemeFormat(int nFormat);
	native void ISetTrackChangesMode(boolean bTrack, int nMode);
	native void ISetTrackMarkupShowState(boolean bShow, int nType);
	native void ISetTransitionSettingMode(boolean bOn);
	native void ISetTrasparentColorMode();
	native void ISetViewMode(int nUseParam);
	native void ISetViewTogether(int nMode, int nOption);
	native boolean ISetWatermark(EV.WATERMARK watermark);
	native void ISetWebMode();
	native boolean ISetWordBorder(EV.WORDBORDER border);
	native void ISetWordShadingInfo(EV.WORD_SHADING_INFO info);
	native void ISetZoom(int nZoomLevel, int nX, int nY, int nViewWidth, int nViewHeight, int nOrient, int nDevicePixels, int nViewRectLeft, int nViewRectTop, int nViewRectRight, int nViewRectBottom);
	native void IShapeInsertEx(int nShapeType, int nLeft, int nTop, int nRight, int nBottom, int nStyle, int nOption);
	native void ISheetApplyDefinedName(EV.SELECTED_DEFINED_NAMES[] names, int nCount, boolean bIgnoreRelative, boolean bUseRowCol, boolean bOverrideNames, boolean bUseRowName, boolean bUseColName);
	native void ISheetAutoFilterEnable(int nEnable);
	native void ISheetBorder(EV.SHEET_FORMAT_INFO info);
	native void ISheetBorderDirectDraw(short nType);
	native void ISheetBorderPreset(short nPreset, int nStyle, int nColor, int nOption);
	native void ISheetCalculateNow(boolean bAllSheets);
	native void ISheetClear(int nType);
	native void ISheetConfirmToApplyMoveCell(boolean bApply);
	native int ISheetCreatePivotTableDatas(EV.SHEET_PIVOTTABLE_INFO info);
	/**
	 * Overloaded by argument type. JNI tells the two apart by signature, so each overload needs
	 * its own native implementation.
	 */
	native void ISheetDataValidationAnswerError(String text);
	native void ISheetDataValidationAnswerError(short nAnswer);
	native void ISheetDataValidationDropDownInput(String text);
	native void ISheetDataValidationSetPaint(boolean bPaint);
	native void ISheetDeleteCommentText();
	native void ISheetDeleteDefinedName(EV.SELECTED_DEFINED_NAMES[] names, EV.SELECTED_USE_RANGES[] ranges, int nCount);
	native int ISheetDeleteFormatCode(int nIndex);
	native void ISheetDeletePivotTableInterfaceHandle(int nHandle);
	native void ISheetDrawFormulaRange(boolean bDraw, boolean bClear);
	native void ISheetEdit(int nType, String text, int nRow, int nCol, int nStart, int nEnd, int nOption);
	native void ISheetEditDefinedName(String oldName, String newName, String scope, String range, String comment);
	native void ISheetEditSparkLine(EV.SHEET_SPARKLINE_INFO info);
	native void ISheetEditSparkLineColor(EV.SHEET_SPARKLINE_COLOR_INFO info);
	native void ISheetErrorCheck(boolean bStart, boolean bNext);
	native void ISheetErrorCheckIgnoreError();
	native void ISheetErrorCheckResume(int nRow, int nCol);
	native void ISheetFillCell(EV.SHEET_FILLCELL_INFO info);
	native void ISheetFilter();
	native void ISheetFilterCommand(int nCmd, int nCol, int nType, String[] items, int nCount);
	native boolean ISheetFilterIsRunning();
	native boolean ISheetFilterStateIsChangedByCommand();
	native void ISheetFindReplace(String find, String replace, EV.SHEET_FORMAT_INFO findFormat, EV.SHEET_REPLACE_FORMAT_INFO replaceFormat, int nOption);
	native void ISheetFixFrame();
	native void ISheetFocus();
	native void ISheetFormat(EV.SHEET_FORMAT format);
	native void ISheetFunction(int nFunction);
	native void ISheetGetBorderDirectDrawColor(EV.COLOR_INFO color);
	native long ISheetGetBorderDirectDrawStyle();
	native int ISheetGetBorderDirectDrawType();
	native void ISheetGetCalculationMode(EV.SHEET_CALCULATION_MODE mode);
	native int ISheetGetCellMultiFormatCount();
	native void ISheetGetCellMultiFormatList(EV.SHEET_CELL_MULTIFORMAT[] formats);
	native int ISheetGetColumnDefaultWidth();
	native String ISheetGetDefaultFont();
	native void ISheetGetFillCellInfo(EV.SHEET_FILLCELL_INFO info);
	native int ISheetGetPivotFieldCount(int nHandle, int nType);
	native String[] ISheetGetPivotFieldNames(int nHandle);
	native String[] ISheetGetPivotFields(int nHandle, int nType);
	native String ISheetGetPivotTableAtts(int nHandle, String name, int nType, String value);
	native int ISheetGetPosition(String address);
	native int ISheetGetPrintOption();
	native int ISheetGetPrintTotalPage(int nType);
	native int ISheetGetProtectedRangeCount();
	native void ISheetGetProtectedRangeInfo(EV.PROTECTED_RANGES[] ranges);
	native boolean ISheetGetSortKeyInfo(short[] keys);
	native boolean ISheetGetSortKeyInfoExtend(EV.SORTING_INFO info);
	native boolean ISheetGetSparkLineColorInfo(EV.SHEET_SPARKLINE_COLOR_INFO info);
	native boolean ISheetGetSparkLineInfo(EV.SHEET_SPARKLINE_INFO info);
	native long ISheetGetTabColor();
	native int[] ISheetGetTabColorList();
	native String ISheetGetTextBoxText();
	native void ISheetGoToCell(String address, boolean bSelect);
	native void ISheetGoToCellOption(int nType, boolean bComments, boolean bConstants, boolean bFormulas, boolean bBlanks, boolean bObjects, boolean bErrors);
	native void ISheetHideShow(int nType, int nShow);
	native void ISheetHyperLinkRun();
	native void ISheetInputField(int nType, int nOption);
	native void ISheetInsertCell(int nType, int nDirection);
	native void ISheetInsertColumns(int nIndex, int nCount, int nOption);
	native void ISheetInsertCommentText(String text);
	native void ISheetInsertProtectedRange(EV.PROTECTED_RANGES[] ranges);
	native void ISheetInsertRows(int nIndex, int nCount, int nOption);
	native boolean ISheetIsClipboardData();
	native boolean ISheetIsExistFilterState();
	native boolean ISheetIsObjClicked();
	native boolean ISheetIsSameObjSelected();
	native boolean ISheetIsTextBox();
	native boolean ISheetIsWholeCols();
	native boolean ISheetIsWholeRows();
	native void ISheetMakePivotFieldItems(int nHandle);
	native void ISheetMakePivotTable(int nHandle);
	native void ISheetMakeSelectionDefinedName(boolean bTop, boolean bLeft, boolean bBottom, boolean bRight);
	native void ISheetMerge(int nType);
	native void ISheetNewDefinedName(String name, String scope, String range, String comment, boolean bApply);
	native void ISheetOpenViewModeChange(int nMode, int nX, int nY, int nWidth, int nHeight, int nZoom);
	native void ISheetPageBreak();
	native void ISheetPasteDefinedName(String name, boolean bList);
	native void ISheetPivotFilterFixedItemCommand(int nCmd, String item);
	native void ISheetPivotItemFilterCommand(int nCount, boolean[] checks);
	native void ISheetPrintArea(boolean bSet, boolean bAdd, boolean bClear, String range);
	native void ISheetRemoveHyperlink(short nType);
	native void ISheetSetAlignment(int nHorizontal, int nVertical, int nIndent, int nOption);
	native void ISheetSetAlignmentEx(EV.SHEET_ALIGNMENT alignment, boolean bApply);
	native void ISheetSetAutoFormula(int nFormula);
	native void ISheetSetBorderDirectDrawColor(EV.COLOR_INFO color);
	native void ISheetSetBorderDirectDrawStyle(long lStyle);
	native void ISheetSetCalculationMode(EV.SHEET_CALCULATION_MODE mode);
	native void ISheetSetCellFormat(EV.SHEET_CELL_FORMAT format);
	native int[] ISheetSetCellSize(int nType, int nStart, int nEnd, int nSize, boolean bApply);
	native void ISheetSetColor(int nType, int nColor, int nOption);
	native void ISheetSetColumnDefaultWidth(int nWidth);
	native void ISheetSetDefaultFont(String fontName, int nSize, boolean bApply);
	native void ISheetSetFitAuto(boolean bFit);
	native void ISheetSetFormulaRangeColor(int[] colors);
	native void ISheetSetPageOrder(short nOrder);
	native void ISheetSetPivotFieldCount(int nHandle, int nType, int nCount);
	native void ISheetSetPivotFields(int nHandle, int nType, int nIndex, int nField);
	native void ISheetSetPivotTableAtts(int nHandle, String name, int nType, String value, String option);
	native void ISheetSetPrintOption(int nOption);
	native void ISheetSetRowColSize(int nType, int nIndex, int nSize);
	native boolean ISheetSetSortFindList(int nIndex);
	native void ISheetSetTabColor(int nSheet, int nColor, int nOption);
	native void ISheetSetTextboxEditMode(int nMode);
	native void ISheetSetTextboxText(String text, int nLength);
	native void ISheetShowGrid(boolean bShow);
	native void ISheetShowHeader(boolean bShow);
	native void ISheetShowHideRowCol(int nType, int nShow, int nOption);
	native void ISheetShrinkFit(int nFit);
	native void ISheetSort(int nType, int nKey, int nOrder, int nOption);
	native void ISheetSortExtend(EV.SORTING_INFO info);
	native void ISheetTableTotalsRow(int nType);
	native void ISheetTextDirection(int nDirection, int nAngle);
	native void ISheetWrap(int nWrap);
	native void IShowDocContent(boolean bShow, boolean bCropMarks);
	native void ISlideDeleteAllObject();
	native void ISlideFromOutline(String outline);
	native void ISlideManage(int nCmd, EV.PPTSLIDE_INSDEL insDel);
	native void ISlideNote(int nCmd, int nPage, int nOption);
	native void ISlideNoteInput(int nPage, String text, int nLength);
	native void ISlideObjInsert(int nType, int nX, int nY);
	native void ISlideObjStart(int nType, int nX, int nY);
	native void ISlideObjStartEx(int nType, int nStyle, float fValue, int nOption);
	native void ISlideReplaceFont(String oldFont, String newFont);
	native void ISlideShowContinue();
	native void ISlideShowEnd(int nStartPage, int nWidth, int nHeight, int nOrient, int nDevicePixels, int nOption, boolean bLoop, boolean bPen, int nEndType);
	native void ISlideShowHideCheck();
	native void ISlideShowPlay(int nType, int nPage, int nStep, boolean bAnimation);
	native void ISlideShowStart(int nStartPage, int nWidth, int nHeight, int nOrient, int nDevicePixels, int nOption, boolean bLoop, boolean bPen, int nShowType);
	native void ISpellCheckReset();
	native void ISpellCheckScreen(boolean bCheck);
	native int ISpellCheckWrong(String word, int nX, int nY, int nWidth, int nHeight, int nStart, int nEnd, int nLanguage, int nOption);
	native int ISpellCheckWrongList(String[] words, int[] xs, int[] ys, int[] widths, int[] heights, int[] starts, int[] ends, int[] languages, int nCount, int nOption);
	native void IStopFlicking();
	native void IStopSlideEffect(int nType);
	native void ISyncCollaborationCmdList(String[] cmds);
	native void ITableAlign(int nAlign);
	native void ITablePenCmd(int nCmd, boolean bApply, int nStyle, int nWidth, int nColor, int nX, int nY, int nOption);
	native void ITablePenCmdGet(int nCmd, EV.TABLE_PEN_CMD penCmd);
	native void ITablePenCmdSet(EV.TABLE_PEN_CMD penCmd);
	native int ITellMFile(int nHandle);
	native void IThreadSuspend(int nSuspend);
	native void IThumbnail(int nType, int nPage, int nWidth, int nHeight, int nOption);
	native void ITimer();
	native void ITransferFromMFile(int nHandle, int nOffset, int nLength, int nTarget);
	native void ITransferToMFile(int nHandle, int nOffset, int nLength, int nSource);
	native void ITruncateMFile(int nHandle, int nLength);
	native void IUpdateCollaborationContent(EV.COLLABORATION_CONTENT[] contents);
	native boolean IWordConCurrent(EV.ConCurInfo info, int nType);
	native boolean IWordDropCap(EV.DROPCAPINFO info, int nType);
	native void IWordGoTo(int nType, int nIndex, String target);
	native int IWriteMFile(int nHandle, byte[] data, int nLength);
	native void IZoomInOut(int nType, int nZoom);
	native boolean IsFragmentMemoyPageFlag();
	native boolean IsLassoViewMode_Editor();
	native int IsPenDrawFrameShow();
	native int IsWebMode();

	public int OpenBufferFile(String path)
	{
		// Returns what FileIo.open gives for READ mode on path, or 0 when no FileIo is configured.
		FileIo fileIo = SettingsHolder.getInstance().getSettings().fileIo;
		if(fileIo != null)
			return fileIo.open(FileMode.READ, path);
		
		return 0;
	}

	public byte[] ReadBufferFile(String path)
	{
		// Returns the FileIo's read result, or null when no FileIo is configured.
		FileIo fileIo = SettingsHolder.getInstance().getSettings().fileIo;
		if(fileIo != null)
			return fileIo.read();
		
		return null;
	}

	///////////////////////////////////////////////////////////////////////
	// Listener setting
	///////////////////////////////////////////////////////////////////////

	void SetCellStyleThumbnailListener(EvListener.CellStyleThumbnailListener oListener)
	{
		mEvCellThumbListener = oListener;
	}

	void SetListener(EvListener.WordEditorListener oWordListener, EvListener.PptEditorListener oPptListener,
			EvListener.PdfViewerListener oPdfViewerListener)
	{
		// All three listeners are replaced together, so a caller that wants to keep one must pass
		// its current value again.
		mEvWordListener = oWordListener;
		mEvPptListener = oPptListener;
		mEvPdfViewerListener = oPdfViewerListener;
	}

	void SetPdfAnnotListener(EvListener.PdfAnnotListener oListener)
	{
		mEvPdfAnnotListener = oListener;
	}

	void SetPdfWidgetListener(EvListener.PdfWidgetListener oListener)
	{
		mEvPdfWidgetListener = oListener;
	}

	void SetPreViewListener(EvListener.PreviewListener oListener)
	{
		mPvListener = oListener;
	}

	void SetPrintListener(EvListener.PrintListener oListener)
	{
		mPrintListener = oListener;
	}

	void SetShapeStyleThumbnailListener(EvListener.ShapeStyleThumbnailListener oListener)
	{
		mEvShapeThumbListener = oListener;
	}

	/**
	 * The append flag and path are not used. The data goes to whatever file the FileIo currently
	 * has open. Returns 0 when no FileIo is configured, as nothing is written then.
	 */
	public int WriteBufferFile(String path, byte[] data, boolean bAppend)
	{
		FileIo fileIo = SettingsHolder.getInstance().getSettings().fileIo;
		if(fileIo != null)
		{
			fileIo.write(data);
			// Reports data.length as the number written, taking the write to cover the whole
			// array.
			return data.length;
		}
		
		return 0;
	}

	public void setClearListener()
	{
		// Clears eleven listener references. The print, annotation, preview, thumbnail and both
		// style thumbnail listeners keep their values.
		mMobileViewListener = null;
		mEvWordListener = null;
		mEvPptListener = null;
		mEvPdfViewerListener = null;
		mEvPdfWidgetListener = null;
		mWordListener = null;
		mSheetListener = null;
		mBaseListener = null;
		mDrawListener = null;
		mViewListener = null;
		mEditListener = null;
	}

	public void setMobileViewListener(ThumbnailSource oListener)
	{
		mMobileViewListener = oListener;
	}

	public void setSheetListener(SheetEngine oSheetListener, BitmapDrawer oDrawListener, EditorBase oViewListener)
	{
		// The sheet listener doubles as the page source, so page text and page bitmap requests go
		// to it. mWordListener is left as it was.
		mSheetListener = oSheetListener;
		mBaseListener = oSheetListener;
		mDrawListener = oDrawListener;
		mViewListener = oViewListener;
		// mEditListener is recomputed on every set call and is null unless the view listener is an
		// EngineSession.
		mEditListener = oViewListener instanceof EngineSession ? (EngineSession) oViewListener : null;
	}

	native void setTempFolder(String path, int nOption);

	void setThumbnailListener(EvListener.ThumbnailListener oListener)
	{
		mEVThumbListener = oListener;
	}

	public void setViewListener(DocumentPageSource oBaseListener, BitmapDrawer oDrawListener, EditorExtension oViewListener)
	{
		// This overload accepts an EditorExtension, so OnDrawGetPageThumbnail's cast succeeds for
		// a view listener set here.
		mBaseListener = oBaseListener;
		mDrawListener = oDrawListener;
		mViewListener = oViewListener;
		mEditListener = oViewListener instanceof EngineSession ? (EngineSession) oViewListener : null;
	}

	public void setViewListener(DocumentPageSource oBaseListener, BitmapDrawer oDrawListener, EditorBase oViewListener)
	{
		// Leaves mSheetListener and mWordListener unchanged, so a sheet or word listener set
		// earlier still receives its own callbacks after this call.
		mBaseListener = oBaseListener;
		mDrawListener = oDrawListener;
		mViewListener = oViewListener;
		mEditListener = oViewListener instanceof EngineSession ? (EngineSession) oViewListener : null;
	}

	public void setWordListener(DocumentWriter oWordListener, BitmapDrawer oDrawListener, EditorBase oViewListener)
	{
		// The word listener also becomes the page source, and mSheetListener is left as it was.
		mWordListener = oWordListener;
		mBaseListener = oWordListener;
		mDrawListener = oDrawListener;
		mViewListener = oViewListener;
		mEditListener = oViewListener instanceof EngineSession ? (EngineSession) oViewListener : null;
	}
}
