/*
 * Collects the file manager's static settings: root paths, working directories built from
 * AppPaths, default base names for new files by extension, thumbnail column counts and key
 * strings. Every static field is set once when the class is first loaded. At that point
 * DOC_RESTORE_DIR needs AppManager's context, and DEFAULT_ROOT_PATH reads the MDM vendor policy as
 * it stands then. Only getRootPath is worked out again on each call.
 */
package com.privenex.filemanager;

import android.os.Environment;

import com.privenex.AppManager;
import com.privenex.common.AppPaths;
import com.privenex.porting.MdmVendor;
import com.privenex.porting.MdmVendorPolicy;

import java.util.HashMap;
import java.util.Map;

public final class FileManagerConfig {
	
	/**
	 * Asks FileManagerUtils on every call, so it can follow a drive that appears or changes,
	 * unlike the fixed DEFAULT_ROOT_PATH.
	 */
	public static String getRootPath()
	{
		return FileManagerUtils.getUsbDrivePath();
	}
	/**
	 * Under the GOOD vendor policy the root is the documents path of com.privenex.config.AppPaths,
	 * a different class from the imported common AppPaths; otherwise it is external storage.
	 */
	final static public String DEFAULT_ROOT_PATH = (MdmVendorPolicy.vendor == MdmVendor.GOOD ? com.privenex.config.AppPaths.documentsPath : Environment.getExternalStorageDirectory().toString());
	
    final static public String TEMP_DIR 		        	= AppPaths.sdCardDir + "/temp/";
    final static public String WEB_TEMP_DIR 	        	= AppPaths.sdCardDir + "/.temp_web/";
    final static public String UPLOAD_WEB_TEMP_DIR 	 		= AppPaths.sdCardDir + "/.temp_uploadweb/";
    final static public String DOC_RESTORE_DIR 		        = AppManager.getContext().getExternalFilesDir(null) + "/.doc_restore/";
    final static public String POLARIS_TEMP_DIR 		   	= AppPaths.sdCardDir + "/.polaris_temp/";
    final static public String THUMBNAIL_DIR 		        = AppPaths.sdCardDir + "/.thumbnails/";
    final static public String GRID_THUMBNAIL_DIR 		    = AppPaths.appDataDir + "/gridthumbnails/";
    
    /**
     * Keyed by lowercase extension without the dot; the value is the base name offered for a new
     * file of that type.
     */
    public final static Map NEW_FILE_NAMES = new HashMap();
    static {
        NEW_FILE_NAMES.put("doc",	"New document");
        NEW_FILE_NAMES.put("docx",	"New document");
        NEW_FILE_NAMES.put("xls", 	"New sheet");
        NEW_FILE_NAMES.put("xlsx", 	"New sheet");
        NEW_FILE_NAMES.put("ppt", 	"New slide");
        NEW_FILE_NAMES.put("pptx", 	"New slide");
        NEW_FILE_NAMES.put("txt", 	"New text");
        NEW_FILE_NAMES.put("jpeg", 	"Capture");
        NEW_FILE_NAMES.put("hwp", 	"New hwp");
    }

    final static public String GUIDE_DIR 		        	= AppPaths.appDataDir + "/guide/";
    final static public String GUIDE_EN_DIR 		        = AppPaths.appDataDir + "/guide/en/";
    final static public String GUIDE_KO_DIR 		        = AppPaths.appDataDir + "/guide/ko/";
    
    /**
     * These counts and the key strings below are not final, so other code can reassign them at
     * runtime.
     */
    public static int THUMBNAIL_COLUMNS_LARGE = 6;
    public static int THUMBNAIL_COLUMNS_MEDIUM = 3;
    public static int THUMBNAIL_COLUMNS_SMALL = 2;
    public static int THUMBNAIL_COLUMNS_TINY = 4;
    
    public static String WEB_STORAGE_LISTS_KEY 		= "WebStorageAPILists";
    public static String CURRENT_SERVICE_TYPE_KEY 	= "currentServiceType";
    public static String CURRENT_ID_KEY				= "currnetId";
}
