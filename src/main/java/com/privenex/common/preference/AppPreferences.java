/*
 * Reads and writes app settings in the shared preferences file named polaris:preferences. The
 * static helpers take the stored preference name directly. The singleton's instance methods take
 * an int id from KeySet and translate it through keyMap, which the private constructor fills once.
 * Both routes reach the same file, so a value written by id can be read back by name, and the
 * other way round. Every write uses commit; string and boolean reads open the file with
 * MODE_MULTI_PROCESS, and all other calls use MODE_PRIVATE.
 */
package com.privenex.common.preference;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public final class AppPreferences {

	/**
	 * Int ids for the instance methods. Only the mapped names are written to the file, never these
	 * numbers. Each id must be unique, because a repeated id would let a later keyMap.put
	 * overwrite the earlier name.
	 */
	public interface KeySet {
		final static int KEY_LAST_TAB			= 1;
		final static int KEY_LAST_TYPE			= 2;
		final static int KEY_LAST_PATH			= 3;
		final static int KEY_LAST_STORAGE		= 4;

		final static int KEY_DEFAULT_FORMAT		= 11;
		final static int KEY_BACKUP_ON_OFF		= 12;
		final static int KEY_EXTENSION_DISPLAY	= 13;
		final static int KEY_AUTO_LINE_FIT		= 14;
		final static int KEY_START_FOLDER		= 15;
		final static int KEY_VIEW_MODE			= 135;
		final static int KEY_LENGTH_UNIT		= 136;
		final static int KEY_RECOVERY_ON_OFF	= 16;
		final static int KEY_RECOVERY_CYCLE		= 17;
		final static int KEY_WIFI_ONLY			= 18;

		final static int KEY_SYNC_ON_OFF		= 80;
		final static int KEY_SYNC_CYCLE			= 81;
		final static int KEY_SYNC_WIFI_ONLY		= 82;
		final static int KEY_SYNC_MAX_SIZE		= 83;

		final static int KEY_TEXT_FONTSIZE		= 21;
		final static int KEY_TEXT_THEME			= 22;
		final static int KEY_TEXT_ENCODING		= 23;
		final static int KEY_TEXT_FONTTYPE		= 24;

		final static int KEY_SORT_BROWSER		= 31;
		final static int KEY_SORT_ALLTYPES		= 32;
		final static int KEY_SORT_TYPES			= 33;
		final static int KEY_SORT_FAVORITE		= 34;
		final static int KEY_SORT_NAME_BROWSER	= 41;
		final static int KEY_SORT_DATE_BROWSER	= 42;
		final static int KEY_SORT_SIZE_BROWSER	= 43;
		final static int KEY_SORT_TYPE_BROWSER2	= 44;
		final static int KEY_SORT_NAME_ALLTYPES	= 51;
		final static int KEY_SORT_DATE_ALLTYPES	= 52;
		final static int KEY_SORT_SIZE_ALLTYPES	= 53;
		final static int KEY_SORT_PATH_ALLTYPES	= 54;
		final static int KEY_SORT_TYPE_ALLTYPES2= 55;
		final static int KEY_SORT_NAME_TYPES	= 61;
		final static int KEY_SORT_DATE_TYPES	= 62;
		final static int KEY_SORT_SIZE_TYPES	= 63;
		final static int KEY_SORT_PATH_TYPES	= 64;
		final static int KEY_SORT_TYPE_TYPES2	= 65;
		final static int KEY_SORT_RECENT_FAVORITE	= 71;
		final static int KEY_SORT_NAME_FAVORITE		= 72;
		final static int KEY_SORT_DATE_FAVORITE		= 73;
		final static int KEY_SORT_SIZE_FAVORITE		= 74;
		final static int KEY_SORT_PATH_FAVORITE		= 75;
		final static int KEY_SORT_TYPE_FAVORITE2	= 76;

		final static int KEY_LICENSE_SHOWED		= 84;
		final static int KEY_LICENSE_AGREE		= 85;

		final static int KEY_DICTIONARY_KO		= 90;
		final static int KEY_DICTIONARY_EN		= 91;
		final static int KEY_DICTIONARY_ZH		= 92;
		final static int KEY_DICTIONARY_JA		= 93;

		final static int KEY_NAVIGATION_OVERLAY = 94;
		final static int KEY_HAND_ANIMATION 	= 95;


		/**
		 * Storage slots 00 to 24 are the consecutive ids 100 to 124, so slot i is 100 + i, and
		 * each slot has its own stored name.
		 */
		final static int KEY_STORAGE_INDEX_00	= 100;
		final static int KEY_STORAGE_INDEX_01	= 101;
		final static int KEY_STORAGE_INDEX_02	= 102;
		final static int KEY_STORAGE_INDEX_03	= 103;
		final static int KEY_STORAGE_INDEX_04	= 104;
		final static int KEY_STORAGE_INDEX_05	= 105;
		final static int KEY_STORAGE_INDEX_06	= 106;
		final static int KEY_STORAGE_INDEX_07	= 107;
		final static int KEY_STORAGE_INDEX_08	= 108;
		final static int KEY_STORAGE_INDEX_09	= 109;
		final static int KEY_STORAGE_INDEX_10	= 110;
		final static int KEY_STORAGE_INDEX_11	= 111;
		final static int KEY_STORAGE_INDEX_12	= 112;
		final static int KEY_STORAGE_INDEX_13	= 113;
		final static int KEY_STORAGE_INDEX_14	= 114;
		final static int KEY_STORAGE_INDEX_15	= 115;
		final static int KEY_STORAGE_INDEX_16	= 116;
		final static int KEY_STORAGE_INDEX_17	= 117;
		final static int KEY_STORAGE_INDEX_18	= 118;
		final static int KEY_STORAGE_INDEX_19	= 119;
		final static int KEY_STORAGE_INDEX_20	= 120;
		final static int KEY_STORAGE_INDEX_21	= 121;
		final static int KEY_STORAGE_INDEX_22	= 122;
		final static int KEY_STORAGE_INDEX_23	= 123;
		final static int KEY_STORAGE_INDEX_24	= 124;

		final static int KEY_RECENT_SYMBOL		= 200;
		final static int KEY_PPT_RECENT_AUTO_SHAPE = 210;
		final static int KEY_PPT_RECENT_TEXT_BOX = 211;
		final static int KEY_DOC_RECENT_AUTO_SHAPE = 212;
		final static int KEY_DOC_RECENT_TEXT_BOX = 213;

		final static int KEY_SAMPLE_DOCUMENT	= 130;
		final static int KEY_SAMPLE_SLIDE		= 131;
		final static int KEY_SAMPLE_SHEET		= 132;

		final static int KEY_AUTO_SAVE_STATE		= 214;
		final static int KEY_TEMP_SAVE_PATH			= 215;

		final static int KEY_USER_GUIDE				= 216;

		final static int KEY_USER_NAME				= 217;

	}

	/**
	 * Created by the first getInstance. Nothing in this class resets it, so it is kept from then
	 * on.
	 */
	private static AppPreferences instance = null;
	/**
	 * Maps boxed KeySet ids to stored names. It is filled only in the constructor and only read
	 * afterwards.
	 */
	private HashMap keyMap = null;

	/**
	 * Creates the instance on the first call and returns that same instance on every later call.
	 */
	public static AppPreferences getInstance() {
		if(instance == null)
		    instance = new AppPreferences();
		return instance;
	}

	/**
	 * A null name returns null without opening the file. A name that is absent from the file also
	 * returns null.
	 */
	public static String getStringPref(Context context, String Key){
		String value = null;
		if(Key != null) {
			SharedPreferences pref = context.getSharedPreferences("polaris:preferences", Context.MODE_MULTI_PROCESS);
			value = pref.getString(Key, null);
		}

		return value;
	}

	/**
	 * Sets the fixed name key_update_txt to true. No KeySet id maps to that name, so it can only
	 * be reached by its name.
	 */
	public static void setUpdateTxtFlag(Context context){
		SharedPreferences pref = context.getSharedPreferences("polaris:preferences", Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = pref.edit();
		ed.putBoolean("key_update_txt", true);
		ed.commit();
	}

	/**
	 * A null name is ignored. commit writes to disk before returning, but its boolean result is
	 * dropped, so a failed write goes unnoticed.
	 */
	public static void putIntPref(Context context, String Key, int Value){
		if(Key != null) {
			SharedPreferences pref = context.getSharedPreferences("polaris:preferences", Context.MODE_PRIVATE);
			SharedPreferences.Editor ed = pref.edit();
			ed.putInt(Key,Value);
			ed.commit();
		}
	}

	/**
	 * As with any SharedPreferences editor, putting a null Value removes the name from the file.
	 */
	public static void putStringPref(Context context, String Key, String Value){
		if(Key != null) {
			SharedPreferences pref = context.getSharedPreferences("polaris:preferences", Context.MODE_PRIVATE);
			SharedPreferences.Editor ed = pref.edit();
			ed.putString(Key, Value);
			ed.commit();
		}
	}

	/**
	 * Returns defValue for a null or absent name. Reading a name that was stored with another type
	 * throws ClassCastException.
	 */
	public static int getIntPref(Context context, String Key, int defValue){
		int value = defValue;
		if(Key != null) {
			SharedPreferences pref = context.getSharedPreferences("polaris:preferences", Context.MODE_PRIVATE);
			value = pref.getInt(Key,defValue);
		}

		return value;
	}

	/**
	 * Every KeySet id is mapped here. An id added to KeySet without a put here would make the
	 * instance methods skip writes and return defaults for it.
	 */
	private AppPreferences(){
		keyMap = new HashMap();

		// These strings are the names actually stored on disk. Renaming one leaves values already
		// saved under the old name unreachable through its id.
		keyMap.put(KeySet.KEY_LAST_TAB,				"key_last_tab");
		keyMap.put(KeySet.KEY_LAST_TYPE,			"key_last_type");
		keyMap.put(KeySet.KEY_LAST_PATH,			"key_last_path");
		keyMap.put(KeySet.KEY_LAST_STORAGE,			"key_last_storage");
		keyMap.put(KeySet.KEY_SAMPLE_DOCUMENT,		"key_sample_document");
		keyMap.put(KeySet.KEY_SAMPLE_SLIDE,			"key_sample_slide");
		keyMap.put(KeySet.KEY_SAMPLE_SHEET,			"key_sample_sheet");

		keyMap.put(KeySet.KEY_DEFAULT_FORMAT,		"key_default_format");
		keyMap.put(KeySet.KEY_BACKUP_ON_OFF,		"key_is_backup");
		keyMap.put(KeySet.KEY_EXTENSION_DISPLAY,	"key_show_ext");
		keyMap.put(KeySet.KEY_AUTO_LINE_FIT,		"key_auto_fit");
		keyMap.put(KeySet.KEY_START_FOLDER,			"key_start_folder");
		keyMap.put(KeySet.KEY_VIEW_MODE,			"key_view_mode");
		keyMap.put(KeySet.KEY_LENGTH_UNIT,			"key_length_unit");
		keyMap.put(KeySet.KEY_RECOVERY_ON_OFF,		"key_recovery_use");
		keyMap.put(KeySet.KEY_RECOVERY_CYCLE,		"key_recovery_cycle");
		keyMap.put(KeySet.KEY_WIFI_ONLY,			"key_use_network");

		keyMap.put(KeySet.KEY_SYNC_ON_OFF,			"key_sync_use");
		keyMap.put(KeySet.KEY_SYNC_CYCLE,			"key_sync_period");
		keyMap.put(KeySet.KEY_SYNC_WIFI_ONLY,		"key_sync_wifi_only");
		keyMap.put(KeySet.KEY_SYNC_MAX_SIZE,		"key_sync_max_size");

		keyMap.put(KeySet.KEY_TEXT_FONTSIZE,		"key_text_font_size");
		keyMap.put(KeySet.KEY_TEXT_THEME,			"key_text_theme");
		keyMap.put(KeySet.KEY_TEXT_ENCODING,		"key_text_encoding");
		keyMap.put(KeySet.KEY_TEXT_FONTTYPE,		"key_text_font_type");

		keyMap.put(KeySet.KEY_SORT_BROWSER,			"key_sort_browser");
		keyMap.put(KeySet.KEY_SORT_ALLTYPES,		"key_sort_alltypes");
		keyMap.put(KeySet.KEY_SORT_TYPES,			"key_sort_types");
		keyMap.put(KeySet.KEY_SORT_FAVORITE,		"key_sort_favorite");

		keyMap.put(KeySet.KEY_SORT_NAME_BROWSER,	"key_sort_name_browser");
		keyMap.put(KeySet.KEY_SORT_DATE_BROWSER,	"key_sort_date_browser");
		keyMap.put(KeySet.KEY_SORT_SIZE_BROWSER,	"key_sort_size_browser");
		keyMap.put(KeySet.KEY_SORT_TYPE_BROWSER2,	"key_sort_type_browser");

		keyMap.put(KeySet.KEY_SORT_NAME_ALLTYPES,	"key_sort_name_alltypes");
		keyMap.put(KeySet.KEY_SORT_DATE_ALLTYPES,	"key_sort_date_alltypes");
		keyMap.put(KeySet.KEY_SORT_SIZE_ALLTYPES,	"key_sort_size_alltypes");
		keyMap.put(KeySet.KEY_SORT_PATH_ALLTYPES,	"key_sort_path_alltypes");
		keyMap.put(KeySet.KEY_SORT_TYPE_ALLTYPES2,	"key_sort_type_alltypes");
		keyMap.put(KeySet.KEY_SORT_NAME_TYPES,		"key_sort_name_types");
		keyMap.put(KeySet.KEY_SORT_DATE_TYPES,		"key_sort_date_types");
		keyMap.put(KeySet.KEY_SORT_SIZE_TYPES,		"key_sort_size_types");
		keyMap.put(KeySet.KEY_SORT_PATH_TYPES,		"key_sort_path_types");
		keyMap.put(KeySet.KEY_SORT_TYPE_TYPES2,		"key_sort_type_types");
		keyMap.put(KeySet.KEY_SORT_RECENT_FAVORITE,	"key_sort_recent_favorite");
		keyMap.put(KeySet.KEY_SORT_NAME_FAVORITE,	"key_sort_name_favorite");
		keyMap.put(KeySet.KEY_SORT_DATE_FAVORITE,	"key_sort_date_favorite");
		keyMap.put(KeySet.KEY_SORT_SIZE_FAVORITE,	"key_sort_size_favorite");
		keyMap.put(KeySet.KEY_SORT_PATH_FAVORITE,	"key_sort_path_favorite");
		keyMap.put(KeySet.KEY_SORT_TYPE_FAVORITE2,	"key_sort_type_favorite");
		keyMap.put(KeySet.KEY_LICENSE_SHOWED,		"key_license_showed");
		keyMap.put(KeySet.KEY_LICENSE_AGREE,		"key_license_agree");
		keyMap.put(KeySet.KEY_DICTIONARY_KO,		"key_dictionay_ko");
		keyMap.put(KeySet.KEY_DICTIONARY_EN,		"key_dictionay_en");
		keyMap.put(KeySet.KEY_DICTIONARY_ZH,		"key_dictionay_zh");
		keyMap.put(KeySet.KEY_DICTIONARY_JA,		"key_dictionay_ja");
		keyMap.put(KeySet.KEY_NAVIGATION_OVERLAY,	"key_navigation_overlay");
		keyMap.put(KeySet.KEY_HAND_ANIMATION,		"key_hand_animation");

		keyMap.put(KeySet.KEY_STORAGE_INDEX_00,		"key_storage_index_00");
		keyMap.put(KeySet.KEY_STORAGE_INDEX_01,		"key_storage_index_01");
		keyMap.put(KeySet.KEY_STORAGE_INDEX_02,		"key_storage_index_02");
		keyMap.put(KeySet.KEY_STORAGE_INDEX_03,		"key_storage_index_03");
		keyMap.put(KeySet.KEY_STORAGE_INDEX_04,		"key_storage_index_04");
		keyMap.put(KeySet.KEY_STORAGE_INDEX_05,		"key_storage_index_05");
		keyMap.put(KeySet.KEY_STORAGE_INDEX_06,		"key_storage_index_06");
		keyMap.put(KeySet.KEY_STORAGE_INDEX_07,		"key_storage_index_07");
		keyMap.put(KeySet.KEY_STORAGE_INDEX_08,		"key_storage_index_08");
		keyMap.put(KeySet.KEY_STORAGE_INDEX_09,		"key_storage_index_09");
		keyMap.put(KeySet.KEY_STORAGE_INDEX_10,		"key_storage_index_10");
		keyMap.put(KeySet.KEY_STORAGE_INDEX_11,		"key_storage_index_11");
		keyMap.put(KeySet.KEY_STORAGE_INDEX_12,		"key_storage_index_12");
		keyMap.put(KeySet.KEY_STORAGE_INDEX_13,		"key_storage_index_13");
		keyMap.put(KeySet.KEY_STORAGE_INDEX_14,		"key_storage_index_14");
		keyMap.put(KeySet.KEY_STORAGE_INDEX_15,		"key_storage_index_15");
		keyMap.put(KeySet.KEY_STORAGE_INDEX_16,		"key_storage_index_16");
		keyMap.put(KeySet.KEY_STORAGE_INDEX_17,		"key_storage_index_17");
		keyMap.put(KeySet.KEY_STORAGE_INDEX_18,		"key_storage_index_18");
		keyMap.put(KeySet.KEY_STORAGE_INDEX_19,		"key_storage_index_19");
		keyMap.put(KeySet.KEY_STORAGE_INDEX_20,		"key_storage_index_20");
		keyMap.put(KeySet.KEY_STORAGE_INDEX_21,		"key_storage_index_21");
		keyMap.put(KeySet.KEY_STORAGE_INDEX_22,		"key_storage_index_22");
		keyMap.put(KeySet.KEY_STORAGE_INDEX_23,		"key_storage_index_23");
		keyMap.put(KeySet.KEY_STORAGE_INDEX_24,		"key_storage_index_24");
		keyMap.put(KeySet.KEY_RECENT_SYMBOL,		"key_recent_symbol");

		keyMap.put(KeySet.KEY_PPT_RECENT_AUTO_SHAPE, "key_recent_shape_ppt");
		keyMap.put(KeySet.KEY_PPT_RECENT_TEXT_BOX,	 "key_recent_shape_2003_ppt");
		keyMap.put(KeySet.KEY_DOC_RECENT_AUTO_SHAPE, "key_recent_shape");
		keyMap.put(KeySet.KEY_DOC_RECENT_TEXT_BOX,	 "key_recent_shape_2003");

		keyMap.put(KeySet.KEY_AUTO_SAVE_STATE, "key_auto_save_state");
		keyMap.put(KeySet.KEY_TEMP_SAVE_PATH, "key_temp_save_path");

		// Ids and names need not look alike: putBooleanKey(context, KEY_USER_GUIDE, true) writes
		// the name key_skip_user_guide.
		keyMap.put(KeySet.KEY_USER_GUIDE, "key_skip_user_guide");

		keyMap.put(KeySet.KEY_USER_NAME, "key_user_name");
	}

	/**
	 * Looks up the stored name for Key. An id with no entry writes nothing and opens no file.
	 */
	public final void putIntKey(Context context, int Key,int Value){
		String preferencesKey = (String)keyMap.get(Key);
		if(preferencesKey != null) {
			SharedPreferences pref = context.getSharedPreferences("polaris:preferences", Context.MODE_PRIVATE);
			SharedPreferences.Editor ed = pref.edit();
			ed.putInt(preferencesKey , Value);
			ed.commit();
		}
	}

	/**
	 * Same lookup as putIntKey. A null Value removes the stored name.
	 */
	public final void putStringKey(Context context, int Key,String Value){
		String preferencesKey = (String)keyMap.get(Key);
		if(preferencesKey != null) {
			SharedPreferences pref = context.getSharedPreferences("polaris:preferences", Context.MODE_PRIVATE);
			SharedPreferences.Editor ed = pref.edit();
			ed.putString(preferencesKey , Value);
			ed.commit();
		}
	}

	/**
	 * Same lookup and commit as putIntKey, but it stores a boolean.
	 */
	public final void putBooleanKey(Context context, int Key,boolean Value){
		String preferencesKey = (String)keyMap.get(Key);
		if(preferencesKey != null) {
			SharedPreferences pref = context.getSharedPreferences("polaris:preferences", Context.MODE_PRIVATE);
			SharedPreferences.Editor ed = pref.edit();
			ed.putBoolean(preferencesKey, Value);
			ed.commit();
		}
	}

	/**
	 * An unknown id returns defValue without opening the file. A name stored with another type
	 * throws ClassCastException.
	 */
	public final int getIntKey(Context context, int Key, int defValue){
		int value = defValue;
		String preferencesKey = (String)keyMap.get(Key);
		if(preferencesKey != null) {
			SharedPreferences pref = context.getSharedPreferences("polaris:preferences", Context.MODE_PRIVATE);
			value = pref.getInt(preferencesKey , defValue);
		}

		return value;
	}

	/**
	 * Opens the file with MODE_MULTI_PROCESS, which makes it check for changes written by another
	 * process. Example: getStringKey(context, KEY_USER_NAME, null) reads the same entry as
	 * getStringPref(context, "key_user_name").
	 */
	public final String getStringKey(Context context, int Key, String defValue){
		String value = defValue;
		String preferencesKey = (String)keyMap.get(Key);
		if(preferencesKey != null) {
			SharedPreferences pref = context.getSharedPreferences("polaris:preferences", Context.MODE_MULTI_PROCESS);
			value = pref.getString(preferencesKey , defValue);
		}

		return value;
	}

	/**
	 * This is the only accessor here that also checks context for null; with a null context it
	 * returns defValue.
	 */
	public final boolean getBooleanKey(Context context, int Key, boolean defValue){
		boolean value = defValue;
		String preferencesKey = (String)keyMap.get(Key);
		if(preferencesKey != null && context != null) {
			SharedPreferences pref = context.getSharedPreferences("polaris:preferences", Context.MODE_MULTI_PROCESS);
			value = pref.getBoolean(preferencesKey , defValue);
		}

		return value;
	}
}
