/*
 * Static helpers for an Android UI: dp conversion, mapping the locale to a numeric language code,
 * natural-order string comparison, path and file name parsing, image decoding with downscaling and
 * EXIF rotation, soft keyboard control, screen size and API level checks, and launching a
 * broadcast dialog by reflection. The static initializer fills a Korean-to-English font name table
 * and creates one ImmResult. showSoftInput and hideSoftInput share that ImmResult, so the keyboard
 * state recorded by one call is seen by the next. The remaining methods keep no state between
 * calls.
 */
package com.privenex.common;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Build;
import android.os.IBinder;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.filemanager.CloudStorageHelper;
import com.privenex.filemanager.webstorage.WebStorageAPI;
import com.privenex.polarisoffice.entbiz.drawable.ColorIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

import java.util.ArrayList;
import java.util.HashMap;

public final class Utils {
    
    private static Toast toast = null;
    
    // Korean font names mapped to their English names
    private static HashMap fontNameMap = new HashMap(28);
    /**
     * Shared receiver: hideSoftInput presets it to RESULT_HIDDEN, and showSoftInput switches it to
     * RESULT_SHOWN before asking for the keyboard.
     */
    private static ImmResult immResult;
    private static boolean featureFlag;
    private static boolean modeFlag;
    
    private static ArrayList pendingList;
    
    private static boolean stateFlag;
    
    static {
        fontNameMap.put("굴림", "Gulim");
        fontNameMap.put("굴림체", "Gulimche");
        fontNameMap.put("궁서", "Gungsuh");
        fontNameMap.put("궁서체", "Gungsuhche");
        fontNameMap.put("돋움", "Dotum");
        fontNameMap.put("돋움체", "Dotumche");
        fontNameMap.put("맑은 고딕", "Malgun Gothic");
        fontNameMap.put("바탕", "Batang");
        fontNameMap.put("바탕체", "Batangche");
        fontNameMap.put("새굴림", "Sae gulim");
        
        fontNameMap.put("휴먼둥근헤드라인", "Human Dungeun Headline");
        fontNameMap.put("휴먼매직체", "Human Magicche");
        fontNameMap.put("휴먼모음T", "Human Moeum T");
        fontNameMap.put("휴먼아미체", "Human Amiche");
        fontNameMap.put("휴먼엑스포", "Human Expo");
        fontNameMap.put("휴먼옛체", "Human Yetche");
        fontNameMap.put("휴먼편지체", "Human Pyeonjiche");
        
        fontNameMap.put("HY견고딕", "HY Gyeon Gothic");
        fontNameMap.put("HY견명조", "HY Gyeon Myungjo");
        fontNameMap.put("HY궁서B", "HY Gungsuh B");
        fontNameMap.put("HY그래픽M", "HY Graphic M");
        fontNameMap.put("HY목각파임B", "HY Mokgak Paim B");
        fontNameMap.put("HY신명조", "HY Shin Myungjo");
        fontNameMap.put("HY얕은샘물M", "HY Yateun Saemul M");
        fontNameMap.put("HY엽서L", "HY Yeopseo L");
        fontNameMap.put("HY엽서M", "HY Yeopseo M");
        fontNameMap.put("HY중고딕", "HY Jung Gothic");
        fontNameMap.put("HY헤드라인M", "HY Headline M");        
        
        // Created in the static block so it exists before the first keyboard call.
        immResult = new ImmResult();
        featureFlag = false;
        modeFlag = false;
        pendingList = new ArrayList();
        
        stateFlag = false;
    }
    
    /**
     * Rounds to the nearest pixel. Example: 10 dp at density 1.5 gives 15 px, and 0.3 dp at
     * density 1.0 rounds down to 0.
     */
    public static int dpToPx(Context context, float dp) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
        return Math.round(px);
    }

    // Maps the configured locale to a numeric language code (0 if unknown)
    public static int getLanguageCode(Resources resources){
        
        int ret = 0;
        // Locale.toString gives a form such as "zh_TW". The first two characters pick the language
        // and the whole string picks a regional code. The string must be at least two characters
        // long for substring to succeed.
        String country = resources.getConfiguration().locale.toString();
        if(country != null){
            String token = country.substring(0, 2);
            
            if(0 == token.compareToIgnoreCase("ko")){
                ret = 1;
            }else if(0 == token.compareToIgnoreCase("zh")){
                // Exact, case-insensitive comparison of the full string. A locale carrying a
                // script suffix, such as "zh_TW_#Hant", does not match here and gets the generic
                // code 28.
                if(0 == country.compareToIgnoreCase("zh_TW")){
                    ret = 29;
                }else if(0 == country.compareToIgnoreCase("zh_HK")){
                    ret = 30;
                }else{
                    ret = 28;
                }
            }else if(0 == token.compareToIgnoreCase("pt")){
                if (0 == country.compareToIgnoreCase("pt_BR")) {
                    ret = 31;
                }else{
                    ret = 17;
                }
            }else if(0 == token.compareToIgnoreCase("es")){
                if (0 == country.compareToIgnoreCase("es_MX")) {
                    ret = 32;
                }else{
                    ret = 22;
                }
            }else if(0 == token.compareToIgnoreCase("fr")){
                if (0 == country.compareToIgnoreCase("fr_CA")) {
                    ret = 33;
                }else if (0 == country.compareToIgnoreCase("fr_CH")) {
                    ret = 39;
                }else if (0 == country.compareToIgnoreCase("fr_BE")) {
                    ret = 40;
                }else{
                    ret = 8;
                }
            }else if(0 == token.compareToIgnoreCase("nl")){
                if (0 == country.compareToIgnoreCase("nl_BE")) {
                    ret = 35;
                }else{
                    ret = 6;
                }
            }else if(0 == token.compareToIgnoreCase("de")){
                if (0 == country.compareToIgnoreCase("de_CH")) {
                    ret = 41;
                }else{
                    ret = 9;
                }
            }else if(0 == token.compareToIgnoreCase("it")){
                if (0 == country.compareToIgnoreCase("it_CH")) {
                    ret = 42;
                }else{
                    ret = 13;
                }
            }else if(0 == token.compareToIgnoreCase("ru")){
                if (0 == country.compareToIgnoreCase("ru_IL")) {
                    ret = 43;
                }else{
                    ret = 25;
                }
            }else if(0 == token.compareToIgnoreCase("en")){
                // Only the four listed English regions get their own codes. Example: "en_GB" ends
                // with 0, the same value returned for unlisted languages.
                if(0 == country.compareToIgnoreCase("en_US")){
                    ret = 34;
                }else if(0 == country.compareToIgnoreCase("en_AU")){
                    ret = 36;
                }else if(0 == country.compareToIgnoreCase("en_CA")){
                    ret = 37;
                }else if(0 == country.compareToIgnoreCase("en_IE")){
                    ret = 38;
                }else{
                    ret = 0;
                }
            }else if(0 == token.compareToIgnoreCase("ja")){
                ret = 44;
            }else if(0 == token.compareToIgnoreCase("bg")){
                ret = 2;
            }else if(0 == token.compareToIgnoreCase("hr")){
                ret = 3;
            }else if(0 == token.compareToIgnoreCase("cs")){
                ret = 4;
            }else if(0 == token.compareToIgnoreCase("da")){
                ret = 5;
            }else if(0 == token.compareToIgnoreCase("fi")){
                ret = 7;
            }else if(0 == token.compareToIgnoreCase("el")){
                ret = 10;
            }else if(0 == token.compareToIgnoreCase("hu")){
                ret = 11;
            }else if(0 == token.compareToIgnoreCase("is")){
                ret = 12;
            }else if(0 == token.compareToIgnoreCase("mk")){
                ret = 14;
            }else if(0 == token.compareToIgnoreCase("no")){
                ret = 15;
            }else if(0 == token.compareToIgnoreCase("pl")){
                ret = 16;
            }else if(0 == token.compareToIgnoreCase("sr")){
                ret = 19;
            }else if(0 == token.compareToIgnoreCase("sk")){
                ret = 20;
            }else if(0 == token.compareToIgnoreCase("sl")){
                ret = 21;
            }else if(0 == token.compareToIgnoreCase("sv")){
                ret = 23;
            }else if(0 == token.compareToIgnoreCase("tr")){
                ret = 24;
            }else if(0 == token.compareToIgnoreCase("ar")){
                ret = 26;
            }else if(0 == token.compareToIgnoreCase("iw")){
                ret = 27;
            }else if(0 == token.compareToIgnoreCase("kk")){
                ret = 45;
            }else if(0 == token.compareToIgnoreCase("lt")){
                ret = 46;
            }else if(0 == token.compareToIgnoreCase("lv")){
                ret = 47;
            }else if(0 == token.compareToIgnoreCase("et")){
                ret = 48;
            }else if(0 == token.compareToIgnoreCase("vi")){
                ret = 49;
            }
        }

        return ret;       
    }
    
    // Compares strings treating embedded digit runs as numbers
    public static int compareNaturalOrder(String front, String rear){
        // Compares character by character, but when both sides are at a digit it reads the whole
        // digit run as a number. Example: "file2" vs "file10" matches "file", then compares 2 with
        // 10 and returns -1, whereas String.compareTo would put "file10" first. Non-digits compare
        // by raw char value, so case matters. Neither argument may be null.
        char[] c1 = front.toCharArray();
        char[] c2 = rear.toCharArray();
        
        int i, j = 0;
        final int l1 = c1.length;
        final int l2 = c2.length;
        
        // Stops as soon as either string is used up; the length check below decides the result.
        for(i = j = 0; i < l1 && j < l2;){
            if(c1[i] >= '0' && c1[i] <= '9' &&
               c2[j] >= '0' && c2[j] <= '9'){
                // Digit runs are accumulated in a long; runs longer than about 18 digits overflow.
                long n1 = c1[i] - '0';
                
                for(++i;i < l1 && c1[i] >= '0' && c1[i] <= '9'; ++i){
                    n1 = 10 * n1 + (c1[i] - '0');
                }
                
                long n2 = c2[j] - '0';
                
                for(++j; j < l2 && c2[j] >= '0' && c2[j] <= '9'; ++j){
                    n2 = 10 * n2 + (c2[j] - '0');
                }
                
                // Equal numbers continue the scan after both runs. Leading zeros are lost, so
                // "a01" and "a1" compare as 0.
                if(n1 != n2){
                    return (n1 < n2) ? -1 : 1;
                }
            }else{
                if(c1[i] == c2[j]){
                    ++i;
                    ++j;
                }else{
                    return (c1[i] < c2[j]) ? -1 : 1;
                }
            }
        }
        
        // If one string is a prefix of the other, the shorter sorts first. Example: "abc" vs
        // "abcd" returns -1.
        if(i >= l1 && j >= l2){
            return 0;
        }else if(i >= l1){
            return -1;
        }else{
            return 1;
        }
    }
    
	/**
	 * Rotates about the bitmap centre with filtering. When a new bitmap results, the input is
	 * recycled, so callers must use only the returned bitmap. A rotation of 0, a null bitmap or an
	 * OutOfMemoryError returns the input unchanged.
	 */
	private static Bitmap rotateBitmap( Bitmap bitmap, int rotation ) {
		if ( rotation != 0 && bitmap != null ) {

			Matrix matrix = new Matrix();
			// For 90 and 270 degrees, createBitmap below produces a bitmap with width and height
			// swapped.
			matrix.setRotate( rotation, ((float) bitmap.getWidth()) / 2, ((float) bitmap.getHeight()) / 2 );
			try {
				Bitmap rotatedBitmap = Bitmap.createBitmap( bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true );
				if ( bitmap != rotatedBitmap ) {
					bitmap.recycle();
					bitmap = rotatedBitmap;
				}
			} catch (OutOfMemoryError ex) {
				
			}
		}

		return bitmap;
	}
	
	
    public static Display getDefaultDisplay(Activity activity) {
        return activity.getWindowManager().getDefaultDisplay();
    }

    /**
     * Cuts at the last slash. Example: "/a/b/c.txt" gives "/a/b", "/c.txt" gives an empty string,
     * "a/b/" gives "a/b", and a path with no slash, null or an empty path gives null.
     */
    public static String getParentPath(String path) {
        
        String parentPath = null;
        
        if (path != null && path.length() != 0 && path.contains("/")) {
            parentPath = path.substring(0, path.lastIndexOf("/"));
        }
        
        return parentPath;
    }
    
    // The broadcast dialog is optional, so it is looked up by reflection
	public static void showBroadcastDialog(Activity activity, PopupWindow.OnDismissListener listener)
    {
		Object fragment;
		try {
			// If the class is absent or cannot be constructed, fragment stays null and the method
			// silently does nothing.
			fragment = Class.forName("com.privenex.broadcast.BroadcastDialogFragment").getConstructor().newInstance();
		} catch (Exception e) {
			e.getMessage();
			fragment = null;
		}
		
		if (fragment != null) {
			try {
				// If the class exists but lacks show(FragmentManager, String) or
				// setOnDismissListener, either call fails and an UnsupportedOperationException is
				// thrown. The listener is attached only after the dialog has been shown.
				fragment.getClass().getMethod("show", FragmentManager.class, String.class)
						.invoke(fragment, activity.getFragmentManager(), "broadcast dialog fragment");
				fragment.getClass().getMethod("setOnDismissListener", PopupWindow.OnDismissListener.class)
						.invoke(fragment, listener);
			} catch (Exception e) {
				throw new UnsupportedOperationException("Not found com.privenex.broadcast.BroadcastDialogFragment.show");
			}
		}
    }
    
    public static void showSoftInput(Context context, View view)
    {
    	InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
    	
		// A HIDDEN code left by hideSoftInput or a previous reply is switched to SHOWN before the
		// request. The reply delivered later to onReceiveResult then overwrites it.
		if (immResult.getResultCode() == InputMethodManager.RESULT_HIDDEN)
			immResult.setResultCode(InputMethodManager.RESULT_SHOWN);
		
		imm.showSoftInput(view, 0, immResult);
    }
    
    public static boolean isApi14Or15()
    {
        return (Build.VERSION.SDK_INT == 14 || Build.VERSION.SDK_INT == 15);
    }
    
    public static boolean isHardKeyboardAvailable( Context context )
    {
    	// True only when the device reports a keyboard type other than none and keyboardHidden is
    	// NO.
    	if ( Configuration.KEYBOARD_NOKEYS != context.getResources().getConfiguration().keyboard &&  Configuration.KEYBOARDHIDDEN_NO == context.getResources().getConfiguration().keyboardHidden )
    		return true;
    	
    	return false;
    }

    public static boolean hideSoftInput(Context context, IBinder windowToken)
    {
    	InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
    	
    	boolean ret = false;
    	// When the input method is not active, no request is made and false is returned.
    	if ( imm.isActive() ) {
    		
    	    // Preset before the request so that a following showSoftInput sees HIDDEN even if no
    	    // reply has arrived yet.
    	    immResult.setResultCode(InputMethodManager.RESULT_HIDDEN);
    		
    		ret = imm.hideSoftInputFromWindow( windowToken, 0, immResult );
    	}

    return ret;
    }
	
	public static boolean isPackageInstalled(Context context, String pkgName) {
        boolean result = false;
		try {
			// Throws NameNotFoundException for unknown packages, which gives false. Other
			// exceptions propagate to the caller.
			context.getPackageManager().getPackageInfo(pkgName, 0);
			result = true;
		}
		catch (PackageManager.NameNotFoundException e) {}
		
		return result;
	}
	
	public static float getThirtyDpPx(Context context)
	{
	    // Returns the unrounded value, unlike dpToPx. Example: density 2.0 gives 60.0.
	    float thirtydppx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics());
	    
		return thirtydppx;
	}
	
	public static String getExternalSdCardPath() {
		
		String path;
		
		// Fixed paths, not queried from the system. ICE_CREAM_SANDWICH is API 14, so API 14 and
		// below and API 15 (the else branch) get /mnt/ExternalSdCard, while API 16 and up get
		// /storage/ExternalSdCard.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			path = "/mnt/ExternalSdCard";
		}
		else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
			path = "/storage/ExternalSdCard";
		else
			path = "/mnt/ExternalSdCard";
		
		return path;
	}
    
    /**
     * Null or empty input returns null. Example: "dir/a.txt" gives "a.txt", "a.txt" is returned as
     * is, and "dir/" gives an empty string.
     */
    public static String getFileName (String path )
    {
        String fileName = null;
        
        if ( null == path || 0 == path.length() )
            return fileName;
        
        fileName = path;
        if ( path.contains("/") )
        {
            fileName = path.substring( path.lastIndexOf("/")+1, path.length() );
        }

        return fileName;
    }
    
    public static String getFileNameWithoutExtension(String path)
    {
      if(path == null || path.length() == 0)
        return null;
      
      String newPath = null;
      int slashIdx = path.lastIndexOf('/');
      if(slashIdx != -1)
      {
        newPath = path.substring(slashIdx + 1);
      }
      else
      {
        newPath = path;
      }
      
      int dotIdx = newPath.lastIndexOf('.');
      // Requiring dotIdx > 0 keeps names that start with a dot. Example: ".nomedia" stays
      // ".nomedia" and "a.tar.gz" gives "a.tar". Null or empty input returns null.
      if(dotIdx > 0)
      {
        newPath = newPath.substring(0, dotIdx);
      }
      
      return newPath;
    }
	
	public static void styleActionModeTitle(Activity activity)
    {
        // Looks up the framework's own action mode close button by its system identifier. The view
        // is cast to LinearLayout and its second child to TextView, so a different layout throws
        // ClassCastException.
        int id = Resources.getSystem().getIdentifier("action_mode_close_button", "id", "android");
        View actionModeClose = activity.findViewById(id);
        if (actionModeClose != null) {
            LinearLayout ll = (LinearLayout) actionModeClose;

            if (ll.getChildCount() > 1) {
                if (ll.getChildAt(1) != null) {
                    TextView oldTitle = (TextView) ll.getChildAt(1);
                    // COMPLEX_UNIT_PX returns 16 unchanged, and setTextSize(float) treats that 16
                    // as sp.
                    oldTitle.setTextSize(Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 16, activity.getResources().getDisplayMetrics())));
                    oldTitle.setTextColor(activity.getResources().getColor(ColorIds.actionModeTitle));
                    oldTitle.setAllCaps( false );
                    oldTitle.setText(StringIds.actionModeTitle);
                }
            }
        }
    }
    
    public static int getSmallestScreenWidthDp(Context context)
    {
    	return context.getResources().getConfiguration().smallestScreenWidthDp;
    }
    
    public static boolean isSmallScreen( Context context )
    {
    	int screenLayout = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK);
		// Small and normal size classes count as small. Large, xlarge and an undefined size (0)
		// make isLargeScreen return true.
		return  screenLayout == Configuration.SCREENLAYOUT_SIZE_SMALL || screenLayout == Configuration.SCREENLAYOUT_SIZE_NORMAL;
    }
    
    public static boolean isLargeScreen( Context context )
    {
    	return !isSmallScreen( context );
    }
    
    public static boolean isJellyBeanOrLater()
    {
        return Build.VERSION.SDK_INT >= 16;
    }
    
    /**
     * Gives the same result as getFileName for every input.
     */
    public static String getFileNameFromPath( String path )
    {
        String fileName = null;
        
        if ( null == path || 0 == path.length() )
            return fileName;
        
        fileName = path;
        if ( path.contains("/") )
        {
            fileName = path.substring( path.lastIndexOf("/")+1, path.length() );
        }
		return fileName;
    }

    /**
     * Unlike getFileNameWithoutExtension, it strips from a dot at any position and returns an
     * empty string for empty input. Example: ".nomedia" gives "" and "dir/a.tar.gz" gives "a.tar".
     */
    public static String getBaseName( String path )
    {
        String fileName = path;
        
        if ( null == fileName )
            return fileName;
       
        if ( fileName.contains("/") )
        {
        	fileName = fileName.substring( fileName.lastIndexOf("/")+1, fileName.length() );
        }
       
        if ( fileName.contains(".") )
        {
        	fileName = fileName.substring( 0, fileName.lastIndexOf(".") );
        }
        
        return fileName;
    }
    
    public static String getExtension( String path )
    {
    	String ext = null;
    	if(path == null || path.length() == 0)
    	{
    		return ext;
    	}
    	int pos;
    	int len = path.length();
    	// Searches the whole path, not only the last segment. Example: "a.txt" gives "txt",
    	// "name." gives "", "dir.v2/readme" gives "v2/readme", and a path with no dot gives null.
    	if ( (0 <= (pos = path.lastIndexOf('.'))) && pos + 1 <= len )
    	{
    		ext = path.substring(pos + 1);
    	}
    	return ext;
    }
    
    // Decodes an image limited to 800px, converted to RGB_565 and rotated per EXIF
    public static Bitmap decodeScaledBitmap(String imagePath)
    {
    	int DEFAULT_MAX_SIZE = 800;
    	
    	Bitmap returnBitmap = null;
    	
    	BitmapFactory.Options options = new BitmapFactory.Options();
    	// The bounds-only pass fills outWidth and outHeight without allocating pixels. If it
    	// fails, the sizes are no larger than 800, so the first branch runs, the full decode
    	// returns null and the method returns null.
    	options.inJustDecodeBounds = true;
    	BitmapFactory.decodeFile(imagePath, options);
    	int decodeWidth = options.outWidth;
    	int decodeHeight = options.outHeight;
    	
    	try {
	    	if( decodeWidth <= DEFAULT_MAX_SIZE && decodeHeight <= DEFAULT_MAX_SIZE ) {
	        	Bitmap srcBitmap = BitmapFactory.decodeFile(imagePath, null);
	        	if ( srcBitmap == null )
	        		return null;
	        	returnBitmap = srcBitmap;
	    	}else {
	    		if( decodeWidth >= decodeHeight ) {
	    			// Integer division, then log base 2, truncated. Example: 3200x2400 gives
	    			// 3200/800 = 4, so inSampleSize is 2 and decoding yields 1600x1200. A width of
	    			// 1000 gives 1000/800 = 1 and inSampleSize 0, which BitmapFactory treats as 1.
	    			options.inSampleSize = (int)(Math.log(decodeWidth/DEFAULT_MAX_SIZE)/Math.log(2));
	    			decodeWidth = DEFAULT_MAX_SIZE;
	    			// Keeps the aspect ratio using integer arithmetic. Example: 2400 * 800 / 3200
	    			// = 600, so the target is 800x600.
	    			decodeHeight = options.outHeight * DEFAULT_MAX_SIZE / options.outWidth;
	    		} else {
	    			options.inSampleSize = (int)(Math.log(decodeHeight/DEFAULT_MAX_SIZE)/Math.log(2));
	    			decodeWidth = options.outWidth * DEFAULT_MAX_SIZE / options.outHeight;
	    			decodeHeight = DEFAULT_MAX_SIZE;
	    		}
	    		options.inJustDecodeBounds = false;
	    		Bitmap srcBitmap = BitmapFactory.decodeFile(imagePath, options);
	    		if(srcBitmap == null)
	    			return null;
				// Subsampling only shrinks by a power of two, so the result is scaled to the exact
				// target size before the subsampled source is recycled.
				returnBitmap = Bitmap.createScaledBitmap(srcBitmap, decodeWidth, decodeHeight, true);
				srcBitmap.recycle();
				if ( returnBitmap == null )
					return null;
	    	}
			
			// Copies to RGB_565, which uses half the memory of ARGB_8888 and drops alpha. The copy
			// is a new bitmap, so the original is recycled.
			Bitmap rgb565Bitmap = returnBitmap.copy(Bitmap.Config.RGB_565, true);
			returnBitmap.recycle();
			returnBitmap = rgb565Bitmap;
	        try {
	            ExifInterface exif = new ExifInterface(imagePath);
	            int orientation = exif.getAttributeInt(
	                    ExifInterface.TAG_ORIENTATION,
	                    ExifInterface.ORIENTATION_NORMAL);
	            
	            int deg;
	            
	            // Only the three plain rotations are handled. Mirrored or transposed EXIF
	            // orientations, and a missing tag, give 0 and no rotation.
	            if ( orientation == ExifInterface.ORIENTATION_ROTATE_90 ) {
	                deg = 90;
	                
	            } else if ( orientation == ExifInterface.ORIENTATION_ROTATE_180 ) {
	                deg = 180;
	                
	            } else if ( orientation == ExifInterface.ORIENTATION_ROTATE_270 ) {
	                deg = 270;
	                
	            } else {
	                deg = 0;
	            }

	            // rotateBitmap may recycle the RGB_565 copy and return a new bitmap, or return it
	            // unchanged on OutOfMemoryError.
	            returnBitmap = rotateBitmap(returnBitmap, deg);

	        } catch ( Exception e ) {
	        }
    	} catch(OutOfMemoryError ex) {
    		// An OutOfMemoryError anywhere in the decode, scale or copy steps returns null after
    		// requesting garbage collection.
    		System.gc();
    		return null;
    	}
		
    	return returnBitmap;
    }
    
	public static boolean isNotGoogleDrive() {
		boolean ret = true;
		ArrayList <String> names = null;
		names = WebStorageAPI.getInstance().names;
		// With no storage names loaded, the result is false, the same as for Google Drive.
		if (names == null || names.size() == 0) {
			return false;
		}
		
		// CloudStorageHelper.currentAccountIndex must be a valid index into names, or get()
		// throws. The match is exact and case-sensitive, so any other name returns true.
		String cloudDriveName = names.get(CloudStorageHelper.currentAccountIndex);
		if (cloudDriveName.equals("Google Drive")) {
			ret = false;
		} 
		
		return ret;
	}

}
